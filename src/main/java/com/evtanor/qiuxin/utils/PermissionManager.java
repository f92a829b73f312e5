package com.evtanor.qiuxin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Each check returns true when a permission was missing and a request went out with requestCode
 * (the answer arrives in the activity's onRequestPermissionsResult), false when all are granted.
 */
public class PermissionManager {

    public static boolean checkCameraPermission(Context context, Activity activity, int requestCode) {
        return request(context, activity, requestCode,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPhotoPermission(Context context, Activity activity, int requestCode) {
        return request(context, activity, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean request(Context context, Activity activity, int requestCode, String... permissions) {
        // Below 6.0 permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return true;
            }
        }
        return false;
    }
}
