/*
 * Shows one image full screen from the path extra using Universal Image Loader, falling back to
 * the defaults picture for an empty or failed URI. A single tap closes the screen. A long press
 * opens a confirm dialog; at position 1 it checks storage permission and saves imgview through
 * SavePhoto. getImagePathSize downloads a URL and resizes imgview to the image's pixel size.
 */
package com.evtanor.qiuxin.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.utils.SavePhoto;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片全屏
 */

public class ShowImgActivity extends BaseActivity {
    @BindView(R.id.imgview)
    PhotoView imgview;
    private PhotoViewAttacher attacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("path");
        // Results are cached in memory and on disk, so reopening the same path need not fetch it
        // again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaults)
                .showImageOnFail(R.mipmap.defaults)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader must be initialized before displayImage, so it is set up here with the
        // default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageLoader.displayImage(path, imgview, options);
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonDialog commonDialog=new CommonDialog(ShowImgActivity.this,"取消","确定", "否要保存图片到相册?");
                commonDialog.setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int position) {
                        // Only position 1 saves; any other position does nothing.
                        if (position==1){
//        检测是否有写的权限
                            String[] PERMISSIONS_STORAGE ={
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            };
                            int permission = ContextCompat.checkSelfPermission(ShowImgActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // requestPermissions only shows the system prompt and returns at once;
                            // the code below does not wait for the user's answer.
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                // 没有写的权限，去申请写的权限，会弹出对话框
                                ActivityCompat.requestPermissions(ShowImgActivity.this, PERMISSIONS_STORAGE,1);
                                // Below Android 10 the gallery takes the photo only with this grant, so
                                // the user saves again once it is given.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    return;
                                }
                            }
                            // The success toast appears only when SaveBitmapFromView returns
                            // without an IOException; a failure is only printed.
                            try {
                                SavePhoto savePhoto=new SavePhoto(ShowImgActivity.this);
                                savePhoto.SaveBitmapFromView(imgview);
                                ToastUtils.show(ShowImgActivity.this,"图片保存成功");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                return true;
            }
        });
    }
    /*
     * 获取图片的宽高
     * @path 图片的路径
     */
    private void getImagePathSize(String path){
        try{
            URL url=new URL(path);
            //连接网络的对象
            HttpURLConnection conn=(HttpURLConnection) url.openConnection();
            //设置连接网络的过程
            conn.connect();
            //获取网络图片的流,可用于图片的加载
            InputStream is=conn.getInputStream();
            //把流转成Bitmap类型
            Bitmap bitmap=BitmapFactory.decodeStream(is);
            //获取图片的宽高
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();

            // imgview's parent must give it LinearLayout.LayoutParams, or this cast throws
            // ClassCastException; an 800x600 image makes the view 800 by 600 pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgview.getLayoutParams();
            params.width = width;
            params.height = height;
            imgview.setLayoutParams(params);
            //释放图片并关闭流
            bitmap.recycle();
            is.close();
            //断开连接
            conn.disconnect();
        }catch (MalformedURLException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

}
