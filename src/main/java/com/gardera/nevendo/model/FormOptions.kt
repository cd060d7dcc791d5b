/*
 * One selectable option value, linked to a form by exhibitor_form_id.
 */
package com.gardera.nevendo.model

data class FormOptions(
    var form_option_id: Int?,
    var exhibitor_form_id :Int?,
    var form_option_value :String?
)
