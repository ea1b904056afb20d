// Stand-in for Fast Android Networking's ANRequest and its request builder (not served by any
// registry). The call runs on the given OkHttpClient (a new one if none is given) through OkHttp's
// own threads; the listener is called on the main thread. Bodies and answers go through Gson,
// which reads and writes dates as "yyyy-MM-dd'T'HH:mm:ss".
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseAndStringRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** A JSON array in a 2xx answer, parsed into a list of type. */
    public <T> void getAsObjectList(final Class<T> type, final ParsedRequestListener<List<T>> listener) {
        send(response -> {
            final List<T> list = GSON.fromJson(successBody(response),
                    TypeToken.getParameterized(List.class, type).getType());
            return () -> listener.onResponse(list);
        }, listener::onError);
    }

    /** A 2xx answer, its body read once into the String. */
    public void getAsOkHttpResponseAndString(final OkHttpResponseAndStringRequestListener listener) {
        send(response -> {
            final String body = successBody(response);
            return () -> listener.onResponse(response, body);
        }, listener::onError);
    }

    /** Every answer, whatever its code; onError only when the call fails. */
    public void getAsOkHttpResponse(final OkHttpResponseListener listener) {
        send(response -> () -> listener.onResponse(response), listener::onError);
    }

    private static String successBody(Response response) throws IOException, ANError {
        String body = response.body().string();
        if (!response.isSuccessful()) {
            throw new ANError("responseFromServerError", null);
        }
        return body;
    }

    private interface Answer {
        Runnable handle(Response response) throws IOException, ANError;
    }

    private interface Failure {
        void onError(ANError error);
    }

    private void send(final Answer answer, final Failure failure) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> failure.onError(new ANError("connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try {
                    result = answer.handle(response);
                } catch (ANError e) {
                    result = () -> failure.onError(e);
                } catch (IOException e) {
                    result = () -> failure.onError(new ANError("connectionError", e));
                } catch (RuntimeException e) {
                    result = () -> failure.onError(new ANError("parseError", e));
                }
                onMain(result);
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {

        private final String method;
        private String url;
        private OkHttpClient client;
        private RequestBody body;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /** Puts the URL-encoded value in place of {key} in the URL. */
        public Builder addPathParameter(String key, String value) {
            try {
                url = url.replace("{" + key + "}", URLEncoder.encode(value, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return this;
        }

        /** The object as a JSON body, through Gson. */
        public Builder addApplicationJsonBody(Object object) {
            body = RequestBody.create(GSON.toJson(object), MediaType.get("application/json; charset=utf-8"));
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client != null ? client : new OkHttpClient(),
                    new Request.Builder().url(url).method(method, body).build());
        }
    }
}
