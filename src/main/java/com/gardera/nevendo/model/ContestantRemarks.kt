/*
 * Holds a text remark on a contestant, tied by ids to a judge, subcategory and subprogram.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Every field is nullable, so any id or the text itself may be missing.
 */
data class ContestantRemarks(var id: Int?,
                             var contestant_remarks_id: Int?,
                             var contestant_remarks_text: String?,
                             var contestant_remarks_subcategory_id: Int?,
                             var contestant_remarks_contestant_id: Int?,
                             var contestant_remarks_judge_id: Int?,
                             var contestant_remarks_subprogram_id: Int?)
    : Serializable
