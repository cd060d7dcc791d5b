/*
 * Wraps one page of schedule entries with nullable current and last page numbers.
 */
package com.gardera.nevendo.model

import java.util.ArrayList

data class ContestantProgramSchedulesModel(
    var current_page: Int?,
    var data: ArrayList<ContestantProgramSchedules>,
    var last_page: Int?
)
