// Stand-in for Volley's VolleyLog: debug logging with a printf-style format under the tag "Volley".
package com.android.volley;

import android.util.Log;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

public class VolleyLog {
  private static final String TAG = "Volley";

  private VolleyLog() {
  }

  public static void d(String format, Object... args) {
    Log.d(TAG, message(format, args));
  }

  private static String message(String format, Object... args) {
    if (args == null || args.length == 0) {
      return String.valueOf(format);
    }
    if (format == null || format.indexOf('%') < 0) {
      // Volley would drop arguments that the format has no place for; keep them in the log.
      StringBuilder text = new StringBuilder(String.valueOf(format));
      for (Object arg : args) {
        text.append(' ').append(arg);
      }
      return text.toString();
    }
    try {
      return String.format(Locale.US, format, args);
    } catch (IllegalFormatException e) {
      return format + " " + Arrays.toString(args);
    }
  }
}
