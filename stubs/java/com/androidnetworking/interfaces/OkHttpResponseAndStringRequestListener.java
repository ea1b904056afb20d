// Stand-in for Fast Android Networking's OkHttpResponseAndStringRequestListener (not served by any
// registry): receives the OkHttp Response with its body already read into a String, or the failure.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseAndStringRequestListener {

    void onResponse(Response okHttpResponse, String response);

    void onError(ANError anError);
}
