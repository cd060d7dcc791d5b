// Stand-in for Picasso: Picasso.get().load(url or file).into(imageView) fetches the image on a
// worker thread, decodes it with BitmapFactory, keeps it in a memory cache and sets it on the
// ImageView on the main thread (unless the view was given another image meanwhile).
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;
import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
  private static volatile Picasso singleton;

  final Handler mainHandler = new Handler(Looper.getMainLooper());
  final ExecutorService worker = Executors.newFixedThreadPool(3, runnable -> {
    Thread thread = new Thread(runnable, "Picasso-loader");
    thread.setDaemon(true);
    return thread;
  });
  /**
   * Fixed at 16 MiB of bitmap bytes, whereas Picasso sizes its cache from the app's available
   * memory.
   */
  final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
      return bitmap.getByteCount();
    }
  };
  /** The request each view waits for; a later into() on the view replaces the earlier one. */
  final Map<ImageView, Object> targets = new WeakHashMap<>();

  private Picasso() {
  }

  public static Picasso get() {
    if (singleton == null) {
      synchronized (Picasso.class) {
        if (singleton == null) {
          singleton = new Picasso();
        }
      }
    }
    return singleton;
  }

  /** An http(s) URL, a file:// URI or a file path; null loads nothing. */
  public RequestCreator load(String path) {
    if (path == null) {
      return new RequestCreator(this, null);
    }
    if (path.trim().isEmpty()) {
      throw new IllegalArgumentException("Path must not be empty.");
    }
    return new RequestCreator(this, Uri.parse(path));
  }

  public RequestCreator load(File file) {
    return new RequestCreator(this, file == null ? null : Uri.fromFile(file));
  }
}
