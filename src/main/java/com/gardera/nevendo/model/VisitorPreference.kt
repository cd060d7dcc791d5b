/*
 * Groups a preference's id and text value with its option entries, held as VisitorPreferOptions.
 */
package com.gardera.nevendo.model

data class VisitorPreference (var visitor_preference_id: Int?,
                              var visitor_preference_value: String?,
                              var prefer_options: ArrayList<VisitorPreferOptions>?)
