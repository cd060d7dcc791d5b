/*
 * Holds one abstract submission: its text, correction fields, uploaded file and audio, author
 * details and nested theme, all Serializable. The empty constructor and the id, heading and file
 * properties let callers build a record first and fill it through shorter names that write
 * straight into the underlying fields.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class AbstractModal(
    var abstract_id:Int?,
    var abstract_abstract_theme_id:Int?,
    var abstract_co_author:String?,
    var abstract_heading:String?,
    var abstract_objective:String?,
    var abstract_methodology:String?,
    var abstract_results_conclusions:String?,
    var abstract_remarks:String?,
    var abstract_uploaded_file:String?,
    var abstract_uploaded_audio:String?,
    var abstract_heading_correction:String?,
    var abstract_objective_correction:String?,
    var abstract_methodology_correction:String?,
    var abstract_results_conclusions_correction:String?,
    var abstract_resubmit:Int?,
    var corresponding_email:String?,
    var abstract_code:String?,
    var abstract_qrcode:String?,
    var abstract_presentation:String?,
    var abstract_send:Int?,
    var author:String?,
    var abstract_theme:AbstractTheme?



):Serializable {
    /** The older version's abstract list row: made empty, then filled under its names. */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null)
    /**
     * Declared in the body, so organisation is left out of equals, hashCode, toString and copy.
     */
    var organisation: String? = null
    /**
     * Parses on write: "42" stores 42, while "4a" or null stores null.
     */
    var id: String?
        get() = abstract_id?.toString()
        set(value) { abstract_id = value?.toIntOrNull() }
    var heading: String?
        get() = abstract_heading
        set(value) { abstract_heading = value }
    var file: String?
        get() = abstract_uploaded_file
        set(value) { abstract_uploaded_file = value }
}
