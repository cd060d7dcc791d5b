/*
 * Serializable record of one rated answer, linked by nullable ids to a contestant, a question, a
 * subcategory and a subprogram; the rating is a nullable Double.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class ProgramAnswers(
    var id: Int?,

    var programme_answers_id: Int?,

    var programme_answers_rating: Double?,

    var programme_answers_contestant_id: Int?,

    var programme_answers_question_id: Int?,

    var programme_answers_subcategory_id: Int?,

    var programme_answers_subprogram_id: Int?
): Serializable
