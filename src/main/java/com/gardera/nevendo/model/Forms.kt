/*
 * Describes one form field: its name, integer required and type codes, its options and a visitor
 * preference.
 */
package com.gardera.nevendo.model

data class Forms (
    var exhibitor_form_id: Int?,
    var field_name: String?,
    var field_required: Int?,
    var field_type: Int?,
    var form_options: ArrayList<FormOptions>?,
    var visitor_preference: VisitorPreference?
)
