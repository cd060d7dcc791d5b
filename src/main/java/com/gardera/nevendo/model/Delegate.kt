/*
 * Holds one delegate's profile, contact, badge and chat data as a serializable record whose fields
 * are mostly nullable. Alias properties such as id, name and image have no storage of their own;
 * they read and write the matching delegate_ fields, so a change made through either name is seen
 * through the other.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class Delegate(
    var delegate_id: Int ,
    var delegate_email: String? = null,
    var delegate_phone: String? = null,
    var delegate_company: String? = null,
    var delegate_designation: String? = null,
    var delegate_bio: String? = null,
    var delegate_company_bio: String? = null,
    var delegate_badge_id: String? = null,
    var delegate_badge_name: String? = null,
    var delegate_country_code: String? = null,
    var delegate_chat_token: String? = null,
    var delegate_photo:String? = null,
    var d_country: String? = null,
    var delegate_showinfo: Int?=null,
    var delegate_chat_allow:Int?=null,
    var delegate_b2b:Int?=null,
    var category_settings:ArrayList<String>? = null,
    var thumbnail: String? = null,
    var programs: ArrayList<ProgramSchedule>? = null,
    var categories: ArrayList<MyProfileCategories>? = null,
    var posts_count: Int? = null,
    var _question:HashMap<Int,Double>? = null,
    var _question2:HashMap<String,Double>? = null,
    var _remarks:String? = null,
    var attendance:Int? = null


) : Serializable {
    /** The older version's speaker: made empty, then filled, and the sub-session it speaks in. */
    constructor() : this(0)
    /**
     * Declared in the class body rather than the constructor, so equals, hashCode, copy and
     * toString ignore it.
     */
    var sessionId: String? = null
    /**
     * Reads as the decimal text of delegate_id; writing text that is not a whole number, such as
     * "abc", stores 0.
     */
    var id: String
        get() = delegate_id.toString()
        set(value) { delegate_id = value.toIntOrNull() ?: 0 }
    var name: String?
        get() = delegate_badge_name
        set(value) { delegate_badge_name = value }
    var designation: String?
        get() = delegate_designation
        set(value) { delegate_designation = value }
    var company: String?
        get() = delegate_company
        set(value) { delegate_company = value }
    var image: String?
        get() = delegate_photo
        set(value) { delegate_photo = value }
    var fcmid: String?
        get() = delegate_chat_token
        set(value) { delegate_chat_token = value }
    /**
     * Converts between text and delegate_chat_allow: "1" stores 1, while null or non-numeric text
     * stores null, which then reads back as null.
     */
    var block_chat: String?
        get() = delegate_chat_allow?.toString()
        set(value) { delegate_chat_allow = value?.toIntOrNull() }
    var block_appointment: String?
        get() = delegate_b2b?.toString()
        set(value) { delegate_b2b = value?.toIntOrNull() }
}
