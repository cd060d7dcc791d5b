/*
 * Names one theme by id; Serializable so a nesting AbstractModal can serialize.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class AbstractTheme (

    var abstract_theme_id: Int?,
    var abstract_theme_name: String?
) : Serializable
