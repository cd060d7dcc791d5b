/*
 * Holds one contestant's entry in a program schedule, linking program, main program and delegate
 * ids with an optional chest number, attendance value and remark.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Serializable, so a non-null delegate must also be serializable, or serializing this object fails
 * at runtime.
 */
data class ContestantProgramSchedules(var contestant_program_schedules_id :Int,
                                      var contestant_program_schedules_program_id :Int,
                                      var contestant_program_schedules_mainprogram_id :Int,
                                      var contestant_program_schedules_delegate_id :Int,
                                      var contestant_program_schedules_chest_no: String?,
                                      var attendance :Int,
                                      var remark_note: String?,
                                      var delegate: Delegate?)
    : Serializable
