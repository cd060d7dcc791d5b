/*
 * Wraps one page of notifications with its current and last page numbers.
 */
package com.gardera.nevendo.model

data class NotificationList (
    var current_page: Int?,
    var data:ArrayList<Notification>?,
    var last_page:Int?
)
