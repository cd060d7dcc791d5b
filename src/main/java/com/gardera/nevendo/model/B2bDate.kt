/*
 * Wraps one nullable message string in a Serializable data class.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class B2bDate(
    var message: String?

) : Serializable
