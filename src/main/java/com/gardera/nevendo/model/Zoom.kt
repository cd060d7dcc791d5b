/*
 * Holds a domain, app key and app secret, each defaulting to null, so Zoom() builds an empty
 * instance.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class Zoom(var domain: String?=null,
                var appKey: String?=null,
                var appSecret: String?=null
):Serializable
