// Stand-in for Volley's JsonObjectRequest: sends an optional JSONObject as a UTF-8 JSON body and
// hands the answer over parsed as a JSONObject (an answer that is not a JSON object is an error).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
  private final Response.Listener<JSONObject> listener;
  private final String requestBody;

  /** The body may be null to send none. */
  public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    super(method, url, errorListener);
    this.listener = listener;
    this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
  }

  /** A GET when the body is null, else a POST of the body. */
  public JsonObjectRequest(String url, JSONObject jsonRequest,
      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener,
        errorListener);
  }

  /** A GET. */
  public JsonObjectRequest(String url, Response.Listener<JSONObject> listener,
      Response.ErrorListener errorListener) {
    this(Method.GET, url, null, listener, errorListener);
  }

  @Override
  public String getBodyContentType() {
    return "application/json; charset=utf-8";
  }

  /** The JSON body given to the constructor; getParams is not used, as in Volley. */
  @Override
  public byte[] getBody() {
    return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
  }

  @Override
  protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
    try {
      String json = new String(response.data, StringRequest.charsetOf(response.headers, "utf-8"));
      return Response.success(new JSONObject(json));
    } catch (JSONException e) {
      return Response.error(new VolleyError(e));
    }
  }

  @Override
  protected void deliverResponse(JSONObject response) {
    if (listener != null) {
      listener.onResponse(response);
    }
  }
}
