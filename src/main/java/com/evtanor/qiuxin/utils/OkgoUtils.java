package com.evtanor.qiuxin.utils;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * JSON posts to the backend, for requests that carry arrays and nested objects. The saved login
 * token goes into the body as "token"; the raw answer goes to the callback on the main thread.
 */
public class OkgoUtils {

    public interface Callback {
        void callback(String response);
    }

    public interface CallbackFailed {
        void onFailed();
    }

    public static void ResultDatas(Context context, final String url, JSONObject body, final Callback callback, final CallbackFailed failed) {
        try {
            body.put("token", MApplication.mSharedPref.getSharePrefString("token"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OkGo.post(url).tag(context).upJson(body.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callback.callback(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("OkgoUtils", url, e);
                failed.onFailed();
            }
        });
    }
}
