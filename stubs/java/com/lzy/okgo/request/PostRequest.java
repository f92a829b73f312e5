// Stand-in for OkGo 2.x (not served by any registry): only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PostRequest {
    /**
     * A new OkHttpClient keeps OkHttp's default 10-second timeouts, whereas OkGo builds its shared
     * client with 60-second ones.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final HttpParams params = new HttpParams();
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();
    private Object tag;
    private boolean multipart;
    private String json;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        List<File> list = this.files.get(key);
        if (list == null) this.files.put(key, list = new ArrayList<>());
        list.addAll(files);
        return this;
    }

    public PostRequest params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    /** The JSON string becomes the whole body; form params are then not sent. */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    private RequestBody body() {
        if (json != null) return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) form.add(e.getKey(), v);
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String v : e.getValue()) parts.addFormDataPart(e.getKey(), v);
        for (Map.Entry<String, List<File>> e : files.entrySet())
            for (File f : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                parts.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f));
            }
        return parts.build();
    }

    /** Enqueues the call; HTTP 404 and 5xx go to onError, all callbacks run on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        // The body is sent unwrapped, so upProgress is never called here, while OkGo wraps upload
        // bodies to report progress through it; the tag only labels the OkHttp request, since
        // nothing here cancels by tag.
        Request request = new Request.Builder().url(url).tag(tag).post(body()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                Response r = response;
                Exception error = null;
                T result = null;
                try {
                    ResponseBody b = response.body();
                    r = response.newBuilder().body(ResponseBody.create(b.contentType(), b.bytes())).build();
                    if (r.code() == 404 || r.code() >= 500) error = new IOException("HTTP " + r.code());
                    else result = callback.convertSuccess(r);
                } catch (Exception e) {
                    error = e;
                }
                final Response fr = r;
                final Exception fe = error;
                final T ft = result;
                MAIN.post(() -> {
                    if (fe != null) callback.onError(call, fr, fe);
                    else callback.onSuccess(ft, call, fr);
                });
            }
        });
    }
}
