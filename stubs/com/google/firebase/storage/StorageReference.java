// Stand-in for Firebase Storage's StorageReference: a path in the in-memory storage, to which bytes
// can be uploaded.
package com.google.firebase.storage;

public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  /** The location at that relative path below this one. */
  public StorageReference child(String pathString) {
    StringBuilder childPath = new StringBuilder(path);
    for (String part : pathString.split("/")) {
      if (!part.isEmpty()) {
        if (childPath.length() > 0) {
          childPath.append('/');
        }
        childPath.append(part);
      }
    }
    return new StorageReference(storage, childPath.toString());
  }

  /** Stores the bytes here, replacing an earlier upload; the task is already finished. */
  public UploadTask putBytes(byte[] bytes) {
    if (path.isEmpty()) {
      return new UploadTask(null, new IllegalArgumentException("Cannot upload to the root"));
    }
    try {
      // Firebase uploads in the background; here the bytes are written before the task is
      // returned.
      return new UploadTask(new UploadTask.TaskSnapshot(storage.store(path, bytes)), null);
    } catch (java.io.IOException e) {
      return new UploadTask(null, e);
    }
  }

  @Override
  public String toString() {
    return "gs://memory/" + path;
  }
}
