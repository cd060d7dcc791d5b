/*
 * Pairs a preference id with one numeric option value; this class is not Serializable.
 */
package com.gardera.nevendo.model

data class VisitorPreferOptions (var visitor_preference_id: Int?,
                                 var visitor_prefer_option_value: Int?)
