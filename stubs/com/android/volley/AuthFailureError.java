// Stand-in for Volley's AuthFailureError: a request failed for want of authorisation (HTTP 401 or
// 403), or getHeaders/getParams/getBody could not supply it.
package com.android.volley;

public class AuthFailureError extends VolleyError {
  public AuthFailureError(NetworkResponse response) {
    super(response);
  }
}
