/*
 * Pairs an exhibitor form id with one entered string value.
 */
package com.gardera.nevendo.model

data class FormValue (
    var exhibitor_form_id: Int?,
    var exhibitor_value: String?
)
