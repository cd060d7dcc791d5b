package com.gardera.nevendo.community.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines until it is tapped, then all of it.
 */
class ReadMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        maxLines = COLLAPSED_LINES
        // The state is read back from maxLines. Any other value set from outside makes the next
        // tap collapse to 3 lines.
        setOnClickListener { maxLines = if (maxLines == COLLAPSED_LINES) Int.MAX_VALUE else COLLAPSED_LINES }
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
