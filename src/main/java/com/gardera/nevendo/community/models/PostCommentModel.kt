/*
 * Holds one comment on a post, with its author, attachments, and lastreplay, an array of nested
 * PostCommentModel replies; all fields are mutable and start at zero or null.
 */
package com.gardera.nevendo.community.models

import com.gardera.nevendo.model.Delegate

import java.io.Serializable

class PostCommentModel : Serializable {
    var comment_id = 0
    var comment_post_id = 0
    var comment_parent = 0
    var comment_description: String? = null
    var comment_note: String? = null
    var comment_stage = 0
    var likes_count = 0
    var replay_count = 0
    var author: Delegate? = null
    var attachments: Array<PostCommentAttachments> ? = null
    var created_at: String? = null
    var lastreplay: Array<PostCommentModel>? = null

    var is_liked_count = 0
}
