/*
 * Screen for adding a remittance or collection entry to the record named by the "id" intent extra.
 * The "type" extra picks the wording, and getInfo loads the account details and the current and
 * minimum amounts. The user then picks an amount and a date in child activities and attaches two
 * receipt images. Each image goes through the dialog, a permission check, the camera or gallery,
 * onActivityResult, Tiny compression and an upload whose returned path lands in imgPath1 or
 * imgPath2, chosen by imgType. clickBtn checks that everything is filled, submits it, and on
 * status "200" finishes and broadcasts action.
 */
package com.evtanor.qiuxin.ui;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.SelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.PermissionManager;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife.bind in onCreate, and the generated binding throws if the
 * layout lacks any bound id, so layout and fields must stay in step.
 */
public class AddmoneyRecordAty extends BaseActivity {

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
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.uptxt1)
    TextView uptxt1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.uptxt2)
    TextView uptxt2;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.img_lin1)
    LinearLayout imgLin1;
    @BindView(R.id.img_lin2)
    LinearLayout imgLin2;

    /**
     * Request codes for the camera and gallery intents, matched in onActivityResult to pick the
     * image source and to detect a cancelled pick.
     */
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    private final static int CODE_GALLERY_REQUEST = 0xa0;

    @BindView(R.id.sjmoney_txt)
    TextView sjmoneyTxt;
    @BindView(R.id.time_txt)
    TextView timeTxt;

    /**
     * Shows the dialog only while the activity is not finishing, so a late click does not open a
     * window on a closing screen; the dialog is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Record id from the intent, sent both with the info request and with the final submit.
     */
    String id;
    /**
     * Both stay null until getInfo succeeds; a null now_money makes the collection amount picker
     * do nothing in onViewClicked.
     */
    String min_fixed_money;
    String now_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guideapply_layout);
        ButterKnife.bind(this);

        // Falls back to 1 (remittance) when the extra is missing; any other value means
        // collection.
        recordType = getIntent().getIntExtra("type", 1);


        // The txt5 and txt6 texts set here double as placeholders: clickBtn and onViewClicked
        // detect them by the prompt words they contain, so changing these strings means changing
        // those checks too.
        if (recordType == 1) {
            txt5.setText("请输入汇款金额");
            txt6.setText("请选择汇款时间");
            sjmoneyTxt.setText("实际汇款金额");
            timeTxt.setText("汇款时间");
            titleTxt.setText("添加汇款记录");
        } else {
            txt5.setText("请输入收款金额");
            txt6.setText("请选择收款时间");
            sjmoneyTxt.setText("实际收款金额");
            timeTxt.setText("收款时间");
            titleTxt.setText("添加收款记录");
        }

        id = getIntent().getStringExtra("id");
        // Runs after id is read because the request sends it.
        getInfo();
    }

    /**
     * Posts id through HttpUtils.ResultDatas; on status "200" it caches min_fixed_money and
     * now_money and fills txt1 to txt4, otherwise it toasts the server message. A missing key
     * throws JSONException, which is only printed, so the views and fields keep their previous
     * values.
     */
    private void getInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/dlsSpotNetworkInfo", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        min_fixed_money = jsonObject1.getString("min_fixed_money");
                        now_money = jsonObject1.getString("now_money");

                        txt1.setText(jsonObject1.getString("user_name"));
                        txt2.setText(jsonObject1.getString("bank_account"));
                        txt4.setText(now_money);
                        txt3.setText(min_fixed_money);
                    } else {
                        ToastUtils.show(AddmoneyRecordAty.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 将list转换为String，以逗号分隔
     *
     * @param list
     */
    public String listToString(List<String> list) {
        // A null list gives null, an empty list gives "", and ["a","b","c"] gives "a,b,c".
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }


    int type = 0;
    /**
     * Permission request codes handed to PermissionManager and matched in
     * onRequestPermissionsResult; they are separate from the activity result codes above.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;

    //打开相机
    public void buttonCameraClick() {
        // The result is read as "permission missing": when false the camera opens at once, and
        // when true the REQUEST_CAMERA code lets onRequestPermissionsResult open it after the user
        // answers. An IOException from creating the file is only printed.
        boolean isNoCameraPermission = PermissionManager.checkCameraPermission(this, this, REQUEST_CAMERA);
        if (!isNoCameraPermission) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //打开相册
    public void buttonPictrueClick() {
        // Same pattern as the camera: the gallery opens now only when no permission is missing,
        // otherwise after a grant under REQUEST_CHOOSE_PHOTO.
        boolean isNoReadPermission = PermissionManager.checkPhotoPermission(this, this, REQUEST_CHOOSE_PHOTO);
        if (!isNoReadPermission) {
            openGallery();
        }
    }

    /**
     * 打开相机，并将文件输出到指定路径
     */
    private void openCamera() throws IOException {
        //调用相机
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture goes to a fixed file name; the camera branch of onActivityResult reads the
        // picture through FileManager.readpic rather than from the returned Intent.
        File file = FileManager.createFileIfNeed("filepath.png");
        // Up to API 23 a plain file Uri is passed; above that the file is shared through the
        // FileProvider authority packageName + ".fileProvider", which must match the provider
        // declared in the manifest, since newer Android rejects file Uris handed to other apps.
        Uri cameraUri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(file) : FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开图库
     */
    private void openGallery() {
        // The picked image's content Uri comes back as the Intent data read in the gallery branch
        // of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera needs every returned grant, and any denial toasts and stops; the gallery
        // checks only the first result, and an empty array counts as refused.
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
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "未开启相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private String selectTime;
    int imgType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 5, 2 and 3 come from the time and amount child activities and are handled
        // before the image branches, whatever the request code. A time of 1 is treated as "nothing
        // chosen" and leaves the fields untouched.
        if (resultCode == 5) {
            long mselecttime = data.getExtras().getLong("time");
            if (mselecttime == 1) {
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // selectTime, not the txt6 text, is the value clickBtn sends as remittance_time.
            selectTime = format.format(new Date(mselecttime));
            txt6.setText(selectTime);
            return;
        }
        if (resultCode == 2 || resultCode == 3) {
            // Both amount pickers (request 2 for remittance, 3 for collection) return the entered
            // text under "content", which replaces the placeholder in txt5.
            String content = data.getExtras().getString("content");
            txt5.setText(content);
            return;
        }

        // A cancelled camera or gallery pick brings back the placeholder layout of the slot named
        // by imgType and hides its image view; imgPath1 or imgPath2 keeps any earlier upload.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == CODE_CAMERA_REQUEST || requestCode == CODE_GALLERY_REQUEST) {
                if (imgType == 0) {
                    imgLin1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.GONE);
                } else {
                    imgLin2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                }
                Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other result code is treated as success. Both sources are compressed by Tiny at
            // quality 20 into a new file and passed to sendCropImage; a failed compression drops
            // the image without a message.
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    try {
                        // A null Intent or Uri throws here and is caught and printed by the
                        // surrounding catch.
                        Uri uril = data.getData();
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        options.quality = 20;
                        Tiny.getInstance().source(uril).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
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
                    break;
                case CODE_CAMERA_REQUEST:
                    /** 判断sd卡是否存在 */
                    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    if (!sdCardExist) {
                        return;
                    }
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
                    break;
                default:
                    break;
            }
            // super.onActivityResult runs only on this non-cancelled path, never after the early
            // returns above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The bitmap is kept only to display after a successful upload; path is Tiny's compressed
     * output file.
     */
    private void sendCropImage(final Bitmap bitmap, String path) {
        uploadImage(new File(path), bitmap);
    }

    /**
     * Sends one file as the multipart field "image", tagged with this activity. imgType is read
     * when the response arrives, not when the upload starts, so the result fills whichever slot
     * was chosen last.
     */
    private void uploadImage(final File file, final Bitmap bitmap) {
        List<File> files = new ArrayList<>();
        files.add(file);
        PostRequest post = OkGo.<String>post("https://api.example:82/mobile/upload").tag(this);
        post.isMultipart(true).addFileParams("image", files).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The compressed file is deleted on any successful HTTP response, before the body
                // is checked.
                file.delete();
                // An empty body ends here with no toast and no slot update.
                if (s == null || "".equals(s)) {

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        // The message value is not used, but a missing "message" key still throws
                        // here and skips the update.
                        jsonObject.getString("message");
                        if ("200".equals(status)) {
                            // "data" holds the server-side image path that clickBtn later submits.
                            String imgPath = jsonObject.getString("data");
                            if (imgType == 0) {
                                img1.setImageBitmap(bitmap);
                                imgPath1 = imgPath;
                            } else {
                                img2.setImageBitmap(bitmap);
                                imgPath2 = imgPath;
                            }
                            if (imgType == 0) {
                                imgLin1.setVisibility(View.GONE);
                                img1.setVisibility(View.VISIBLE);
                            } else {
                                imgLin2.setVisibility(View.GONE);
                                img2.setVisibility(View.VISIBLE);
                            }
                            ToastUtils.show(AddmoneyRecordAty.this, "上传成功");
                        } else {
                            ToastUtils.show(AddmoneyRecordAty.this, "上传失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }

            // After the failure toast, an error body, when there is one, is read and discarded.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(AddmoneyRecordAty.this, "上传失败");
                if (response == null) {
                    return;
                }
                try {
                    response.body().string();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Server paths of the two uploaded receipts; both must be set before clickBtn submits,
     * whatever the record type.
     */
    private String imgPath1;
    private String imgPath2;
    /**
     * Rebuilt on every submit, in the order imgPath1 then imgPath2.
     */
    List<String> imgUrls;
    /**
     * Default only; onCreate overwrites it from the intent.
     */
    int recordType = 1;

    /**
     * Checks run in order amount, time, first image, second image, and the first failure toasts
     * and returns. Amount and time count as missing while txt5 and txt6 still contain the prompt
     * words set in onCreate.
     */
    private void clickBtn() {
        HttpParams httpParams = new HttpParams();
        String documentary_money = txt5.getText().toString().trim(); //汇款金额
        String remittance_time = txt6.getText().toString().trim();   //汇款日期

        if (documentary_money.contains("请输入")) {
            if (recordType == 1) {
                ToastUtils.show(this, "请输入汇款金额");
            } else {
                ToastUtils.show(this, "请输入收款金额");
            }
            return;
        }
        if (remittance_time.contains("请选择")) {
            if (recordType == 1) {
                ToastUtils.show(this, "请选择汇款时间");
            } else {
                ToastUtils.show(this, "请选择收款时间");
            }
            return;
        }

        if (StringUtils.isEmpty(imgPath1)) {
            ToastUtils.show(this, "请上传汇款流水单");
            return;
        }
        if (StringUtils.isEmpty(imgPath2)) {
            ToastUtils.show(this, "请上传收款流水单");
            return;
        }
        imgUrls = new ArrayList<>();
        imgUrls.add(imgPath1);
        imgUrls.add(imgPath2);

        // The amount is sent as the trimmed txt5 text and the time as selectTime. Both image paths
        // go as the repeated remittance_pictures[] field.
        httpParams.put("id", id);
        httpParams.put("documentary_money", documentary_money);  //实际汇款金额
        httpParams.put("remittance_time", selectTime);  //实际汇款时间
        httpParams.put("type", recordType);
        HttpUtils.ResultDatasBySZ(this, "https://api.example:82/mobile/dlsAddSpotRemittance", httpParams, "remittance_pictures[]", imgUrls, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // On status "200" the activity finishes and broadcasts action so that
                    // registered receivers learn of the new entry; any other status only toasts
                    // the server message.
                    if ("200".equals(status)) {
                        ToastUtils.show(AddmoneyRecordAty.this, message);
                        finish();
                        sendBroadcast(new Intent(action));
                    } else {
                        ToastUtils.show(AddmoneyRecordAty.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Receivers must register for this exact string to hear about a successful submit.
     */
    public static final String action = "jason.broadcast.action";


    /**
     * Single handler for every listed id, wired by the generated ViewBinding.
     */
    @OnClick({R.id.money_rel, R.id.btn, R.id.img1, R.id.img2, R.id.return_lin, R.id.time_rel,R.id.img_lin1,R.id.img_lin2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.money_rel:
                // The placeholder is turned into "" so the picker opens empty rather than with
                // prompt text.
                String documentary_money = txt5.getText().toString().trim(); //汇款金额
                if(documentary_money.contains("请输入")){
                    documentary_money= "";
                }
                // Remittance opens the picker with type 2 and request 2. Collection uses type 3
                // and request 3 and passes now_money as a float limit (e.g. "150.5" gives 150.5f).
                // It does nothing until getInfo has set now_money, and it throws
                // NumberFormatException if that value is not numeric.
                if (recordType == 1) {
                    startActivityForResult(new Intent(this, UpdateNumActivity.class).putExtra("num",documentary_money).putExtra("type", 2), 2);
                } else if (now_money != null) {
                    startActivityForResult(new Intent(this, UpdateNumActivity.class).putExtra("num",documentary_money).putExtra("type", 3).putExtra("money", Float.valueOf(now_money)), 3);
                }
                break;
            case R.id.time_rel:
                // The time picker must return result code 5 with a "time" long, handled at the top
                // of onActivityResult.
                startActivityForResult(new Intent(this, TimeSelectAty.class).putExtra("check", 5), 5);
                break;
            case R.id.img1:
            case R.id.img_lin1:
                // imgType is set before the dialog so the permission, activity-result and upload
                // callbacks fill slot 0; in the dialog, position 0 opens the camera and position 1
                // the gallery.
                imgType = 0;
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                buttonCameraClick();
                                break;
                            case 1:
                                buttonPictrueClick();
                                break;
                        }

                    }
                }, names);
                break;
            case R.id.img2:
            case R.id.img_lin2:
                // Same flow as above for slot 1 (imgPath2, img2, imgLin2).
                imgType = 1;
                List<String> names1 = new ArrayList<>();
                names1.add("拍照");
                names1.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                buttonCameraClick();
                                break;
                            case 1:
                                buttonPictrueClick();
                                break;
                        }

                    }
                }, names1);
                break;
            case R.id.btn:
                clickBtn();
                break;
        }
    }
}
