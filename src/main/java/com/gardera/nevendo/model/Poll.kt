package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One poll question with its options; `answer` is the option id the user chose, if any.
 */
data class Poll(var id: Int,
                var question: String?,
                var options: ArrayList<Options>?,
                var answer: String?) : Serializable
