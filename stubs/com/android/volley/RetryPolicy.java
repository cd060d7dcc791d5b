// Stand-in for Volley's RetryPolicy: the timeout of a request's next attempt and whether a failed
// attempt may be tried again.
package com.android.volley;

public interface RetryPolicy {
  /** Timeout in milliseconds of the next attempt. */
  int getCurrentTimeout();

  /** Attempts already retried. */
  int getCurrentRetryCount();

  /** Prepares another attempt after that error, or throws it when no attempt is left. */
  void retry(VolleyError error) throws VolleyError;
}
