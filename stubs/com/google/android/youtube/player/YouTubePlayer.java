// Stand-in for the YouTube Android Player API's YouTubePlayer: the player a YouTubePlayerView
// hands out once initialised.
package com.google.android.youtube.player;

public interface YouTubePlayer {
  /** Makes the video the player's current one, ready to play; does not start it. */
  void cueVideo(String videoId);

  /** Something that can set up a player, such as a YouTubePlayerView. */
  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  /** Told whether setting up a player worked. */
  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
  }
}
