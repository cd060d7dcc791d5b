/*
 * Holds one notification's id, date, title, content, creation time and detail status, each
 * nullable; dates stay strings.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class Notification (
    var notification_id: Int?,
    var notification_date: String?,
    var notification_title:String?,
    var notification_content:String?,
    var created_at:String?,
    var notification_details_status:Int?
):Serializable
