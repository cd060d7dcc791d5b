package com.gardera.nevendo.community.interfaces

/**
 * Told when a video starts or pauses.
 */
interface PlayPauseListener {
    /**
     * Called from CustomVideoView only after playback has been asked to start or pause.
     */
    fun onPlay()
    fun onPause()
}
