/*
 * Holds one nullable option id, nested inside a feedback value record.
 */
package com.gardera.nevendo.model

data class FeedBackOptionsValues (
    var feedback_value_options_optionid: Int?
)
