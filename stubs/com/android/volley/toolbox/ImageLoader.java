// Stand-in for Volley's ImageLoader: fetches images through a RequestQueue (worker thread), decodes
// them with BitmapFactory and keeps them in the given ImageCache; NetworkImageView uses it.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageLoader {
  /** Where loaded bitmaps are kept, by URL. */
  public interface ImageCache {
    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap bitmap);
  }

  /** Receives a loaded bitmap or the error, on the main thread. */
  interface Callback {
    void onLoaded(Bitmap bitmap);

    void onError(VolleyError error);
  }

  private final RequestQueue requestQueue;
  private final ImageCache cache;

  public ImageLoader(RequestQueue queue, ImageCache imageCache) {
    this.requestQueue = queue;
    this.cache = imageCache;
  }

  Bitmap cached(String url) {
    return cache == null ? null : cache.getBitmap(url);
  }

  void load(String url, Callback callback) {
    requestQueue.add(new ImageRequest(url, callback));
  }

  private final class ImageRequest extends Request<Bitmap> {
    private final Callback callback;

    ImageRequest(String url, Callback callback) {
      super(Method.GET, url, callback::onError);
      this.callback = callback;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
      Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
      return bitmap == null
          ? Response.error(new VolleyError("Could not decode the image at " + getUrl()))
          : Response.success(bitmap);
    }

    @Override
    protected void deliverResponse(Bitmap bitmap) {
      if (cache != null) {
        cache.putBitmap(getUrl(), bitmap);
      }
      callback.onLoaded(bitmap);
    }
  }
}
