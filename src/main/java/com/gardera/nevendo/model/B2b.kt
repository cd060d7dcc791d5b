/*
 * Bundles B2b text, time, meeting and venue fields into one Serializable data class, which nests
 * ExhibitorBadge, Delegate, Venues and B2bDate values.
 */
package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * No parameter has a default, so callers pass all fourteen, null included.
 */
data class B2b(
    var message: String?,
    var event_start_date: String?,
    var event_end_date: String?,
    var start_time: String?,
    var end_time: String?,
    var duration: String?,
    var meeting_type: Int?,
    var meeting_time: HashMap<String, List<List<String>>>?,
    var exhibitor_badge: ArrayList<ExhibitorBadge>?,
    var delegates: ArrayList<Delegate>?,
    var venue: ArrayList<Venues>?,
    var venue_others: Int?,
    var slot_block: Int?,
    var data: HashMap<String, B2bDate>?

) : Serializable
