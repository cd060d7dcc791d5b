// Stand-in for Firebase Realtime Database's ValueEventListener: given the whole data at a location
// (or query) when it is registered and whenever that data changes.
package com.google.firebase.database;

public interface ValueEventListener {
  void onDataChange(DataSnapshot snapshot);

  void onCancelled(DatabaseError error);
}
