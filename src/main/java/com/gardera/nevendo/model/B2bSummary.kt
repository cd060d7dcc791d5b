package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One booked meeting. from_* is the one who asked for it, to_* the one asked. meeting_status is
 * 10 pending, 20 confirmed, 30 rejected, 40 cancelled.
 */
data class B2bSummary(
    var meeting_id: Int?,
    var from_id: Int?,
    var from_name: String?,
    var from_company: String?,
    var to_id: Int?,
    var to_name: String?,
    var to_company: String?,
    var bookingdate: String?,
    var timeslot: String?,
    var venue_name: String?,
    var comments: String?,
    var file: String?,
    var meeting_status: Int?,
    var rejection_note: String?
) : Serializable
