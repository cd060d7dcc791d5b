/*
 * Holds one post attachment, with its Gson-mapped fields plus file_size, mimeType and
 * videoPosition, the offset that MyPagerPreview's inline player resumes from. mediaType derives
 * the kind from attachment_type, and MyPagerPreview branches on it to choose how a page is shown.
 */
package com.gardera.nevendo.community.models

import com.gardera.nevendo.community.CGS
import com.gardera.nevendo.community.GSC
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PostAttachments : Serializable {
    // size in megabytes, stored in file_size as bytes
    var fileSize: Double
        get() = file_size / 1048576
        set(fileSize) {
            // Example: setting fileSize to 2.0 stores 2097152.0 in file_size, and reading it
            // divides that back to 2.0.
            file_size = fileSize * 1048576
        }
    var file_size = 0.0
    var mimeType: String? = null

    @SerializedName("attachment_id")
    var attachment_id: Int? = 0

    @SerializedName("attachment_post_id")
    var attachment_post_id = 0

    @SerializedName("attachment_type")
    var attachment_type: String? = null

    @SerializedName("attachment_name")
    var attachment_name: String? = null

    @SerializedName("attachment_note")
    var attachment_note: String? = null

    @SerializedName("attachment_preview")
    var attachment_preview: String? = null
    var videoPosition = 0
    val mediaType: GSC.MEDIA_TYPE
        get() = if (attachment_type != null) {
            // isVideo is checked before isImage, so a type both accept counts as VIDEO; an
            // unmatched or null type is OTHER.
            if (CGS.isVideo(attachment_type!!)) GSC.MEDIA_TYPE.VIDEO else if (CGS.isImage(attachment_type!!)) GSC.MEDIA_TYPE.PICTURE else GSC.MEDIA_TYPE.OTHER
        } else {
            GSC.MEDIA_TYPE.OTHER
        }
}
