/*
 * Groups a program schedule's id, title and type with ScheduleKey entries looked up by string.
 */
package com.gardera.nevendo.model

/**
 * Only program_schedule_id is non-null, and this class is not Serializable.
 */
data class SessionSettings(var program_schedule_id: Int,
                           var program_schedule_title: String?,
                           var program_schedule_type: Int?,
                           var keys: Map<String, ScheduleKey>?)
