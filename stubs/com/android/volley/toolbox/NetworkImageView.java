// Stand-in for Volley's NetworkImageView: an ImageView that shows the image at a URL, loaded by an
// ImageLoader, with an optional default image while loading and an error image on failure.
package com.android.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.android.volley.VolleyError;

public class NetworkImageView extends ImageView {
  private String url;
  private int defaultImageId;
  private int errorImageId;

  public NetworkImageView(Context context) {
    super(context);
  }

  public NetworkImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the image at that URL once loaded; a null or empty URL shows the default image. A newer
   * URL replaces the one still loading.
   */
  public void setImageUrl(String url, ImageLoader imageLoader) {
    this.url = url;
    if (url == null || url.isEmpty()) {
      showDefault();
      return;
    }
    Bitmap cached = imageLoader.cached(url);
    if (cached != null) {
      setImageBitmap(cached);
      return;
    }
    showDefault();
    imageLoader.load(url, new ImageLoader.Callback() {
      @Override
      public void onLoaded(Bitmap bitmap) {
        if (url.equals(NetworkImageView.this.url)) {
          setImageBitmap(bitmap);
        }
      }

      @Override
      public void onError(VolleyError error) {
        if (url.equals(NetworkImageView.this.url) && errorImageId != 0) {
          setImageResource(errorImageId);
        }
      }
    });
  }

  /** The image shown while loading, or for no URL; 0 for none. */
  public void setDefaultImageResId(int defaultImage) {
    defaultImageId = defaultImage;
  }

  /** The image shown when loading fails; 0 keeps the default image. */
  public void setErrorImageResId(int errorImage) {
    errorImageId = errorImage;
  }

  private void showDefault() {
    if (defaultImageId != 0) {
      setImageResource(defaultImageId);
    } else {
      setImageDrawable(null);
    }
  }
}
