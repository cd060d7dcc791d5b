/*
 * One page of session logins with current page, last page and total.
 */
package com.gardera.nevendo.scan

import java.util.ArrayList

data class SessionLoginModel(
    var current_page: Int?,
    var data: ArrayList<SessionLogin>,
    var last_page: Int?,
    var total: Int?,

    ) {

}
