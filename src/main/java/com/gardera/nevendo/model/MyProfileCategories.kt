/*
 * Carries one delegate category's id, badge name, and font and badge colours as nullable strings.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class MyProfileCategories (
    var delegate_category_id: String?,
    var delegate_category_badgename: String?,
    var delegate_category_font_color:String?,
    var delegate_category_badge_color:String?
) : Serializable
