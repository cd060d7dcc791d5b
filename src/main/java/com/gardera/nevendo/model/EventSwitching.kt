package com.gardera.nevendo.model

import java.io.Serializable

/**
 * This Data class holds one entry of the event list
 *
 */
data class EventSwitching(
    var event_id: Int,
    var event_logo: String?,
    var event_name: String?,
    var event_start_date: String?,
    var event_end_date: String?,
    var event_unique: String?,
    var registration_enable: Int?,
    var registration_button_text: String?,
    var guest_enable: Int?,
    var guest_button_text: String?,
    var event_short_name: String?,
    var mobilesettings: HashMap<String, String>?
    ): Serializable {



}
