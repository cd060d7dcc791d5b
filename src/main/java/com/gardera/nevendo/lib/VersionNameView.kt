/*
 * A text view that always shows a fixed version string, which replaces any text given through
 * layout XML attributes.
 */
package com.gardera.nevendo.lib

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class VersionNameView : AppCompatTextView {

    constructor(context: Context) : super(context) {

        text = "1.11.15"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        text = "1.11.15"
    }


}
