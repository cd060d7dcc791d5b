/*
 * Carries a session's poll and quiz lists plus edit and current_time values, all nullable.
 */
package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList

data class SessionPoll(var poll: ArrayList<Poll>?,
                       var quiz: ArrayList<Quiz>?,
                       var edit: Int?,
                       var current_time: String?): Serializable
