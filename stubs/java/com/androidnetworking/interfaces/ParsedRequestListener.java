// Stand-in for Fast Android Networking's ParsedRequestListener (not served by any registry):
// receives the answer parsed by Gson, or the failure.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
