package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList

/**
 * One page of questions for the moderator.
 */
data class QAModeratorModel(
    var current_page: Int?,
    var data: ArrayList<QaModeratorItem>,
    var last_page: Int?
) : Serializable
