/*
 * Serializable program category with a non-null id, a nullable name and parent string, and an
 * optional list of its questions.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class ProgramCategories(
    var program_categories_id: Int,

    var program_categories_name: String?,

    var program_categories_parent: String?,

    var questions: ArrayList<ProgramQuestions>?
): Serializable
