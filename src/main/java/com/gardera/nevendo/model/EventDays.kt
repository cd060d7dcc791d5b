package com.gardera.nevendo.model

import java.io.Serializable

/**
 * This data class holds a single event day
 */
data class EventDays (
    /**
     *Event Day ID
     */
    var event_day_id: Int,
    /**
     *Event date
     */
    var event_date: String?
        ):Serializable
