/*
 * Lets the user edit an existing prize-redemption record. onCreate reads the record id from the
 * launching intent, and change_detail fetches the record to fill the number, recommend and money
 * fields and to show its stored image. Tapping the image or the upload text opens a camera/gallery
 * choice. The chosen path passes a permission check, then onActivityResult compresses the photo
 * with Tiny, and uploadImage posts it as multipart, replacing imgId with the returned pic_id.
 * clickSubmit sends id, money and imgId, so imgId holds the fetched image id until a successful
 * upload overwrites it.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.SelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.ChangeDetailModel;
import com.evtanor.qiuxin.model.OddNumModel;
import com.evtanor.qiuxin.utils.FileManager;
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

public class UpdatePrizeInfoAty extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.spinner1)
    TextView spinner1;
    @BindView(R.id.number_txt)
    TextView numberTxt;
    @BindView(R.id.nums_txt)
    TextView numTxt;
    @BindView(R.id.money_edt)
    EditText moneyEdt;
    @BindView(R.id.uptxt)
    TextView uptxt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.submitbtn)
    TextView submitbtn;
    /**
     * Request codes given to startActivityForResult; onActivityResult compares against them to
     * tell a camera capture from a gallery pick.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Permission request codes; onRequestPermissionsResult tells the two answers apart by them.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;
    /**
     * Output target handed to the camera intent; set on each openCamera call.
     */
    Uri uri;
    List<OddNumModel.DataBean> olist;
    /**
     * Record id from the intent extra "site_id", sent as "id" both when fetching details and when
     * submitting the edit.
     */
    private String site_id;
    private String odd_num;
    /**
     * Image id sent with the edit: first the record's stored image id from change_detail, then the
     * pic_id of each successful upload.
     */
    private String imgId;
    /**
     * File the camera is asked to write the full-size photo into.
     */
    private File pictureFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprizeinfo_layout);
        ButterKnife.bind(this);
        // The layout is switched into edit mode: the image view replaces the upload prompt, and
        // the plain number text replaces the spinner.
        uptxt.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        titleTxt.setText("修改兑奖信息");
        submitbtn.setText("修改");
        spinner1.setVisibility(View.GONE);
        numberTxt.setVisibility(View.VISIBLE);
        site_id = getIntent().getStringExtra("site_id");
        olist = new ArrayList<>();


        numTxt.setFocusable(true);
        // Runs after ButterKnife.bind because the response callback writes straight into the bound
        // views.
        change_detail();
    }


    /**
     * The response is parsed twice: first as a JSONObject to read status and message, then with
     * Gson into ChangeDetailModel for the fields. Only status "1" fills the form; any other status
     * shows the server message, and malformed JSON is only printed.
     */
    private void change_detail() {
        //获取详情
        HttpParams params = new HttpParams();
        params.put("id", site_id);
        HttpUtils.ResultDatas("https://prize-api.example:82/v1/change_detail", params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("1".equals(status)) {
                        JSONObject object1 = object.getJSONObject("data");
                        if (object1 != null) {
                            ChangeDetailModel model = new Gson().fromJson(response, ChangeDetailModel.class);
                            ChangeDetailModel.DataBean dataBean = model.getData();
                            imgId = dataBean.getImage();
                            odd_num = dataBean.getOdd_num();
                            numberTxt.setText(odd_num);
                            numTxt.setText(dataBean.getRecommend());
                            moneyEdt.setText(dataBean.getMoney());
                            // Puts the cursor after the prefilled amount so typing appends to it.
                            moneyEdt.setSelection(moneyEdt.getText().length());
                            // image_path is relative and is prefixed with the server host before
                            // Glide loads it into the image view.
                            Glide.with(UpdatePrizeInfoAty.this).load("https://prize-api.example" + dataBean.getImage_path()).into(img);
                        }

                    } else {
                        Toast.makeText(UpdatePrizeInfoAty.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The upload text and the image share one case. Both open a choice dialog where position 0
     * goes to the camera and position 1 to the gallery; any other position does nothing.
     */
    @OnClick({R.id.return_lin, R.id.uptxt, R.id.img, R.id.submitbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.uptxt:
            case R.id.img://上传照片
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0://拍照
                                buttonCameraClick();
                                break;
                            case 1://相册选取
                                buttonPictrueClick();
                                break;
                            default:
                                break;
                        }
                    }
                }, list);
                break;
            case R.id.submitbtn:
                clickSubmit();
                break;
        }
    }


    /**
     * The camera opens here only when the check returns false. The same request code is handed to
     * the check, so that the answer in onRequestPermissionsResult can open the camera instead.
     */
    public void buttonCameraClick() {
        if (!PermissionManager.checkCameraPermission(this, this, REQUEST_CAMERA)) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void buttonPictrueClick() {
        if (!PermissionManager.checkPhotoPermission(this, this, REQUEST_CHOOSE_PHOTO)) {
            openGallery();
        }
    }

    /**
     * 打开照相机
     *
     * @throws IOException
     */
    private void openCamera() throws IOException {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        pictureFile = FileManager.createFileIfNeed("filepath.png");
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(pictureFile);
        } else {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", pictureFile);
        }
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera branch needs every requested permission: any single denial shows a toast and
        // returns. With an empty result array, that loop finds no denial and opens the camera. The
        // gallery branch checks only the first result and treats an empty array as refused.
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
            case REQUEST_CHOOSE_PHOTO: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "未开启相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 跳转到相册选择
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result shows the upload prompt instead of the image. imgId
        // is left unchanged, so a later submit still sends the previous image id.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            uptxt.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            return;
        }
        if (requestCode == CODE_CAMERA_REQUEST) {
            // The camera path gives up silently unless external storage is mounted.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            // Both paths compress at quality 20. Tiny then hands back the bitmap and an output
            // file path, and sendCropImage uploads them.
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 20;
            Tiny.getInstance().source(FileManager.readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                    // A photo that could not be compressed has no output path; the form stays as it was.
                    if (!isSuccess) {
                        return;
                    }
                    sendCropImage(bitmap, outfile);
                }
            });
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            try {
                // A null data intent throws inside this try; the exception is only printed and
                // nothing is uploaded.
                Uri originalUri = data.getData(); // 获得图片的uri
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = 20;
                Tiny.getInstance().source(originalUri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                    @Override
                    public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                        if (!isSuccess) {
                            return;
                        }
                        sendCropImage(bitmap, outfile);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Wraps the compressed output path as a File so it can be uploaded and later deleted.
     */
    private void sendCropImage(Bitmap bitmap, String outfile) {
        File file = new File(outfile);
        uploadImage(file, bitmap);
    }

    /**
     * 提交
     */
    private void clickSubmit() {
        // The amount is trimmed first, so a whitespace-only entry counts as empty and stops with a
        // toast before any request is sent.
        String money = moneyEdt.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(this, "请输入金额!");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", site_id);
        params.put("money", money);
        params.put("image", imgId);
        HttpUtils.ResultDatas("https://prize-api.example:82/v1/editChangeInfo", params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    // Only status "1" closes the screen; any other status leaves the form open and
                    // shows the server message.
                    if ("1".equals(status)) {
                        ToastUtils.show(UpdatePrizeInfoAty.this, "修改成功!");
                        finish();
                    } else {
                        Toast.makeText(UpdatePrizeInfoAty.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The dialog is shown only while the activity is not finishing, so no window is attached to a
     * closing screen; it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, list);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    ///表单上传图片
    private void uploadImage(File file, Bitmap bitmap) {
        List<File> files = new ArrayList<>();
        files.add(file);
        // tag(this) ties the request to this activity, so OkGo can cancel it by tag.
        PostRequest request = OkGo.post("https://prize-api.example/admin/file/uploadpictureapp").tag(this)
                .isMultipart(true)//强制使用multipart/form-data表单上传
                .addFileParams("uploader_file", files);
        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String response, Call call, Response s1) {
                                // The compressed file is deleted as soon as any response arrives,
                                // before the status is checked, so a rejected upload needs a new
                                // photo.
                                file.delete();
                                if (response != null && !"".equals(response)) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        String status = object.getString("status");
                                        String message = object.getString("message");
                                        if ("1".equals(status)) {
                                            JSONObject object1 = object.getJSONObject("data");
                                            imgId = object1.getString("pic_id");
                                            object1.getString("path");
                                            // Shows the locally compressed bitmap instead of
                                            // reloading the image from the server, then swaps the
                                            // upload prompt back out.
                                            img.setImageBitmap(bitmap);
                                            img.setVisibility(View.VISIBLE);
                                            uptxt.setVisibility(View.GONE);
                                            ToastUtils.show(UpdatePrizeInfoAty.this, "上传成功");
                                        } else {
                                            ToastUtils.show(UpdatePrizeInfoAty.this, message);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Upload progress is not displayed.
                            @Override
                            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            }
                        }
        );
    }

}
