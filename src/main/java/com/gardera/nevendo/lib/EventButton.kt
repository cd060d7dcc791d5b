package com.gardera.nevendo.lib

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The app's action button: a MaterialButton whose icon screens set per event.
 */
class EventButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
    MaterialButton(context, attrs, defStyleAttr)
