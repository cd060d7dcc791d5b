/*
 * Holds a product index entry with its category and a visitor id; every field is nullable.
 */
package com.gardera.nevendo.model

data class ProductCategory(
    var product_index_id: Int?,

    var product_index_category_id: Int?,

    var product_index_name: String?,

    var visitor_id:Int?
)
