// Stand-in for the okhttputils library (not served by any registry here): get().url(u).build()
// .execute(callback) runs the request on the real OkHttp and calls back on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

  private static final OkHttpClient client = new OkHttpClient();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private String url;

  public static OkHttpUtils get() {
    return new OkHttpUtils();
  }

  public OkHttpUtils url(String url) {
    this.url = url;
    return this;
  }

  public OkHttpUtils build() {
    return this;
  }

  /** onBefore, then onResponse or onError (a failure or a non-2xx answer), then onAfter. */
  public <T> void execute(final Callback<T> callback) {
    Request request = new Request.Builder().url(url).build();
    callback.onBefore(request, 0);
    client.newCall(request).enqueue(new okhttp3.Callback() {
      @Override public void onFailure(Call call, IOException e) {
        deliver(callback, call, null, e);
      }

      @Override public void onResponse(Call call, Response response) {
        try (Response body = response) {
          if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
          deliver(callback, call, callback.parseNetworkResponse(body, 0), null);
        } catch (Exception e) {
          deliver(callback, call, null, e);
        }
      }
    });
  }

  private static <T> void deliver(final Callback<T> callback, final Call call, final T result,
      final Exception error) {
    mainHandler.post(new Runnable() {
      @Override public void run() {
        if (error != null) callback.onError(call, error, 0);
        else callback.onResponse(result, 0);
        callback.onAfter(0);
      }
    });
  }
}
