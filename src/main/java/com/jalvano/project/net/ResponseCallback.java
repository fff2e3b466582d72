/*
 * Callback through which ApiRequest reports either the response text or a VolleyTaskError.
 */
package com.jalvano.project.net;

public interface ResponseCallback {

    void onSuccess(String result);

    void onFailure(VolleyTaskError error);

}
