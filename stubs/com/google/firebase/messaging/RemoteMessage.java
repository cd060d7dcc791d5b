// Stand-in for Firebase Cloud Messaging's RemoteMessage: the data of one pushed message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> data = new LinkedHashMap<>();

  public RemoteMessage(Bundle bundle) {
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      if (value != null) {
        data.put(key, value.toString());
      }
    }
  }

  public Map<String, String> getData() {
    return data;
  }
}
