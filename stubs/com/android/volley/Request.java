// Stand-in for Volley's Request: an HTTP request (method, URL, headers, body from getBody or the
// form-encoded getParams) that a RequestQueue sends; subclasses parse the answer and hand it to
// their listener. Carries a tag for cancelAll and a retry policy.
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {
  /** HTTP methods. */
  public interface Method {
    int GET = 0;
    int POST = 1;
    int PUT = 2;
    int DELETE = 3;
  }

  private final int method;
  private final String url;
  private final Response.ErrorListener errorListener;
  private RetryPolicy retryPolicy = new DefaultRetryPolicy();
  private Object tag;
  private boolean shouldCache = true;
  volatile boolean canceled;

  public Request(int method, String url, Response.ErrorListener errorListener) {
    this.method = method;
    this.url = url;
    this.errorListener = errorListener;
  }

  public int getMethod() {
    return method;
  }

  public String getUrl() {
    return url;
  }

  /** A tag by which RequestQueue.cancelAll finds this request. */
  public Request<?> setTag(Object tag) {
    this.tag = tag;
    return this;
  }

  public Object getTag() {
    return tag;
  }

  public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
    this.retryPolicy = retryPolicy;
    return this;
  }

  public RetryPolicy getRetryPolicy() {
    return retryPolicy;
  }

  /** Kept for callers; this stand-in has no response cache, so every request goes to the server. */
  public final Request<?> setShouldCache(boolean shouldCache) {
    this.shouldCache = shouldCache;
    return this;
  }

  /** HTTP headers to send; none by default. */
  public Map<String, String> getHeaders() throws AuthFailureError {
    return Collections.emptyMap();
  }

  /** Form parameters to send as the body of a POST or PUT; none by default. */
  protected Map<String, String> getParams() throws AuthFailureError {
    return null;
  }

  protected String getParamsEncoding() {
    return "UTF-8";
  }

  public String getBodyContentType() {
    return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
  }

  /** The body of a POST or PUT: getParams form-encoded, or null to send none. */
  public byte[] getBody() throws AuthFailureError {
    Map<String, String> params = getParams();
    if (params == null || params.isEmpty()) {
      return null;
    }
    String encoding = getParamsEncoding();
    StringBuilder encoded = new StringBuilder();
    try {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (entry.getKey() == null || entry.getValue() == null) {
          throw new IllegalArgumentException(String.format(
              "Request#getParams() or Request#getPostParams() returned a map containing a null"
                  + " key or value: (%s, %s). All keys and values must be non-null.",
              entry.getKey(), entry.getValue()));
        }
        if (encoded.length() > 0) {
          encoded.append('&');
        }
        encoded.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
            .append(URLEncoder.encode(entry.getValue(), encoding));
      }
      return encoded.toString().getBytes(encoding);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException("Encoding not supported: " + encoding, e);
    }
  }

  /** Turns the server's answer into the result, or an error; runs on a worker thread. */
  protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

  /** Hands the result to the listener; runs on the main thread. */
  protected abstract void deliverResponse(T response);

  /** Hands the error to the error listener; runs on the main thread. */
  public void deliverError(VolleyError error) {
    if (errorListener != null) {
      errorListener.onErrorResponse(error);
    }
  }

  @Override
  public String toString() {
    return (canceled ? "[X] " : "[ ] ") + url + " " + tag;
  }
}
