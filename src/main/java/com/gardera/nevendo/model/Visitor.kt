/*
 * Carries a visitor's contact details, phone and email statuses, Firebase id and a list of
 * addresses.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * visitor_id is the only non-null field; serializing a Visitor also serializes each Address in the
 * list, so those elements must be Serializable too.
 */
data class Visitor(var visitor_id: Int,
                   var visitor_name: String?,
                   var visitor_email: String?,
                   var visitor_phone: String?,
                   var visitor_country: String?,
                   var visitor_photo: String?,
                   var visitor_phone_status: String?,
                   var visitor_email_status: String?,
                   var firebase_uuid: String?,
                   var address: ArrayList<Address>?
) : Serializable
