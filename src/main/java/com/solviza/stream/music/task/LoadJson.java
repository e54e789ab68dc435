/*
 * Callback for OkHttpUtils requests. It parses the response body with the given Gson into type as
 * the response comes in, and leaves onResponse to subclasses. A failed request is only logged,
 * together with its URL.
 */
package com.solviza.stream.music.task;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/** Turns a response body into T with the given Gson. */
public abstract class LoadJson<T> extends Callback<T> {

    private final Gson gson;
    private final Class<T> type;

    public LoadJson(Gson gson, Class<T> type) {
        this.gson = gson;
        this.type = type;
    }

    @Override public T parseNetworkResponse(Response response, int id) throws Exception {
        return gson.fromJson(response.body().charStream(), type);
    }

    @Override public void onError(Call call, Exception e, int id) {
        Log.e("LoadJson", "request failed: " + call.request().url(), e);
    }
}
