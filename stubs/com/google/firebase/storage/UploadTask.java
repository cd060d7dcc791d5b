// Stand-in for Firebase Storage's UploadTask: a finished upload; its snapshot gives the download URL.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import java.io.File;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
  UploadTask(TaskSnapshot snapshot, Exception exception) {
    super(snapshot, exception);
  }

  /** The state of a finished upload. */
  public static class TaskSnapshot {
    private final File file;

    TaskSnapshot(File file) {
      this.file = file;
    }

    /** A file:// URI of the uploaded bytes. */
    public Uri getDownloadUrl() {
      return Uri.fromFile(file);
    }
  }
}
