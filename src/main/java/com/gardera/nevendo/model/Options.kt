/*
 * Pairs a display text with a string id, both nullable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class Options(
        var text:String?,
        var id:String?
) : Serializable
{
    // String form is the text alone, empty when null.
    override fun toString(): String {
        return text?:""
    }
}
