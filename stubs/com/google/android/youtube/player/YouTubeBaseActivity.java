// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: a plain framework Activity
// that may hold YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
  public YouTubeBaseActivity() {
  }
}
