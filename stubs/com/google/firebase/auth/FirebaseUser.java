// Stand-in for Firebase Auth's FirebaseUser: a signed-in account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {
  private final String uid;

  FirebaseUser(String uid) {
    this.uid = uid;
  }

  /** The account's unique id. */
  public String getUid() {
    return uid;
  }
}
