/*
 * Holds one Firestore message; every property defaults to null, so it can be built with no
 * arguments.
 */
package com.gardera.nevendo.model

import com.google.firebase.firestore.DocumentId
import java.io.Serializable
import java.util.Date

data class Messages(
    @DocumentId val documentId: String? = null,
    var message: String? = null,
    var read_at: Date? = null,
    var file: String? = null,
    var created_at: Date? = null,
    var created_by: String? = null,
) : Serializable
