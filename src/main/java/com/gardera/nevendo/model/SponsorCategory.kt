/*
 * Groups Sponsors under one category's id, name and display_order; every field is nullable.
 */
package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList

data class SponsorCategory(var sponsor_category_id :Int?,
             var category_name : String?,
             var display_order:Int?,
            var sponsors:ArrayList<Sponsors>?): Serializable
