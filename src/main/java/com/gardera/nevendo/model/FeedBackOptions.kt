/*
 * Holds one feedback option's non-null id, optional feedback_id and string value.
 */
package com.gardera.nevendo.model

data class FeedBackOptions(var feedback_option_id: Int,
                           var feedback_id: Int?,
                           var feedback_option_value: String?)
