/*
 * Holds one attachment of a post comment; mediaType treats only the type "mp4" as VIDEO, and
 * anything else, null included, as PICTURE, never OTHER.
 */
package com.gardera.nevendo.community.models

import com.gardera.nevendo.community.GSC

import java.io.Serializable

class PostCommentAttachments : Serializable {
    var comment_attachment_id = 0
    var comment_attachment_comment_id = 0
    var comment_attachment_type: String? = null
    var comment_attachment_name: String? = null
    var comment_attachment_note: String? = null
    val mediaType: GSC.MEDIA_TYPE
        get() = if (comment_attachment_type.contentEquals("mp4")) GSC.MEDIA_TYPE.VIDEO else GSC.MEDIA_TYPE.PICTURE
}
