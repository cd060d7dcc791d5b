// Stand-in for Firebase Realtime Database's ChildEventListener: told about each child of a location
// (or query) when registered, and as children are added, changed or removed.
package com.google.firebase.database;

public interface ChildEventListener {
  void onChildAdded(DataSnapshot snapshot, String previousChildName);

  void onChildChanged(DataSnapshot snapshot, String previousChildName);

  void onChildRemoved(DataSnapshot snapshot);

  void onChildMoved(DataSnapshot snapshot, String previousChildName);

  void onCancelled(DatabaseError error);
}
