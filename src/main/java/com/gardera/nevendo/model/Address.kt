package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One address of a visitor.
 */
data class Address(var company_name: String?, var country: String?) : Serializable
