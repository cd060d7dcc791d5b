// Stand-in for Firebase Realtime Database's DatabaseError: why a listener was cancelled or a write
// failed. The in-memory database has no security rules, so it never reports one.
package com.google.firebase.database;

public final class DatabaseError {
  private final String message;

  private DatabaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "DatabaseError: " + message;
  }
}
