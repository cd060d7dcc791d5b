package com.gardera.nevendo

import android.content.Context
import java.io.File

/**
 * Where downloaded images are kept on the device.
 */
object GlobalS {
    @JvmStatic
    fun getImageDirectory(context: Context): File {
        // The folder is made on first use; mkdirs does nothing when it is already there.
        return File(context.filesDir, "images").apply { mkdirs() }
    }

    /**
     * The local file an image URL or name is kept under; it may not have been downloaded yet.
     */
    @JvmStatic
    fun getImageUrlFromName(name: String?, context: Context): File? {
        name ?: return null
        // Only the last path part is kept. "a/b/logo.png" gives images/logo.png, so equal names in
        // different folders share one file.
        return File(getImageDirectory(context), name.split("/").last())
    }
}
