/*
 * Latest login detail for a session login, holding only its date string.
 */
package com.gardera.nevendo.scan

import java.io.Serializable

data class SessionLoginDetails(
    var session_login_details_date: String?
) : Serializable
