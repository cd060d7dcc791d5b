// Stand-in for Picasso's RequestCreator: loads one image and puts it into an ImageView.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestCreator {
  private final Picasso picasso;
  private final Uri uri;

  RequestCreator(Picasso picasso, Uri uri) {
    this.picasso = picasso;
    this.uri = uri;
  }

  /** Clears the view, then shows the image once it is loaded (at once when already cached). */
  public void into(ImageView target) {
    // Unlike Picasso, which throws IllegalStateException when into() is called off the main
    // thread, this stub has no such check.
    if (target == null) {
      throw new IllegalArgumentException("Target must not be null.");
    }
    Object request = new Object();
    picasso.targets.put(target, request);
    if (uri == null) {
      target.setImageDrawable(null);
      return;
    }
    String key = uri.toString();
    Bitmap cached = picasso.memoryCache.get(key);
    if (cached != null) {
      target.setImageBitmap(cached);
      return;
    }
    target.setImageDrawable(null);
    picasso.worker.execute(() -> {
      Bitmap bitmap = decode(uri);
      if (bitmap != null) {
        picasso.memoryCache.put(key, bitmap);
      }
      picasso.mainHandler.post(() -> {
        if (bitmap != null && picasso.targets.get(target) == request) {
          picasso.targets.remove(target);
          target.setImageBitmap(bitmap);
        }
      });
    });
  }

  private static Bitmap decode(Uri uri) {
    String scheme = uri.getScheme();
    try {
      if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(20_000);
        try (InputStream in = connection.getInputStream()) {
          return BitmapFactory.decodeStream(in);
        } finally {
          connection.disconnect();
        }
      }
      String path = scheme == null || "file".equalsIgnoreCase(scheme) ? uri.getPath() : null;
      if (path == null) {
        Log.w("Picasso", "Unsupported image address " + uri);
        return null;
      }
      try (InputStream in = new FileInputStream(path)) {
        return BitmapFactory.decodeStream(in);
      }
    } catch (Exception e) {
      Log.w("Picasso", "Cannot load " + uri, e);
      return null;
    }
  }
}
