package com.gardera.nevendo.model

import java.io.Serializable

/**
 * This Data class holds an event visitor id
 * together with its event
 *
 */
data class EventVisitor (
    /**
     * Event visitor id
     */
    var event_visitor_id: Int,
    /**
     * Event
     */
    var events: EventSwitching?
    ): Serializable
