/*
 * Keeps a static handle to the Application instance and a SharePref over the private "qiuxin"
 * preferences, both set in onCreate, which runs before any activity; getApplication and
 * mSharedPref are null until then.
 */
package com.evtanor.qiuxin.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zxy.tiny.Tiny;

/**
 * The application: holds the saved login info (mSharedPref) that every screen reads.
 */
public class MApplication extends Application {

    private static MApplication application;
    public static SharePref mSharedPref;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mSharedPref = new SharePref(this);
        Tiny.getInstance().init(this);
    }

    public static MApplication getApplication() {
        return application;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Forgets the logged-in user: type, level, id, token and the profile texts.
     */
    public static void clearSavedInfo() {
        // Clears every key in the file, not only the login ones.
        mSharedPref.sp.edit().clear().apply();
    }

    public static class SharePref {
        private final SharedPreferences sp;

        SharePref(Context context) {
            sp = context.getSharedPreferences("qiuxin", Context.MODE_PRIVATE);
        }

        public String getSharePrefString(String key) {
            // A missing key reads as an empty string, never null.
            return sp.getString(key, "");
        }

        public void putSharePrefString(String key, String value) {
            // apply writes to disk in the background; reads right after already see the new value.
            sp.edit().putString(key, value).apply();
        }
    }
}
