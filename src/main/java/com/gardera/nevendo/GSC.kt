/*
 * Shows a short toast, and a null message shows as empty text.
 */
package com.gardera.nevendo

import android.content.Context
import android.widget.Toast

/**
 * Small shared UI helpers.
 */
object GSC {
    @JvmStatic
    fun toast(context: Context, message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }
}
