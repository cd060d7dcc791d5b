/*
 * Holds one menu entry as a mutable data class with eighteen nullable properties and no defaults,
 * so every property must be passed when it is constructed.
 */
package com.gardera.nevendo.model

/**
 * Generated equality, hashing and copy cover every property, including the permission list.
 */
data class MenuModel (
    var event_functionality_id: Int?,
    var event_functionality_guest: Int?,
    var event_functionality_name: String?,
    var event_functionality_home: Int?,
    var event_functionality_side: Int?,
    var event_functionality_home_order: Int?,
    var event_functionality_side_order: Int?,
    var event_functionality_category: String?,
    var event_functionality_icon: String?,
    var event_functionality_master: Int?,
    var event_functionality_type: Int?,
    var event_functionality_url: String?,
    var functionality_functionality_id: Int?,
    var event_functionality_code: String?,
    var event_functionality_externallink: Int?,
    var event_functionality_show: Int?,
    var permission: List<Int>?,
    var event_functionality_jsondata: String?
)
