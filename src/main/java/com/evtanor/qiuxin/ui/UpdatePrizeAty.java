/*
 * Lets the user confirm or revise a prize redemption for one record that arrives in the launching
 * intent under "info". onCreate fills the read-only fields and chooses new or edit mode from
 * is_changes. The amount is edited in UpdateNumActivity and comes back through onActivityResult. A
 * camera or gallery photo is compressed with Tiny and uploaded, and the server's returned path is
 * kept in imgPath. clickBtn posts id, money and imgPath, then on status "200" closes the screen
 * and broadcasts the launching intent's action.
 */
package com.evtanor.qiuxin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.SelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.GuideModel;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.PermissionManager;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePrizeAty extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.img_lin)
    LinearLayout imgLin;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Request codes for the runtime permission prompts, matched in onRequestPermissionsResult;
     * they are separate from the activity-result codes declared further down.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;

    /**
     * Amount to redeem; it stays empty until set from the edit record or from UpdateNumActivity,
     * and clickBtn refuses to submit while it is empty.
     */
    String money = "";

    /**
     * id identifies the record sent to the server; action is reused as the broadcast action after
     * a successful submit.
     */
    String action, id;
    /**
     * File created for the camera to write its full-size photo into, via the Uri built in
     * openCamera.
     */
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateprize_layout);
        ButterKnife.bind(this);

        // The launching intent's action is kept so that the same action can be broadcast once the
        // submit succeeds.
        action = getIntent().getAction();
        // The screen cannot open without a GuideModel in the extras under "info"; every field
        // below is read from it.
        GuideModel detai = (GuideModel) getIntent().getExtras().get("info");

        id = detai.getId();
        is_changes = detai.isIs_changes();

        txt1.setText(detai.getRecommend());
        String total = detai.getP_sum_order_total();
        // An empty total is shown as "0"; any other value goes through StringUtils.stopByFloat
        // before display.
        total = StringUtils.isEmpty(total) ? "0" : StringUtils.stopByFloat(total);
        txt2.setText(total);
        txt3.setText(detai.getP_order_number());


        // Edit mode shows the stored image and preloads money and imgPath from the record, so the
        // user can resubmit without uploading again or re-entering the amount. New mode shows the
        // upload placeholder and an amount of "0" while money stays empty.
        if (is_changes) {
            btn.setText("修改兑奖");
            titleTxt.setText("修改兑奖");
            img.setVisibility(View.VISIBLE);
            imgLin.setVisibility(View.GONE);


            ImageUtils.setImg(this, img, detai.getImage_url());
            imgPath = detai.getImage();
            txt4.setText(detai.getMoney());
            money = detai.getMoney();

        } else {
            btn.setText("确认兑奖");
            titleTxt.setText("确认兑奖");
            img.setVisibility(View.GONE);
            imgLin.setVisibility(View.VISIBLE);
            txt4.setText("0");
        }

    }

    /**
     * One handler serves all four click targets. number_rel opens UpdateNumActivity with the
     * current amount and request code 10, and its reply is read in onActivityResult.
     */
    @OnClick({R.id.return_lin, R.id.btn, R.id.uploadimg_lin, R.id.number_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.uploadimg_lin:
                List<String> strings = new ArrayList<>();
                strings.add("拍照");
                strings.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the camera entry and 1 the gallery entry, matching the
                        // order in which strings was filled.
                        switch (position) {
                            case 0://拍照
                                buttonCameraClick();
                                break;
                            case 1://相册
                                buttonPictrueClick();
                                break;
                        }
                    }
                }, strings);
                break;
            case R.id.btn:
                clickBtn();
                break;

            case R.id.number_rel:
                startActivityForResult(new Intent(UpdatePrizeAty.this, UpdateNumActivity.class)
                        .putExtra("num", money).putExtra("type", 1), 10);
                break;

        }
    }

    /**
     * The dialog is always built but only shown while the activity is not finishing, so no window
     * is attached to a closing activity.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void buttonCameraClick() {
        // The camera opens at once only when the check returns false; otherwise the outcome
        // arrives in onRequestPermissionsResult under REQUEST_CAMERA.
        if (!PermissionManager.checkCameraPermission(this,
                UpdatePrizeAty.this, REQUEST_CAMERA)) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void buttonPictrueClick() {
        // Same pattern as the camera: the gallery opens directly only when the check returns
        // false, otherwise it waits for REQUEST_CHOOSE_PHOTO.
        if (!PermissionManager.checkPhotoPermission(this,
                UpdatePrizeAty.this, REQUEST_CHOOSE_PHOTO)) {
            openGallery();
        }
    }

    Uri uri;

    private void openCamera() throws IOException {
        // 调用系统相机
        Intent intent = new Intent();
        //指定动作，启动相机
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建图片文件，用于接收拍照后的图片
        pictureFile = FileManager.createFileIfNeed("filepath.png");
        // Up to API 23 the camera gets a plain file Uri. Newer versions get a content Uri from
        // FileProvider whose authority, package name plus ".fileProvider", must match the provider
        // declared for the app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(pictureFile);
        } else {
            /**
             * 7.0 以后，使用FileProvider兼容
             */
            uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileProvider",
                    pictureFile);
        }

        //指定照片输出地址保持图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // The photo result comes back in onActivityResult under CODE_CAMERA_REQUEST.
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * 请求权限结果的回调
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera continues only if no entry was denied, and one denial shows a toast and
        // stops. The gallery continues only if the first entry is granted. An empty grantResults
        // therefore still opens the camera but not the gallery.
        switch (requestCode) {

            case REQUEST_CAMERA:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(this, "已拒绝相机权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                try {
                    openCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CHOOSE_PHOTO:
                /**
                 * 用户同意权限,执行我们的操作
                 */
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "未开启相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Activity-result codes for the gallery and camera intents. They differ from 10, the request
     * code number_rel uses.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    /**
     * Server-side path of the uploaded image, taken from the upload response's "data" or from the
     * edit record; clickBtn needs it to be non-empty.
     */
    private String imgPath;

    /**
     * 处理回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The amount screen is recognised by resultCode 10, not by its request code, and this
        // check runs before the cancel branch. Its extras must carry "content", which becomes
        // money and the shown amount.
        if (resultCode == 10) {
            money = data.getExtras().getString("content");
            txt4.setText(money);
        } else if (resultCode == Activity.RESULT_CANCELED) {


            // On cancel, new mode falls back to the upload placeholder while edit mode keeps the
            // existing image. Any other result code reaches the camera or gallery branches below.
            if (requestCode == CODE_CAMERA_REQUEST) {
                Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
                if (is_changes) {

                } else {
                    imgLin.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                }
            } else if (requestCode == CODE_GALLERY_REQUEST) {
                Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
                if (is_changes) {

                } else {
                    imgLin.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == CODE_CAMERA_REQUEST) {
            /**
             * 相机获取
             */

            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Without mounted external storage the photo is ignored and nothing is uploaded.
                return;
            }
            // The photo read through FileManager.readpic() is compressed at quality 20 into a
            // file. Only a successful compression goes on to upload through sendCropImage.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 20;
            Tiny.getInstance().source(FileManager.readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                    if (!isSuccess) {
                        return;
                    }
                    sendCropImage(bitmap, outfile);
                }
            });

        } else if (requestCode == CODE_GALLERY_REQUEST) {
            /**
             * 相册获取
             */
            try {
                // The picked content Uri is compressed the same way. A missing data intent throws
                // here, and the catch below only logs it.
                Uri imageUri = data.getData();
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = 20;
                Tiny.getInstance().source(imageUri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        if (!isSuccess) {
                            return;
                        }
                        sendCropImage(bitmap, outfile);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    boolean is_changes;

    /**
     * 上传压缩后的图片
     *
     * @param bitmap 图片
     * @param path   图片路径
     */
    private void sendCropImage(Bitmap bitmap, String path) {
        // Only the output path is turned into the upload file; the bitmap is passed along so it
        // can be shown once the upload succeeds.
        File file = new File(path);
        uploadImage(file, bitmap);
    }

    private void uploadImage(final File file, final Bitmap bitmap) {

        List<File> files = new ArrayList<>();
        files.add(file);
        // Multipart POST carrying the file under the "image" field, tagged with this activity.
        OkGo.post("https://api.server.example:82/mobile/upload")
                .tag(this)
                .isMultipart(true)
                .addFileParams("image", files)// 支持多文件同时添加上传
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The compressed file is deleted on every success callback before the body
                        // is read, so a reply that fails to parse still removes it.
                        file.delete();
                        if (s != null && !"".equals(s)) {
                            JSONObject object;
                            try {
                                object = new JSONObject(s);
                                String status = object.getString("status");
                                String message = object.getString("message");
                                // Only status "200" stores imgPath and swaps the placeholder for
                                // the new bitmap. Other statuses show the server message, and a
                                // body that is not JSON or lacks status or message is only logged.
                                if ("200".equals(status)) {
                                    imgPath = object.getString("data");
                                    img.setImageBitmap(bitmap);

                                    imgLin.setVisibility(View.GONE);
                                    img.setVisibility(View.VISIBLE);

                                    ToastUtils.show(UpdatePrizeAty.this, "上传成功");
                                } else {
                                    ToastUtils.show(UpdatePrizeAty.this, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }


    private void clickBtn() {
        // The amount is checked before the image, so a missing amount is reported first.
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(this, "请输入兑奖金额");
            return;
        }
        if (StringUtils.isEmpty(imgPath)) {
            ToastUtils.show(this, "请上传兑奖图片");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("total", money);
        params.put("image", imgPath);

        String api;
        // Both modes send the same three parameters; is_changes only decides which endpoint
        // receives them.
        if(is_changes){
            api = "https://api.server.example:82/mobile/changeInfoUpdate";
        }else{
            api = "https://api.server.example:82/mobile/networkOrderChangeCash";
        }
        HttpUtils.ResultDatas(this,api, params, new HttpUtils.Callback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            String message = object.getString("message");
                            if ("200".equals(status)) {
                                ToastUtils.show(UpdatePrizeAty.this, message);
                                // After finishing, the launching action is broadcast so receivers
                                // registered for it can react to the change.
                                finish();
                                Intent intent = new Intent(action);
                                sendBroadcast(intent);
                                hintKbTwo();
                            } else {
                                ToastUtils.show(UpdatePrizeAty.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }

    /**
     * 收起键盘
     */
    private void hintKbTwo() {
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
