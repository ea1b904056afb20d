// Stand-in for Fast Android Networking's OkHttpResponseListener (not served by any registry):
// receives the OkHttp Response whatever its code, or the failure of the call.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseListener {

    void onResponse(Response response);

    void onError(ANError anError);
}
