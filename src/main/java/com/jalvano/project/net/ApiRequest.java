/*
 * Sends HTTP requests through Volley: a GET that expects a JSON object, and a form POST whose raw
 * response text is passed on. Both check the URL first, create the shared static queue on first
 * use, set a ten-second timeout and report through ResponseCallback. Errors go through this
 * instance's single VolleyTaskError, whose message is overwritten on each failure.
 */
package com.jalvano.project.net;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalvano.project.R;
import com.jalvano.project.app.AppMain;
import com.jalvano.project.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Wraps Volley. All requests share one RequestQueue, built from the application context on the
 * first request.
 */
public class ApiRequest {
    /**
     * Static, so every ApiRequest adds to the same queue; it is created by the first request that
     * passes the URL check.
     */
    private static RequestQueue requestQueue;
    private String url = "";
    private VolleyTaskError error = new VolleyTaskError();
    private JSONObject lastResponse = null;

    public ApiRequest() {
    }

    public ApiRequest(String url) {
        super();
        this.url = url;
    }

    private boolean isHttpUrl(String data) {
        if (data.startsWith("http://") || data.startsWith("https://")) {
            return true;
        }
        return false;
    }

    public void sendJsonRequest(final ResponseCallback callback, final String logKey, final boolean returnWhole) {
        // Unlike postParams, an empty or non-HTTP URL ends this method silently, without calling
        // the callback.
        if (TextUtils.isEmpty(url) || !isHttpUrl(url)) {
            return;
        }
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(AppMain.getInstance());
        JsonObjectRequest obj = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Get url-->" + url + " | data=" + response);
                if (callback != null) {
                    try {
                        // With returnWhole the full JSON text is delivered. Otherwise only the
                        // "data" member is delivered, and a response without it throws and becomes
                        // a failure.
                        if (returnWhole) {
                            callback.onSuccess(response.toString());
                        } else {
                            callback.onSuccess(response.getString("data"));
                        }
                    } catch (Exception e) {
                        // Exceptions thrown by callback.onSuccess itself are caught here too and
                        // turned into an onFailure call with the common error text.
                        error.setMessage(AppMain.getInstance().getString(R.string.common_text_error));
                        callback.onFailure(error);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    error.setMessage(volleyError.getMessage());
                    callback.onFailure(error);
                }
            }
        });
        // Sets a 10 000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        obj.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(obj);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void postParams(final HashMap<String, String> params, final ResponseCallback callback) {
        postParams(params, callback, true);
    }

    public void postParams(final HashMap<String, String> params, final ResponseCallback callback, boolean enableCache) {
        if (TextUtils.isEmpty(url) || !isHttpUrl(url)) {
            // A bad URL is reported at once through onFailure with the URL error text, rather than
            // being dropped.
            if (callback != null) {
                callback.onFailure(new VolleyTaskError(AppMain.getInstance().getString(R.string.common_text_url_error)));
            }
            return;
        }
        Log.i("url", url);
        Log.i("params", params + "");
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(AppMain.getInstance());
        StringRequest obj = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.i("result", response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    String msg;
                    // The failure text depends only on whether the device is online at that
                    // moment, not on the Volley error itself.
                    boolean isNetworkAvailable = FormatUtils.isNetworkAvailable(AppMain.getContext());
                    if (isNetworkAvailable) {
                        msg = "请求失败";
                    } else {
                        msg = "网络未连接";
                    }
                    error.setMessage(msg);
                    callback.onFailure(error);
                }
            }
        }) {
            // Volley reads getParams to form-encode the POST body; here it returns the map passed
            // to postParams.
            protected HashMap<String, String> getFormParams() {
                return params;
            }

            @Override
            protected Map getParams() {
                return getFormParams();
            }
        };
        obj.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(obj);
    }
}
