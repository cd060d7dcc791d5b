package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One question asked in a session, as the moderator sees it.
 */
data class QaModeratorItem(
    var program_queries_id: Int?,
    var program_queries_question: String?,
    var program_queries_show_member: Int?,
    var program_queries_pin_order: Int?,
    var program_queries_show_status: Int?,
    var program_queries_show_count: Int?,
    var author: Delegate?,
    var speakers: Delegate?,
    var programs: ProgramSchedule?
) : Serializable
