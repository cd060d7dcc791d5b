/*
 * Nullable feedback answer record; its generated equals compares the options array by reference,
 * not by contents.
 */
package com.gardera.nevendo.model

data class FeedBackValues (
    var feedback_value_id: Int?,
    var visitor_id: Int?,
    var event_id: Int?,
    var feedback_id: Int?,
    var feedback_option_id: Int?,
    var remarks: String?,
    var feedback_rating: Int?,
   var feedback_options_values:Array<FeedBackOptionsValues>?
)
