package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One booth of an exhibitor.
 */
data class Booth(var booth_no: String?) : Serializable
