// Stand-in for Firebase Realtime Database's DataSnapshot: the data at a location as it was when an
// event was raised.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
  private final DatabaseReference ref;
  private final Object data;

  DataSnapshot(DatabaseReference ref, Object data) {
    this.ref = ref;
    this.data = data;
  }

  /** The key of the location, or null for the root. */
  public String getKey() {
    return ref.getKey();
  }

  public boolean exists() {
    return data != null;
  }

  /** The data at that relative path below this snapshot's location (possibly not existing). */
  public DataSnapshot child(String path) {
    DatabaseReference childRef = ref.child(path);
    Object value = data;
    for (String key : childRef.path.subList(ref.path.size(), childRef.path.size())) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return new DataSnapshot(childRef, value);
  }

  /** The children in order (by key, or as the query ordered them). */
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    for (Map.Entry<String, Object> child : FirebaseDatabase.childrenOf(data).entrySet()) {
      children.add(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
    }
    return children;
  }

  /**
   * The data as plain Java: a String, Boolean, Long, Double, a Map of children (a List when the
   * keys are mostly the indexes 0..n), or null when nothing is there.
   */
  public Object getValue() {
    return plain(data);
  }

  private static Object plain(Object value) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<String, Object> children = FirebaseDatabase.childrenOf(value);
    int maxIndex = -1;
    boolean allIndexes = true;
    for (String key : children.keySet()) {
      try {
        int index = Integer.parseInt(key);
        if (index < 0 || !String.valueOf(index).equals(key)) {
          allIndexes = false;
          break;
        }
        maxIndex = Math.max(maxIndex, index);
      } catch (NumberFormatException e) {
        allIndexes = false;
        break;
      }
    }
    if (allIndexes && maxIndex >= 0 && maxIndex < 2 * children.size()) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i <= maxIndex; i++) {
        list.add(plain(children.get(String.valueOf(i))));
      }
      return list;
    }
    Map<String, Object> map = new HashMap<>();
    for (Map.Entry<String, Object> child : children.entrySet()) {
      map.put(child.getKey(), plain(child.getValue()));
    }
    return map;
  }

  @Override
  public String toString() {
    return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
  }
}
