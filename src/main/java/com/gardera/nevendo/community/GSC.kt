package com.gardera.nevendo.community

/**
 * The kinds of media a post can carry, and the file extensions that mark them.
 */
object GSC {
    enum class MEDIA_TYPE { PICTURE, VIDEO, OTHER }

    /**
     * Extensions are listed in lower case without the dot.
     */
    @JvmField
    val VIDEO_FORMATS = arrayOf("mp4", "3gp", "mkv", "webm", "mov")

    @JvmField
    val IMAGE_FORMATS = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
}
