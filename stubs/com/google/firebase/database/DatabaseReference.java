// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory
// database, to read (through listeners) and write.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
  /** Told when a write has been applied. */
  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }

  DatabaseReference(FirebaseDatabase database, List<String> path) {
    super(database, path, null, false, null);
  }

  /** The location at that relative path ("a/b/c" allowed) below this one. */
  public DatabaseReference child(String pathString) {
    if (pathString == null) {
      throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
    }
    List<String> childPath = new ArrayList<>(path);
    for (String key : pathString.split("/")) {
      if (key.isEmpty()) {
        continue;
      }
      if (key.matches(".*[.#$\\[\\]].*")) {
        throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString
            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
      }
      childPath.add(key);
    }
    return new DatabaseReference(database, childPath);
  }

  /** A new child location with a unique key that sorts after the earlier ones. */
  public DatabaseReference push() {
    return child(database.pushId());
  }

  /** The last part of the path, or null for the root. */
  public String getKey() {
    return path.isEmpty() ? null : path.get(path.size() - 1);
  }

  /** The location above, or null for the root. */
  public DatabaseReference getParent() {
    return path.isEmpty() ? null
        : new DatabaseReference(database, path.subList(0, path.size() - 1));
  }

  /**
   * Writes the value here, replacing what was there (null deletes it). Values may be strings,
   * booleans, numbers, maps, lists or objects (written by their fields); ServerValue.TIMESTAMP
   * becomes the current time.
   */
  public Task<Void> setValue(Object value) {
    database.write(path, value, this, null);
    // Always already succeeded here; Firebase's task stays pending until the server accepts or
    // rejects the write.
    return new WriteTask();
  }

  public void setValue(Object value, CompletionListener listener) {
    database.write(path, value, this, listener);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public String toString() {
    return "memory://firebase/" + String.join("/", path);
  }

  private static final class WriteTask extends Task<Void> {
    WriteTask() {
      super(null, null);
    }
  }
}
