// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could or
// could not be set up.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
  SUCCESS,
  INTERNAL_ERROR,
  UNKNOWN_ERROR,
  SERVICE_MISSING,
  SERVICE_VERSION_UPDATE_REQUIRED,
  SERVICE_DISABLED,
  SERVICE_INVALID,
  ERROR_CONNECTING_TO_SERVICE,
  CLIENT_LIBRARY_UPDATE_REQUIRED,
  NETWORK_ERROR,
  DEVELOPER_KEY_INVALID,
  INVALID_APPLICATION_SIGNATURE;

  /** True for the failures the user can fix by installing or enabling the YouTube app. */
  public boolean isUserRecoverableError() {
    return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED
        || this == SERVICE_DISABLED || this == SERVICE_INVALID;
  }
}
