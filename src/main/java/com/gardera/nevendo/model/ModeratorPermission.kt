/*
 * Holds a moderator permission's title, key and numeric type, all nullable.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class ModeratorPermission (
    var title:String?,
    var key:String?,
    var type:Int?
):Serializable{
}
