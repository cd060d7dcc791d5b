/*
 * Every field defaults to null, so UserDetails() with no arguments builds an empty Serializable
 * instance.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class UserDetails(
    var delegate_id: Int?=null,
    var name: String?=null,
    var email: String?=null,
    var uuid: String?=null,
    var photo: String?=null
):Serializable
