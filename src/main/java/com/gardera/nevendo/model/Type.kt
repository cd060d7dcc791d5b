/*
 * Pairs a nullable delegate id with a nullable exhibitor id.
 */
package com.gardera.nevendo.model

data class Type (
    var exhibitor_delegate_delegate_id: Int?,
    var exhibitor_delegate_exhibitor_id: Int?
)
