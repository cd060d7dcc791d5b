package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Plain class, not data: equals and hashCode use identity, so two equal-looking sponsors differ.
 */
class SponsorModel : Serializable {


    /**
     * sponsor_id is a String here, while Sponsors uses Int for sponsor_id.
     */
    var sponsor_id: String? = null
    var sponsor_name: String? = null
    var sponsor_image: String? = null
    var sponsor_url: String? = null
    var award_description: String? = null
    var sponsor_date: String? = null

    /** The older version's names: an award's id and website, an advert's image and link. */
    var id: String?
        get() = sponsor_id
        set(value) { sponsor_id = value }
    var sponsor_website: String?
        get() = sponsor_url
        set(value) { sponsor_url = value }
    val imagelink: String?
        get() = sponsor_image
    val weblink: String?
        get() = sponsor_url

}
