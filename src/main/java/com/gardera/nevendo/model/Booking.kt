package com.gardera.nevendo.model

import java.io.Serializable

/**
 * A slot already taken on a date (pending or confirmed), by either party of a new meeting.
 */
data class Booking(
    var meeting_id: Int?,
    var bookingdate: String?,
    var timeslot: String?,
    var meeting_status: Int?
) : Serializable
