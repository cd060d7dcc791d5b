// Stand-in for Volley's Volley helper: newRequestQueue gives a ready RequestQueue.
package com.android.volley.toolbox;

import android.content.Context;
import com.android.volley.RequestQueue;

public class Volley {
  private Volley() {
  }

  public static RequestQueue newRequestQueue(Context context) {
    return new RequestQueue();
  }
}
