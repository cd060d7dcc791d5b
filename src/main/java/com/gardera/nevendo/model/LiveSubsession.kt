package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The live meeting or stream of a sub-programme.
 */
data class LiveSubsession(var meeting_id: String? = null, var youtube_id: String? = null) : Serializable
