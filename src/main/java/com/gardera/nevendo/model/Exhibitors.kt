/*
 * Holds one exhibitor's profile as a mutable data class: contact details, media links, nested
 * lists such as videos, delegates and booths, and flags such as block_chat. Because it implements
 * Serializable, Java serialization of an instance succeeds only if every non-null nested object is
 * serializable too.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The fields from videos through matches have no defaults, so each constructor call must pass
 * them, though null is allowed. The generated equals and hashCode read every var field, so
 * changing a field on an instance kept in a HashSet or used as a map key breaks lookups.
 */
data class Exhibitors(
    var exhibitor_id : Int?=null,
    var company_name : String?=null,
    var company_logo_thumb : String?=null,
    var company_logo : String?=null,
    var banner_image : String?=null,
    var description : String?=null,
    var catalogue_description : String?=null,
    var email : String?=null,
    var mobile_no : String?=null,
    var website : String?=null,
    var address : String?=null,
    var first_name : String?=null,
    var last_name : String?=null,
    var country : String?=null,
    var videos : ArrayList<Videos>?,
    var brochures : ArrayList<Brochures>?,
    var product_index : ArrayList<ProductIndex>?,
    var certifications : ArrayList<Certifications>?,
    var delegates : ArrayList<Delegate>?,
    var exhibitor_badge : ArrayList<ExhibitorBadge>?,
    var exhibitor_book_meetings : Booking?,
    var exhibitor_form_event : ArrayList<Forms>?,
    var exhibitor_form_values : ArrayList<FormValue>?,
    var product_index_value : ArrayList<ProductIndexValue>?,
    var matches : String?,
    var booth_numbers : ArrayList<Booth>? = null,
    var products : String? = null,
    var brochure : String? = null,
    var video : String? = null,
    var delgate_id : String? = null,
    var fcm_user_id : String? = null,
    var booth_id : String? = null,
    var block_chat : String? = null,
    var block_appoint : String? = null,
    var delegate_name : String? = null,
    var delegate_image_link : String? = null,
) : Serializable
