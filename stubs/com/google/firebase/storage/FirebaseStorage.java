// Stand-in for Firebase Storage, not the real service: uploaded bytes are kept in memory and
// written under the app's cache directory (firebase-storage/<path>), whose file:// URI is the
// download URL.
package com.google.firebase.storage;

import android.content.Context;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
  private static final FirebaseStorage INSTANCE = new FirebaseStorage();

  private final Map<String, byte[]> files = new HashMap<>();

  private FirebaseStorage() {
  }

  public static FirebaseStorage getInstance() {
    return INSTANCE;
  }

  /** The root of the storage bucket. */
  public StorageReference getReference() {
    return new StorageReference(this, "");
  }

  /** Keeps the bytes at the path and writes them to the cache file returned. */
  synchronized File store(String path, byte[] bytes) throws java.io.IOException {
    files.put(path, bytes.clone());
    File file = new File(new File(cacheDir(), "firebase-storage"), path);
    File parent = file.getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new java.io.IOException("Cannot create " + parent);
    }
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      out.write(bytes);
    }
    return file;
  }

  private static File cacheDir() {
    try {
      Context application = (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
      if (application != null) {
        return application.getCacheDir();
      }
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      // Not inside an Android process: fall back to the JVM's temporary directory.
    }
    return new File(System.getProperty("java.io.tmpdir"));
  }
}
