/*
 * Describes one note by required id, plus nullable event, title, commentable id, user type,
 * exhibitor and delegate.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class NoteList(
    var id: Int,
    var event_id: Int?,
    var title: String?,
    var commentable_id: Int?,
    var user_type: Int?,
    var exhibitor: Exhibitors?,
    var delegate: Delegate?
) : Serializable
