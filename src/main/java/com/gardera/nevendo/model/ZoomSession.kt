package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One live link of a session: its type, meeting id and URL.
 */
data class ZoomSession(var type: String? = null, var zoom_id: String? = null, var url: String? = null) : Serializable
