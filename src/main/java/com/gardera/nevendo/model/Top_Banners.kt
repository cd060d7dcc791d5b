/*
 * Describes one top banner ad: its id, name, URL and image.
 */
package com.gardera.nevendo.model

data class Top_Banners (
    var ad_id: Int?,
    var ad_name:String?,
    var ad_url:String?,
    var ad_image:String?
)
