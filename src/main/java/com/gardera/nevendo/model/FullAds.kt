package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One advert of the event; ad_position names the screen whose banner shows it.
 */
data class FullAds(
    var ad_id: Int?,
    var ad_name: String?,
    var ad_image: String?,
    var ad_url: String?,
    var ad_position: String?
) : Serializable
