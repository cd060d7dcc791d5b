/*
 * Holds two nullable login text settings, serializable, with no defaults.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class MobileSettings(
    var login_placeholder: String?,
    var login_otp_label: String?
) : Serializable
