package com.gardera.nevendo.model

import java.io.Serializable

/**
 * Only delegate_id is required; every other field defaults to null, so callers must treat each as
 * possibly absent. The class implements Serializable, so every property type, including
 * ProgramSchedule and MyProfileCategories in the lists, must also be serializable, or writing a
 * Delegate fails at runtime.
 */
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


) : Serializable
