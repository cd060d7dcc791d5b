package com.gardera.nevendo.community

import android.view.View
import com.gardera.nevendo.TitleActivity

// The community feed and its comments, still to be written; until then they show only their title.
class PostActivity : TitleActivity() {
    /** Taps on a post's hashtags and mentions. */
    interface OnClickListener {
        fun onClickHastag(view: View, text: String)
        fun onClickMention(view: View, text: String?)
    }
}

class PostCommentsActivity : TitleActivity()
