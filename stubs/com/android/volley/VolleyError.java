// Stand-in for Volley's VolleyError: why a request failed; networkResponse holds the server's
// answer (status code, body) when it answered with an error status, else null.
package com.android.volley;

public class VolleyError extends Exception {
  public final NetworkResponse networkResponse;

  public VolleyError() {
    networkResponse = null;
  }

  public VolleyError(NetworkResponse response) {
    super(response == null ? null : "HTTP " + response.statusCode);
    networkResponse = response;
  }

  public VolleyError(String message) {
    super(message);
    networkResponse = null;
  }

  public VolleyError(String message, Throwable cause) {
    super(message, cause);
    networkResponse = null;
  }

  public VolleyError(Throwable cause) {
    super(cause);
    networkResponse = null;
  }
}
