/*
 * Holds one exhibitor badge's contact, event and identifier fields, every one nullable, and is
 * Serializable so a whole badge can go through Java object serialization.
 */
package com.gardera.nevendo.model

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover all eleven var properties, so changing one changes
 * its hash.
 */
data class ExhibitorBadge(var exhibitor_badge_id: Int?,
                          var exhibitor_id: Int?,
                          var name: String?,
                          var designation: String?,
                          var company_name: String?,
                          var email: String?,
                          var phone_number: String?,
                          var meeting: Int?,
                          var exhibitor_event_id: Int?,
                          var exhibitor_badge_delgate_no: String?, 
                          var firebase_uuid: String?) : Serializable
