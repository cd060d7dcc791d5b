package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One session setting: its label and its value.
 */
data class ScheduleKey(var title: String?, var value: Int) : Serializable
