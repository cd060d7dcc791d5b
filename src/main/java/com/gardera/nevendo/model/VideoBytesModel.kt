/*
 * Holds one video bite's id, title, description, type, URL and thumbnail, each nullable and
 * mutable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Serializable lets instances be written whole through Java object serialization.
 */
data class VideoBytesModel(var video_bites_id: Int?,
                           var video_bites_title: String?,
                           var video_bites_description: String?,
                           var video_bites_type: Int?,
                           var video_bites_url: String?,
                           var video_bites_thumbnail: String?
):Serializable
