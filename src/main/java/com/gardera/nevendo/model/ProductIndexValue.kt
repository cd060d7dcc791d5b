/*
 * Ties a value id to its index and category ids and an optional nested ProductIndex, which is
 * itself Serializable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class ProductIndexValue(
    var product_index_id: Int?,

    var product_index_category_id: Int?,

    var product_index_value_id: Int?,

    var product_index: ProductIndex?
): Serializable
