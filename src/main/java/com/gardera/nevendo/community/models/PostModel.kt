/*
 * Holds one post with its counters, author and a nullable attachments array of the PostAttachments
 * that MyPagerPreview renders; MyPagerPreview hands the whole model back through onItemClick, and
 * list starts empty rather than null.
 */
package com.gardera.nevendo.community.models

import com.gardera.nevendo.model.Delegate

import java.io.Serializable
import java.util.ArrayList

class PostModel : Serializable {
    var post_id = 0
    var post_title: String? = null
    var post_description: String? = null

    var post_create_user = 0
    var likes_count = 0
    var views_count = 0
    var share_count = 0
    var comments_count = 0
    var list = ArrayList<DataTypeModel>()

    var is_liked_count = 0

    var attachments: Array<PostAttachments>?= null
    var author: Delegate? = null
    var created_at: String? = null
}
