/*
 * Pairs a nullable video id with its nullable URL; instances are Serializable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class Videos(var video_id: Int?,
                  var video_url: String?
):Serializable
