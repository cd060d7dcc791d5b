/*
 * Describes one feedback entry with its required flags, type, parent and order, plus optional
 * options and values.
 */
package com.gardera.nevendo.model

/**
 * Only feedback_id is non-null; feedback_options is an Array, so data-class equals compares it by
 * reference, not contents.
 */
data class FeedBackForm(var feedback_id: Int,
                        var feedback_name: String?,
                        var feedback_required: Int?,
                        var remark_required: Int?,
                        var feedback_type: Int?,
                        var feedback_parent: Int?,
                        var feedback_order: Int?,
                        var feedback_options: Array<FeedBackOptions>?,
                        var feedback_values: FeedBackValues?)
