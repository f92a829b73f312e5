package com.evtanor.qiuxin.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.widget.MyProcessDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Form posts to the backend. Each request carries the saved login token as the parameter "token"
 * and hands the raw answer to the callback on the main thread. With a screen given, the waiting
 * dialog shows until the answer comes.
 */
public class HttpUtils {

    public interface Callback {
        void callback(String response);
    }

    public interface CallbackFailed {
        void onFailed();
    }

    public static void ResultDatas(String url, HttpParams params, Callback callback) {
        post(null, url, params, callback, null);
    }

    public static void ResultDatas(Context context, String url, HttpParams params, Callback callback) {
        post(context, url, params, callback, null);
    }

    /**
     * Also sends each value of the list under the repeated key arrayKey, e.g. "id_card_img[]".
     */
    public static void ResultDatasBySZ(Context context, String url, HttpParams params, String arrayKey, List<String> values, Callback callback) {
        params.putUrlParams(arrayKey, values);
        post(context, url, params, callback, null);
    }

    public static void ResultDatasBySZs(Context context, String url, HttpParams params, String arrayKey, List<String> values, Callback callback, CallbackFailed failed) {
        params.putUrlParams(arrayKey, values);
        post(context, url, params, callback, failed);
    }

    private static void post(Context context, final String url, HttpParams params, final Callback callback, final CallbackFailed failed) {
        params.put("token", MApplication.mSharedPref.getSharePrefString("token"));
        final MyProcessDialog dialog = context instanceof Activity && !((Activity) context).isFinishing() ? new MyProcessDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        OkGo.post(url).tag(context).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismiss(dialog);
                callback.callback(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismiss(dialog);
                Log.e("HttpUtils", url, e);
                if (failed != null) {
                    failed.onFailed();
                }
            }
        });
    }

    static void dismiss(MyProcessDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
