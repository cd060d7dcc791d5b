/*
 * Serializable data class for one product index entry, joining its id, category id, name and value
 * id; every field is nullable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class ProductIndex(
    var product_index_id: Int?,

    var product_index_category_id: Int?,

    var product_index_name: String?,

    var product_index_value_id: Int?
): Serializable
