// Stand-in for Glide's RequestBuilder: fetches the image (an http(s) URL, a file path or a drawable
// resource) on a worker thread, decodes it and sets it on the ImageView on the main thread, telling
// an optional RequestListener whether the load failed or its image is ready.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
  private static final ExecutorService WORKER = Executors.newFixedThreadPool(2, runnable -> {
    Thread thread = new Thread(runnable, "image-loader");
    thread.setDaemon(true);
    return thread;
  });

  private static final Map<ImageView, Object> REQUESTED = new WeakHashMap<>();

  private final Context context;
  private final Object model;
  private RequestListener<T> listener;

  RequestBuilder(Context context, Object model) {
    this.context = context;
    this.model = model;
  }

  /** The listener told about this load (replacing any earlier one). */
  public RequestBuilder<T> listener(RequestListener<T> requestListener) {
    this.listener = requestListener;
    return this;
  }

  public void into(ImageView view) {
    REQUESTED.put(view, model);
    Target<T> target = new ImageViewTarget<>(view);
    if (model instanceof Integer) {
      Drawable drawable;
      try {
        drawable = context.getDrawable((Integer) model);
      } catch (RuntimeException e) {
        failed(view, target, new GlideException("Failed to load resource", e), false);
        return;
      }
      ready(view, target, drawable, DataSource.LOCAL);
      return;
    }
    if (model == null || model.toString().isEmpty()) {
      failed(view, target, new GlideException("Received null model"), true);
      return;
    }
    String source = model.toString();
    boolean remote = source.startsWith("http");
    Handler main = new Handler(Looper.getMainLooper());
    WORKER.execute(() -> {
      Bitmap bitmap = null;
      Exception error = null;
      try (InputStream in = remote ? new URL(source).openStream()
          : new FileInputStream(source.replaceFirst("^file://", ""))) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        Log.e("Glide", "cannot load " + source, e);
        error = e;
      }
      Bitmap loaded = bitmap;
      Exception cause = error;
      main.post(() -> {
        // A recycled view may have been handed another image meanwhile.
        if (!model.equals(REQUESTED.get(view))) {
          return;
        }
        if (loaded != null) {
          ready(view, target, new BitmapDrawable(context.getResources(), loaded),
              remote ? DataSource.REMOTE : DataSource.LOCAL);
        } else {
          failed(view, target, cause == null
              ? new GlideException("Cannot decode the image at " + source)
              : new GlideException("Failed to load resource", cause), false);
        }
      });
    });
  }

  @SuppressWarnings("unchecked")
  private void ready(ImageView view, Target<T> target, Drawable drawable, DataSource dataSource) {
    if (listener != null
        && listener.onResourceReady((T) drawable, model, target, dataSource, true)) {
      return;
    }
    view.setImageDrawable(drawable);
  }

  /** A failed load clears the view only for a missing model; otherwise the view keeps its image. */
  private void failed(ImageView view, Target<T> target, GlideException error, boolean clear) {
    if (listener != null && listener.onLoadFailed(error, model, target, true)) {
      return;
    }
    if (clear) {
      view.setImageDrawable(null);
    }
  }

  /** The ImageView a load goes into, as handed to listeners. */
  private static final class ImageViewTarget<R> implements Target<R> {
    private final ImageView view;

    ImageViewTarget(ImageView view) {
      this.view = view;
    }

    @Override
    public String toString() {
      return "Target for: " + view;
    }
  }
}
