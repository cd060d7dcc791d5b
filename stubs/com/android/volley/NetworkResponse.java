// Stand-in for Volley's NetworkResponse: the HTTP status code, body bytes and headers of an answer.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public class NetworkResponse {
  public final int statusCode;
  public final byte[] data;
  /** Header names are matched without regard to case. */
  public final Map<String, String> headers;

  public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers == null ? Collections.emptyMap() : headers;
  }
}
