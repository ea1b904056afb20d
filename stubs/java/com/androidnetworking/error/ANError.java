// Stand-in for Fast Android Networking's ANError (not served by any registry): the failure handed
// to a listener's onError; its detail is "connectionError", "responseFromServerError" or
// "parseError".
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
    }

    public String getErrorDetail() {
        return getMessage();
    }
}
