/*
 * A remittance-review screen that shows a CommonModel passed in the intent's "info" extra. It
 * either displays a finished record read-only or collects an amount, a date and two receipt images
 * and submits them. In edit mode, amount and date come back from UpdateNumActivity and
 * TimeSelectAty through onActivityResult. For images, imgType records which of the two slots is
 * active while the camera or gallery runs; the result is compressed with Tiny, uploaded by
 * uploadImage, and the returned server path goes into imgPath1 or imgPath2. clickBtn checks all
 * four inputs and posts them to one of two review endpoints chosen by level. Permission prompts
 * come back through onRequestPermissionsResult, which reopens the camera or gallery once access is
 * granted.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evtanor.qiuxin.model.CommonModel;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.MApplication;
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

public class GuideApplyAty extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.three_txt)
    TextView threeTxt;
    @BindView(R.id.txt_lin)
    LinearLayout txtLin;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.fh_txt)
    TextView fhTxt;
    @BindView(R.id.rl_img)
    ImageView rlImg;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txt6)
    TextView txt6;
    @BindView(R.id.tz_img)
    ImageView tzImg;
    @BindView(R.id.lc_line)
    View lcLine;
    @BindView(R.id.lc_rel)
    RelativeLayout lcRel;
    @BindView(R.id.money_rel)
    RelativeLayout moneyRel;
    @BindView(R.id.img_lin1)
    LinearLayout imgLin1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img_lin2)
    LinearLayout imgLin2;
    @BindView(R.id.img2)
    ImageView img2;
    /**
     * 1 unless the shared preference "type" equals "4", in which case 2; clickBtn uses it to pick
     * the submission endpoint.
     */
    int level;


    /**
     * Single dispatcher for all bound clicks; in read-only mode (playOrdered) image taps open a
     * viewer and the amount and time rows do nothing.
     */
    @OnClick({R.id.return_lin, R.id.btn, R.id.img1, R.id.img2, R.id.img_lin1, R.id.img_lin2, R.id.money_rel, R.id.time_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.btn://提交
                clickBtn();
                break;
            case R.id.img1:
            case R.id.img_lin1://点击进行拍照
                // A finished record is only viewed: the stored path is handed to ShowImgActivity
                // and no new image can replace it.
                if (playOrdered) {
                    startActivity(new Intent(GuideApplyAty.this, ShowImgActivity.class)
                            .putExtra("path", imgPath1));
                    return;
                }
                // Must be set before the picker opens, because the later upload callback reads
                // imgType to decide which slot receives the image.
                imgType = 0;
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");

                // Positions follow the list order: 0 is the first entry (camera), 1 the second
                // (album).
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
                }, list);
                break;

            case R.id.img2:
            case R.id.img_lin2://点击进行拍照
                if (playOrdered) {
                    startActivity(new Intent(GuideApplyAty.this, ShowImgActivity.class)
                            .putExtra("path", imgPath2));
                    return;
                }
                // Same flow as the first slot, but imgType 1 routes the uploaded image into img2
                // and imgPath2.
                imgType = 1;
                List<String> list2 = new ArrayList<>();
                list2.add("拍照");
                list2.add("相册");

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
                }, list2);
                break;

            case R.id.money_rel:
                if (playOrdered) return;
                // The amount comes back with result code 4 and a "content" extra, which
                // onActivityResult writes into txt5.
                startActivityForResult(new Intent(GuideApplyAty.this, UpdateNumActivity.class)
                        .putExtra("num", "").putExtra("type",4), 4);
                break;
            case R.id.time_rel://时间
                if (playOrdered) return;
                // The date comes back with result code 6 and a "time" extra in milliseconds, which
                // onActivityResult formats into selectTime and txt6.
                startActivityForResult(new Intent(GuideApplyAty.this, TimeSelectAty.class)
                        .putExtra("check",6), 6);
                break;
        }
    }

    /**
     * Checks run in order (amount, date, first image, second image); the first failure shows a
     * toast and returns before any request is made. Amount and date count as missing while their
     * text still contains the "请输入" prompt.
     */
    private void clickBtn() {
        HttpParams params = new HttpParams();
        String money=txt5.getText().toString().trim();
        if (money.contains("请输入")){
            ToastUtils.show(this,"请输入汇款金额");
            return;
        }
        String time=txt6.getText().toString().trim();
        if (time.contains("请输入")){
            ToastUtils.show(this,"请输入汇款时间");
            return;
        }
        if (StringUtils.isEmpty(imgPath1)){
            ToastUtils.show(this,"请上次汇款流水单");
            return;
        }
        if (StringUtils.isEmpty(imgPath2)){
            ToastUtils.show(this,"请上传收款流水单");
            return;
        }

        // Order matters: imgPath1 is the remittance slip and imgPath2 the receipt, and both are
        // sent in this order under "remittance_pictures[]".
        imgUrls = new ArrayList<>();
        imgUrls.add(imgPath1);
        imgUrls.add(imgPath2);
        listToString(imgUrls);
        params.put("customer_apply_id", id);
        params.put("documentary_money", money);
        // The date sent is selectTime from onActivityResult, not the text shown in txt6.
        params.put("remittance_time", selectTime);
        params.put("type","1");
        String url;
        if (level==1){
            url="https://api.example:82/mobile/dlsCustomersReviewRemittance";
        }else {
            url="https://api.example:82/mobile/spotCustomersReviewRemittance";
        }
        // On status "200" the server message is shown and the screen closes; any other status
        // shows the message and stays open; a reply that is not valid JSON is only printed.
        HttpUtils.ResultDatasBySZ(this,url,
                params, "remittance_pictures[]", imgUrls, new HttpUtils.Callback() {
                    @Override
                    public void callback(final String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            String message = object.getString("message");
                            if ("200".equals(status)) {
                                ToastUtils.show(GuideApplyAty.this, message);
                                finish();
                            } else {
                                ToastUtils.show(GuideApplyAty.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guideapply_layout);
        ButterKnife.bind(this);
        titleTxt.setText("汇款审核");
        lcRel.setVisibility(View.GONE);
        lcLine.setVisibility(View.GONE);
        // Any stored type other than "4", including a missing one, gives level 1.
        if (!"4".equals(MApplication.mSharedPref.getSharePrefString("type"))){
            level = 1;
        }else {
            level = 2;
        }
        // Requires the intent extras to carry a CommonModel under "info"; without extras this line
        // throws.
        CommonModel model = (CommonModel) getIntent().getExtras().get("info");
        playOrdered = model.isIs_play_ordered();
        // Read-only mode: the stored amount, the images and the back-link text are shown, and the
        // submit button is hidden.
        if (playOrdered){
            threeTxt.setText("跟单金额");
            txtLin.setVisibility(View.VISIBLE);
            tzImg.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            fhTxt.setVisibility(View.VISIBLE);
            txt5.setText(StringUtils.stringByMoney(model.getDocumentary_money()));
            btn.setVisibility(View.GONE);
            txt6.setText(model.getId());
            String pictures = model.getRemittance_pictures();
            if (!StringUtils.isEmpty(pictures)){
                // With a comma, slot 1 gets the text before the first comma and slot 2 the text
                // after the last; for example "a.jpg,b.jpg" gives "a.jpg" and "b.jpg", and "a,b,c"
                // gives "a" and "c". Without a comma the whole string fills slot 1 and slot 2
                // keeps its placeholder.
                if (pictures.contains(",")){
                    imgPath1=pictures.substring(0,pictures.indexOf(","));
                    imgPath2=pictures.substring(pictures.lastIndexOf(",")+1);
                    ImageUtils.setImg(this,img1,imgPath1);
                    ImageUtils.setImg(this,img2,imgPath2);
                    img1.setVisibility(View.VISIBLE);
                    imgLin1.setVisibility(View.GONE);
                    img2.setVisibility(View.VISIBLE);
                    imgLin2.setVisibility(View.GONE);
                }else {
                    imgPath1=pictures;
                    ImageUtils.setImg(this,img1,pictures);
                    img1.setVisibility(View.VISIBLE);
                    imgLin1.setVisibility(View.GONE);
                }
            }
            btn.setVisibility(View.GONE);
        }
        // Sent later as customer_apply_id in clickBtn.
        id = model.getId();
        txt1.setText(model.getRecommend());
        txt2.setText(model.getTouzhu_money());
        txt3.setText(StringUtils.stringByMoney(model.getF_order_number()));
    }
    /**
     * Joins with commas, adding a separator before every element except the first; for example
     * ["x","y"] gives "x,y", an empty list gives "" and a null list returns null.
     */
    public String listToString(List<String> stringList){
        if (stringList==null) {
            return null;
        }
        StringBuilder result=new StringBuilder();
        boolean flag=false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            }else {
                flag=true;
            }
            result.append(string);
        }
        return result.toString();
    }
    private String selectTime;
    private static final int REQUEST_CHOOSE_PHOTO = 2;
    private static final int REQUEST_CAMERA = 1;
    List<String> imgUrls;
    boolean playOrdered;
    String id;

    /**
     * The dialog is always built and returned but only shown while the activity is not finishing.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Opens the camera at once only when the check returns false; otherwise the REQUEST_CAMERA
     * branch of onRequestPermissionsResult opens it once the user grants access.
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
     * The capture is written to the file FileManager provides. When it succeeds, sendCapImage
     * compresses the picture from FileManager.readpic().
     */
    private void openCamera() throws IOException {
        // 激活相机
        Intent intent = new Intent();

        intent.setAction("android.media.action.IMAGE_CAPTURE");
        // 创建文件
        File file = FileManager.createFileIfNeed("filepath.png");
        Uri uri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);

    }

    /**
     * 161 and 160; they differ from the result codes 4 and 6 that onActivityResult checks first.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    int type = 0;
    int imgType = 0;//0是上传汇款流水,1是收款流水
    private String imgPath1, imgPath2;

    private void openGallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 开启一个带有返回值的Activity，请求码为CODE_GALLERY_REQUEST
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA://相机的请求码返回判断
                // Any denied permission aborts with a toast. An empty result array passes the loop
                // and opens the camera.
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
            case REQUEST_CHOOSE_PHOTO://相册的请求码返回判断
                // Only the first result is checked; an empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(this, "未开启相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Date and amount are recognised by resultCode, not requestCode, while camera and gallery
        // results are matched by requestCode below. A returned time of exactly 1 is taken as no
        // selection and leaves everything unchanged.
        if (resultCode==6){
            Bundle bundle = data.getExtras();
            long time = bundle.getLong("time");
            if (time==1){
                return;
            }

            // 创建 SimpleDateFormat 实例，定义格式
            // 使用 format 方法进行转换
            selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
            txt6.setText(selectTime);
            return;
        }
        // This branch does not return. Since requestCode 4 matches neither camera nor gallery, the
        // later checks do nothing more with it.
        if (resultCode==4){
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            StringUtils.stopByFloat(content);
            txt5.setText(content);
        }
        // A cancelled camera or gallery request puts back the placeholder layout of whichever slot
        // imgType marks as active.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == CODE_CAMERA_REQUEST
                    || requestCode == CODE_GALLERY_REQUEST) {
                if (imgType == 0) {
                    imgLin1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.GONE);
                }else{
                    imgLin2.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                }
                Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            }
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                sendCapImage();
                break;
            case CODE_GALLERY_REQUEST:
                sendGalleryImage(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void sendCapImage() {
        // Without mounted external storage the captured image is ignored with no message.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Quality 20 trades size for detail; the callback gets the compressed bitmap and its
        // output path, and a failed compression is dropped silently.
        options.quality = 20;
        Tiny.getInstance().source(FileManager.readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
            @Override
            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                if (!isSuccess) return;
                sendCropImage(bitmap, outfile);
            }
        });
    }

    private void sendGalleryImage(Intent data) {
        // Also catches the case where data is null, so a gallery result without an intent does
        // nothing.
        try {
            Uri selectedImage = data.getData();
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.quality = 20;
            Tiny.getInstance().source(selectedImage).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                    if (!isSuccess) return;
                    sendCropImage(bitmap, outfile);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendCropImage(Bitmap bitmap, String outfile) {
        File file = new File(outfile);
        uploadImage(file, bitmap);
    }

    /**
     * Posts the file as a multipart "image" field; tag(this) groups the request under this
     * activity for OkGo's cancel-by-tag. On status "200" the response's "data" string is the
     * server path stored for the slot that imgType marks at the moment the response arrives.
     */
    private void uploadImage(final File file, final Bitmap bitmap) {
        List<File> files = new ArrayList<>();
        files.add(file);

        OkGo.<String>post("https://api.example:82/mobile/upload")
                .tag(this)
                .isMultipart(true)
                .addFileParams("image", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // The compressed file is deleted as soon as any success callback arrives,
                        // whatever the status.
                        file.delete();
                        if (data != null && !"".equals(data)) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String status = object.getString("status");
                                object.getString("message");
                                if ("200".equals(status)) {
                                    String path = object.getString("data");
                                    if (imgType == 0) {
                                        img1.setImageBitmap(bitmap);
                                       imgPath1=path;
                                    }else{
                                        img2.setImageBitmap(bitmap);
                                        imgPath2=path;
                                    }
                                    // Swaps the slot's placeholder layout for the image view,
                                    // mirroring the cancel branch in onActivityResult.
                                    if (imgType == 0) {
                                        imgLin1.setVisibility(View.GONE);
                                        img1.setVisibility(View.VISIBLE);
                                    }else{
                                        imgLin2.setVisibility(View.GONE);
                                        img2.setVisibility(View.VISIBLE);
                                    }
                                    ToastUtils.show(GuideApplyAty.this, "上传成功");
                                } else {
                                    ToastUtils.show(GuideApplyAty.this, "上传失败");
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
}
