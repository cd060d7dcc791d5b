// Stand-in for Volley's StringRequest: a request whose answer is handed over as text, decoded with
// the charset of the answer's Content-Type (ISO-8859-1 when it names none, as in Volley).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import java.nio.charset.Charset;
import java.util.Map;

public class StringRequest extends Request<String> {
  private final Response.Listener<String> listener;

  public StringRequest(int method, String url, Response.Listener<String> listener,
      Response.ErrorListener errorListener) {
    super(method, url, errorListener);
    this.listener = listener;
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    return Response.success(new String(response.data, charsetOf(response.headers, "ISO-8859-1")));
  }

  @Override
  protected void deliverResponse(String response) {
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  /** The charset named by the Content-Type header, or the fallback. */
  static Charset charsetOf(Map<String, String> headers, String fallback) {
    String contentType = headers == null ? null : headers.get("Content-Type");
    if (contentType != null) {
      for (String param : contentType.split(";")) {
        String[] pair = param.trim().split("=", 2);
        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
          try {
            return Charset.forName(pair[1].trim().replace("\"", ""));
          } catch (RuntimeException ignored) {
            break;
          }
        }
      }
    }
    return Charset.forName(fallback);
  }
}
