/*
 * Holds one event's details with its venues, top banners and bottom advertisements; every field
 * except event_id may be null.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Dates are kept as plain strings.
 */
data class EventDetails(
    var event_id: Int,
    var event_name: String?,
    var event_description: String?,
    var event_core_title: String?,
    var event_core_theme: String?,
    var event_start_date: String?,
    var event_end_date: String?,
    var event_logo: String?,
    var venues: ArrayList<Venues>?,
    var top_banners: ArrayList<Top_Banners>?,
    var bottom_advertisements: ArrayList<Bottom_Advertisements>?
): Serializable
