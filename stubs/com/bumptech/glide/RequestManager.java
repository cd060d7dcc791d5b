// Stand-in for Glide's RequestManager: starts a request for a URL, a file path or a resource id.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
  private final Context context;

  RequestManager(Context context) {
    this.context = context;
  }

  public RequestBuilder<Drawable> load(Object model) {
    return new RequestBuilder<>(context, model);
  }
}
