// Stand-in for the YouTube Android Player API's YouTubePlayerView, not a real player: initialize()
// hands the listener, on the main thread, a player that plays nothing; the view shows the id of the
// video cued on that player as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
  private final TextView label;

  public YouTubePlayerView(Context context) {
    this(context, null);
  }

  public YouTubePlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.BLACK);
    label = new TextView(context);
    label.setTextColor(Color.WHITE);
    label.setGravity(Gravity.CENTER);
    addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  /** Calls the listener's onInitializationSuccess on the main thread (never a failure). */
  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    if (listener == null) {
      throw new NullPointerException("listener cannot be null");
    }
    // The developer key is ignored; the real view checks it and can report DEVELOPER_KEY_INVALID.
    YouTubePlayer player = videoId -> label.setText(videoId == null ? "" : "YouTube video " + videoId);
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onInitializationSuccess(this, player, false));
  }
}
