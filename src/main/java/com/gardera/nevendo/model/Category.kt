package com.gardera.nevendo.model

/**
 * A category to filter by: its id and name.
 */
data class Category(var id: String = "", var name: String = "")
