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

    /** The older version's award category: its name and awards. */
    var name: String?
        get() = sponsor_category_name
        set(value) { sponsor_category_name = value }
    /**
     * Each get returns a fresh copy; adding to it leaves sponsors unchanged, only assigning a list
     * does.
     */
    var sponsor: ArrayList<SponsorModel>
        get() = ArrayList(sponsors?.toList() ?: listOf())
        set(value) { sponsors = value.toTypedArray() }

    /**
     * Never null: a nameless category shows as an empty entry.
     */
    override fun toString(): String = sponsor_category_name ?: ""
}
