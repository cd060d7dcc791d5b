// Stand-in for Firebase's FirebaseInstanceId: a random instance token, the same for the whole
// process; no messaging service is contacted.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  private final String token = UUID.randomUUID().toString().replace("-", "");

  private FirebaseInstanceId() {
  }

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  public String getToken() {
    return token;
  }
}
