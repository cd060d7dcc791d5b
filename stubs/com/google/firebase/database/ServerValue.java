// Stand-in for Firebase Realtime Database's ServerValue: TIMESTAMP written in a value is replaced by
// the current time in milliseconds when the value is stored.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
  public static final Map<String, String> TIMESTAMP =
      Collections.unmodifiableMap(Collections.singletonMap(".sv", "timestamp"));

  private ServerValue() {
  }
}
