package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One page of booked meetings.
 */
data class B2bSummaryModel(
    var current_page: Int?,
    var data: ArrayList<B2bSummary>?,
    var last_page: Int?
) : Serializable
