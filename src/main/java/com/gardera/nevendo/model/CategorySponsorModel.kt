package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One sponsor category with its sponsors; isExpanded is whether its list is open on screen. The
 * category spinner shows toString, the category's name.
 */
class CategorySponsorModel : Serializable {
    var sponsor_category_id: Int = 0
    var sponsor_category_name: String? = null
    var sponsors: Array<SponsorModel>? = null
    var isExpanded: Boolean = false

    override fun toString(): String = sponsor_category_name ?: ""
}
