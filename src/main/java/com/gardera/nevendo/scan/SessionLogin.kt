/*
 * One session login entry: id, login count, latest login details and delegate, all nullable,
 * Serializable.
 */
package com.gardera.nevendo.scan

import com.gardera.nevendo.model.Delegate
import java.io.Serializable

data class SessionLogin(
    var session_logins_id: Int?,
    var login_count: Int?,
    var session_logins_last: SessionLoginDetails?,
    var delegate: Delegate?
) : Serializable
