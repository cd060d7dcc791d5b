// Stand-in for Firebase Realtime Database's Query: a location, optionally with its children
// ordered by a child's value and kept only where that value equals a given one; listeners can be
// added to it as to a reference.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {
  final FirebaseDatabase database;
  final List<String> path;
  final String orderByChild;
  final boolean hasEqualTo;
  final Object equalTo;

  Query(FirebaseDatabase database, List<String> path, String orderByChild, boolean hasEqualTo,
      Object equalTo) {
    this.database = database;
    this.path = Collections.unmodifiableList(new ArrayList<>(path));
    this.orderByChild = orderByChild;
    this.hasEqualTo = hasEqualTo;
    this.equalTo = equalTo;
  }

  /** The children ordered by the value of that child of each (a path like "a/b" is allowed). */
  public Query orderByChild(String path) {
    // Firebase also refuses #, [, ] or $ anywhere in the path; this stub checks only dots and a
    // leading $.
    if (path == null || path.isEmpty() || path.startsWith("$") || path.contains(".")) {
      throw new IllegalArgumentException("Invalid path: " + path);
    }
    if (orderByChild != null) {
      throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
    }
    return new Query(database, path(), path, hasEqualTo, equalTo);
  }

  /** Only the children whose ordering value is exactly this boolean. */
  public Query equalTo(boolean value) {
    if (hasEqualTo) {
      throw new IllegalArgumentException("Query: equalTo was already set");
    }
    return new Query(database, path(), orderByChild, true, value);
  }

  /** Gives the listener the data now and after every change; returns the listener. */
  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    database.addValueListener(this, listener, false);
    return listener;
  }

  /** Gives the listener the data now, once. */
  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    database.addValueListener(this, listener, true);
  }

  /** Tells the listener about each child now and about later changes; returns the listener. */
  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    database.addChildListener(this, listener);
    return listener;
  }

  /** Stops telling the listener of changes. */
  public void removeEventListener(ValueEventListener listener) {
    database.removeListener(listener);
  }

  public void removeEventListener(ChildEventListener listener) {
    database.removeListener(listener);
  }

  List<String> path() {
    return path;
  }

  DatabaseReference ref() {
    return new DatabaseReference(database, path);
  }
}
