/*
 * Holds one sub-program entry with start and end times, text fields, a PDF value and two optional
 * lists.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Both lists default to null, and serializing this object also needs each Delegate and ZoomSession
 * in them to be Serializable.
 */
data class SubProgramInfo (
    var id: String?,
    var name:String?,
    var start_time:String?,
    var end_time:String?,
    var note:String?,
    var question:String?,
    var feedback:String?,
    var pdf:String?,
    var speakers: ArrayList<Delegate>? = null,
    var zoom_session: ArrayList<ZoomSession>? = null
): Serializable
