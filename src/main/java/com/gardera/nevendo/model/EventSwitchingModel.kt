/*
 * One page of event entries, with current and last page numbers.
 */
package com.gardera.nevendo.model

data class EventSwitchingModel (
    var current_page: Int?,
    var data: ArrayList<EventSwitching>,
    var last_page: Int?
)
