// Stand-in for Volley's Response: the parsed result of a request or its error, and the listener
// interfaces that receive them.
package com.android.volley;

public class Response<T> {
  /** Receives a request's parsed answer, on the main thread. */
  public interface Listener<T> {
    void onResponse(T response);
  }

  /** Receives a request's error, on the main thread. */
  public interface ErrorListener {
    void onErrorResponse(VolleyError error);
  }

  public final T result;
  public final VolleyError error;

  private Response(T result, VolleyError error) {
    this.result = result;
    this.error = error;
  }

  public static <T> Response<T> success(T result) {
    return new Response<>(result, null);
  }

  public static <T> Response<T> error(VolleyError error) {
    return new Response<>(null, error);
  }

  public boolean isSuccess() {
    return error == null;
  }
}
