/*
 * Id-title pair; both fields default to null, so no arguments are needed.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class SpinnerModel(var id: Int? = null,
                        var title: String? = null): Serializable
