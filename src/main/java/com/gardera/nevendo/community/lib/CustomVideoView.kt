/*
 * Wraps VideoView so that start and pause calls also notify a PlayPauseListener set through
 * setListener. The listener runs after the base call, and with no listener set the view plays like
 * a plain VideoView.
 */
package com.gardera.nevendo.community.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import com.gardera.nevendo.community.interfaces.PlayPauseListener

/**
 * A VideoView that tells its listener when playback starts and pauses.
 */
class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    VideoView(context, attrs, defStyleAttr) {
    private var listener: PlayPauseListener? = null

    fun setListener(listener: PlayPauseListener) {
        this.listener = listener
    }

    override fun start() {
        super.start()
        listener?.onPlay()
    }

    override fun pause() {
        super.pause()
        listener?.onPause()
    }
}
