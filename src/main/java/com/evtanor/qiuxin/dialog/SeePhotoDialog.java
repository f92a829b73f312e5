/*
 * Shows an image from a given path in a full-screen dialog on a black background. A long press on
 * the image offers a single save item, which checks storage permission, saves what the image view
 * shows through SavePhoto, shows a toast and closes the dialog. The dialog opens during
 * construction, because init calls show. returnBitMap separately downloads a bitmap from a URL on
 * a worker thread, posts it into the same image view and hands it back to the caller.
 */
package com.evtanor.qiuxin.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.SavePhoto;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SeePhotoDialog {
    Context activity;
    private Display display;
    Dialog dialog;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Image source passed to ImageUtils.setImg in init; it is not read anywhere else.
     */
    String path;


    public SeePhotoDialog(Context context, String path) {
        activity = context;
        this.path = path;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        init();
    }

    private void init() {
        dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCancelable(true);
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.color.color_000000));
        window.setContentView(R.layout.seeimg_dialog);
        ButterKnife.bind(this, dialog.getWindow().getDecorView());
        View v = window.findViewById(R.id.root);
        // The root fills the whole window in both directions, unlike the other dialogs, which size
        // it from the display.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        ImageUtils.setImg(activity,img, path);

        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A list dialog with one entry, so the click handler below receives position 0 for
                // it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
                String[] strings = new String[1];
                strings[0] = activity.getResources().getString(R.string.save_photo);
                builder.setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        String[] PERMISSIONS_STORAGE = {
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"};


                        // Only the write grant is checked, though both read and write are
                        // requested, with request code 1. The cast to Activity requires the dialog
                        // to have been built with an Activity context; any other context throws
                        // ClassCastException here.
                        int permission = ContextCompat.checkSelfPermission(activity,
                                "android.permission.WRITE_EXTERNAL_STORAGE");

                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) activity,
                                    PERMISSIONS_STORAGE,
                                    1);
                            // Below Android 10 the gallery takes the photo only with this grant, so the
                            // user saves again once it is given.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                return;
                            }
                        }

                        // On Android 10 and above the save runs even while the grant is still
                        // pending. If SavePhoto throws IOException, the trace is printed, no toast
                        // is shown and the dialog stays open.
                        try {
                            SavePhoto savePhoto = new SavePhoto(activity);
                            savePhoto.SaveBitmapFromView(img);//保存图片
                            ToastUtils.show(activity,"图片保存成功");
                            dismissDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.show();
                
                return true;
            }
        });

    }


    public void showDialog() {
        dialog.show();
    }


    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Written by the download thread in returnBitMap and read after join and by the posted UI
     * task; it keeps its last value between calls.
     */
    private Bitmap bitmap;

    /**
     * Blocks the caller for the whole request. On a malformed URL or an I/O failure the field is
     * left unchanged, so the result is the bitmap from an earlier call, or null if none has
     * succeeded.
     */
    public Bitmap returnBitMap(final String url) {
        Thread download = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that null is both
                    // shown and returned.
                    bitmap = BitmapFactory.decodeStream(is);
                    // The view is changed on the main thread only.
                    img.post(new Runnable() {
                        @Override
                        public void run() {
                            img.setImageBitmap(bitmap);
                        }
                    });
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        download.start();
        // The bitmap is returned once the download has ended.
        try {
            download.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the method returns at once with the field as it stands,
            // possibly before the download has written it.
            e.printStackTrace();
        }
        return bitmap;
    }


}
