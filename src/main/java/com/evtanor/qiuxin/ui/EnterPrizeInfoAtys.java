/*
 * Screen where the user enters prize-redemption details for one of the site's orders and submits
 * them. On start it loads the site's order numbers; picking one from the drop-down popup loads
 * that order's plan text into numTxt. A camera or gallery photo is compressed and uploaded, and a
 * successful upload stores the returned image id. clickSubmit then posts the site, order, amount,
 * image id and plan text. The steps share state: mItems and olist are filled in the same order so
 * one list position indexes both, odd_num is set on selection, and imgId is set only by a
 * successful upload, so submit is refused until an order, an amount and an image exist.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.SelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.OddNumModel;
import com.evtanor.qiuxin.model.PlanModel;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.PermissionManager;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterPrizeInfoAtys extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.spinner1)
    TextView spinner1;
    @BindView(R.id.money_edt)
    EditText moneyEdt;
    @BindView(R.id.nums_txt)
    TextView numTxt;
    @BindView(R.id.uptxt)
    TextView uptxt;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Read from shared preferences under "id" in onCreate and sent as "site_id" by getOddNum and
     * clickSubmit.
     */
    private String site_id;
    /**
     * Order beans from getOddNum, in the same order as mItems, so a popup position picks both the
     * label and its order_detail_id.
     */
    List<OddNumModel.DataBean> olist;
    /**
     * Labels shown in the popup; getOddNum only appends to it and never clears it.
     */
    List<String> mItems;

    private ListView mTypeLv;
    /**
     * order_detail_id of the selected order as a string, for example 57 becomes "57"; stays null
     * until a popup item is chosen and is sent as "odd_num" on submit.
     */
    private String odd_num;
    /**
     * Built again by initSelectPopup on every spinner click.
     */
    private PopupWindow typeSelectPopup;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int REQUEST_CODE_CROP = 0xa2;
    /**
     * Target file for the camera, set by openCamera and read back when CODE_CAMERA_REQUEST
     * returns.
     */
    File tempFile;
    private File pictureFile;
    /**
     * Request codes for the permission checks, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;
    /**
     * Empty until uploadImage gets a "1" status back; clickSubmit rejects submission while it is
     * empty.
     */
    private String imgId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprizeinfo_layout);
        ButterKnife.bind(this);
        titleTxt.setText("录入兑奖信息");

        // Must be read before getOddNum runs, because that request sends site_id.
        site_id = MApplication.mSharedPref.getSharePrefString("id");
        // Both lists exist before the request starts, so the async callback can append to them.
        olist = new ArrayList<>();
        mItems = new ArrayList<>();
        getOddNum();
        // The popup is rebuilt on each click so it uses the current mItems and the spinner's
        // current width.
        spinner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSelectPopup(spinner1);
                // initSelectPopup returns early without building a popup when mItems is empty, so
                // typeSelectPopup can still be null on the first clicks; the check keeps a null or
                // already visible popup from being shown.
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    // Drops the list 10 px below the spinner, left edges aligned.
                    typeSelectPopup.showAsDropDown(spinner1, 0, 10);
                }
            }
        });

    }

    /**
     * Loads the plan for one order and shows it in numTxt. The text is shown only when the status
     * is "1"; any other status toasts the server message, and parse errors are only printed.
     */
    private void getPlan(int orderDetailId) {

        HttpParams params = new HttpParams();
        params.put("order_detail_id", orderDetailId);

        HttpUtils.ResultDatas("https://api.prize.example:82/v1/getPlan", params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {

                try {
                    JSONObject res = new JSONObject(result);
                    String status = res.getString("status");
                    String message = res.getString("message");

                    if ("1".equals(status)) {
                        JSONObject data = res.getJSONObject("data");
                        if (data != null) {
                            // The whole body is parsed again with Gson so PlanModel can read the
                            // "data" object it holds.
                            PlanModel planModel = new Gson().fromJson(result, PlanModel.class);
                            PlanModel.DataBean data1 = planModel.getData();
                            String type = data1.getType();
                            String recommend = data1.getRecommend();
                            // Null fields become "" so the text never reads "null"; type "A" with
                            // recommend null gives "A    ".
                            type = type == null ? "" : type;
                            recommend = recommend == null ? "" : recommend;
                            // This text is later sent as "recommend" by clickSubmit, so it must
                            // come from the chosen order.
                            numTxt.setText(type + "    " + recommend);
                        }
                    } else {
                        Toast.makeText(EnterPrizeInfoAtys.this, message, Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Loads the site's orders. With status "1" and a non-empty data array, olist takes the parsed
     * list and each order_number is appended to mItems in the same index order.
     */
    private void getOddNum() {
        HttpParams params = new HttpParams();
        params.put("site_id", site_id);

        HttpUtils.ResultDatas("https://api.prize.example:82/v1/getOddNum", params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {

                try {
                    JSONObject res = new JSONObject(result);
                    String status = res.getString("status");
                    String message = res.getString("message");

                    if ("1".equals(status)) {
                        JSONArray data = res.getJSONArray("data");
                        if (data.length() > 0) {
                            OddNumModel oddNumModel = new Gson().fromJson(result, OddNumModel.class);
                            List<OddNumModel.DataBean> list1 = oddNumModel.getData();
                            if (list1.size() > 0) {
                                // olist is replaced while mItems is appended to; the indexes still
                                // match because mItems starts empty and this request runs once,
                                // from onCreate.
                                olist = list1;
                                for (int i = 0; i < list1.size(); i++) {

                                    OddNumModel.DataBean dataBean = list1.get(i);
                                    String order_number = dataBean.getOrder_number();//订单号
                                    mItems.add(order_number);

                                }
                            }

                        } else {
                            // An empty list puts the server message into the spinner text, which
                            // clickSubmit then checks before sending anything.
                            spinner1.setText(message);
                        }
                    } else {
                        Toast.makeText(EnterPrizeInfoAtys.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds the drop-down for txt from mItems. Choosing an item records the order, starts
     * getPlan, shows the label and closes the popup.
     */
    private void initSelectPopup(final TextView txt) {
        mTypeLv = new ListView(this);
        // Shows the same "暂无数据" text that clickSubmit looks for, and leaves typeSelectPopup as it
        // was.
        if (mItems.size() <= 0) {
            ToastUtils.show(EnterPrizeInfoAtys.this, "暂无数据");
            return;
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(EnterPrizeInfoAtys.this, R.layout.spinner_item, mItems);
        mTypeLv.setAdapter(adapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // One position indexes both lists, which relies on getOddNum filling them in the
                // same order.
                String s = mItems.get(position);
                OddNumModel.DataBean dataBean = olist.get(position);

                odd_num = dataBean.getOrder_detail_id() + "";
                // getPlan is asynchronous, so numTxt changes after the popup has closed.
                getPlan(dataBean.getOrder_detail_id());
                txt.setText(s);
                typeSelectPopup.dismiss();
            }
        });

        // The popup is as wide as the spinner and as tall as its content; focusable so the list
        // receives touches.
        typeSelectPopup = new PopupWindow(mTypeLv, txt.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with outside-touchable so that a touch outside the popup
        // dismisses it.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_corner);
        typeSelectPopup.setBackgroundDrawable(drawable);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }

    @OnClick({R.id.return_lin, R.id.submitbtn, R.id.uptxt, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.uptxt:
            case R.id.img:
                // The placeholder text is swapped for the image view as soon as a source is
                // chosen; onActivityResult swaps them back if the picker is cancelled.
                uptxt.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                List<String> list1 = new ArrayList<>();
                list1.add("拍照");
                list1.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow list1: 0 is the camera entry, 1 the album entry.
                        switch (position) {
                            case 0:
                                buttonCameraClick();
                                break;
                            case 1:
                                buttonPictrueClick();
                                break;
                        }
                    }
                }, list1);
                break;
            case R.id.submitbtn:
                clickSubmit();
                break;
        }
    }


    /**
     * The camera opens at once only when checkCameraPermission returns false. Otherwise it relies
     * on onRequestPermissionsResult, which opens it for REQUEST_CAMERA once no result is denied.
     */
    public void buttonCameraClick() {
        if (!PermissionManager.checkCameraPermission(EnterPrizeInfoAtys.this, this, REQUEST_CAMERA)) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as buttonCameraClick, with REQUEST_CHOOSE_PHOTO handled in
     * onRequestPermissionsResult.
     */
    public void buttonPictrueClick() {
        if (!PermissionManager.checkPhotoPermission(EnterPrizeInfoAtys.this,
                this, REQUEST_CHOOSE_PHOTO)) {
            openGallery();
        }
    }

    private void openCamera() throws IOException {

        // Named by the current time in milliseconds, as "<millis>.jpg" in the external storage
        // root, so each shot gets a new file.
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");

        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断版本 大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri pictureUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    pictureUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));

        }
        // The photo is written to tempFile rather than returned in the result Intent.
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /**
     * Asks a crop activity for a square (1:1) crop scaled to 200x200, returned as a bitmap in the
     * result extras because "return-data" is true; the result comes back as REQUEST_CODE_CROP.
     */
    public void cropPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera needs every requested permission; any denial shows a toast and stops.
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(EnterPrizeInfoAtys.this, "why ??????", Toast.LENGTH_SHORT).show();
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
                // The gallery needs a non-empty result whose first entry is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
        }
    }

    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel from any of the three requests restores the placeholder text and hides the
        // image view.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
            uptxt.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            return;
        }
        if (requestCode == CODE_CAMERA_REQUEST) {
            // With external storage not mounted, the camera result is dropped and tempFile is not
            // read.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Quality 20 keeps the file small before upload; if compression fails, nothing is
            // uploaded.
            options.quality = 20;

            Tiny.getInstance().source(tempFile.getPath()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                @Override
                public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                    if (!isSuccess) {
                        return;
                    }
                    // Passes the compressed bitmap and output path on to uploadImage.
                    sendCropImage(bitmap, outfile);

                }
            });


        } else if (requestCode == CODE_GALLERY_REQUEST) {

            try {

                // The picked image's content Uri; it goes through the same compress-and-upload
                // path as the camera photo.
                Uri uri = data.getData();
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.quality = 20;

                Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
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
        } else if (requestCode == REQUEST_CODE_CROP) {
            //裁剪
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The cropped bitmap is saved as "cropImg<millis>.jpg", compressed and only
                // displayed; this branch does not upload it or change imgId.
                Bitmap bitmap = extras.getParcelable("data");
                String fileName = "cropImg" + Calendar.getInstance().getTimeInMillis();
                String filePath = saveImage(fileName, bitmap);
                try {
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    options.quality = 20;

                    Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                            img.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }


    }


    /**
     * Writes bitmap as a JPEG at quality 100 into the external storage root and returns its
     * absolute path, or null when writing throws an IOException.
     */
    private String saveImage(String fileName, Bitmap bitmap) {
        File importPath = new File(Environment.getExternalStorageDirectory().getPath());
        if (!importPath.exists()) importPath.mkdir();

        fileName += ".jpg"; //扩展名
        File outFile = new File(importPath, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Re-encodes bitmap as JPEG until it is at most 2048 KB, writes the bytes to file and uploads
     * the file with the decoded result.
     */
    public void qualityCompress(Bitmap bitmap, File file) {

        //质量压缩方法
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //第一个参数：压缩的格式，可以为JPEG、PNG、WEBP。第二个参数：压缩的质量，1~100。第三个参数：压缩的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断压缩后图片是否超过限制，超过2M继续压缩
        int quality = 90;
        // Size is counted in whole KB by integer division, so 2,098,175 bytes gives 2048 and stops
        // the loop, while 2,200,000 gives 2148 and runs another pass.
        while ((baos.toByteArray().length / 1024) > 2048) {
            //清空baos并重新设置质量为quality
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // The decrement comes after encoding, so the passes use quality 90, then 80, and so
            // on.
            quality -= 10;
        }
        //将bitmap压缩后的数据转换为inputStream,然后解析为bitmap
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        // The bitmap decoded from the compressed bytes is the one passed to uploadImage.
        Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream, null, null);


        //保存图片到文件中再上传服务器
        try {
            FileOutputStream fout = new FileOutputStream(file);
            byte[] bytes = baos.toByteArray();
            fout.write(bytes);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        uploadImage(file, bitmap1);


    }

    /**
     * The compressor's output path becomes the file to upload, and bitmap is what img shows once
     * the upload succeeds.
     */
    private void sendCropImage(Bitmap bitmap, String outfile) {
        File file = new File(outfile);
        uploadImage(file, bitmap);
    }

    /**
     * Checks in order: an order is chosen, an amount is given, an image was uploaded. The first
     * failing check shows its toast and stops before any request.
     */
    private void clickSubmit() {
        String odd_text = spinner1.getText().toString();
        // contains() rejects any spinner text that includes either placeholder, including the
        // "暂无数据" text set by the empty-data paths.
        if (odd_text.contains("暂无数据")) {
            ToastUtils.show(EnterPrizeInfoAtys.this, "暂无单号");
            return;
        }
        if (odd_text.contains("请选择")) {
            ToastUtils.show(EnterPrizeInfoAtys.this, "请选择单号!");
            return;
        }


        // The amount is only trimmed and checked for being non-empty; its format is not checked
        // here.
        String money = moneyEdt.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show(EnterPrizeInfoAtys.this, "请输入金额!");
            return;
        }
        if (StringUtils.isEmpty(imgId)) {
            ToastUtils.show(EnterPrizeInfoAtys.this, "请上传兑奖图片!");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("site_id", site_id);
        params.put("odd_num", odd_num);//订单号
        params.put("money", money);
        params.put("image", imgId);
        // Sends numTxt's current text, which getPlan filled for the last chosen order.
        params.put("recommend", numTxt.getText().toString());

        HttpUtils.ResultDatas("https://api.prize.example:82/v1/inputChangeInfo", params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {

                try {

                    JSONObject res = new JSONObject(result);
                    String status = res.getString("status");
                    String message = res.getString("message");
                    if ("1".equals(status)) {
                        ToastUtils.show(EnterPrizeInfoAtys.this, "提交成功!");
                        // On success this screen closes and ChangeInfoAty opens; any other status
                        // toasts the server message and keeps the form.
                        finish();
                        Intent intent = new Intent(EnterPrizeInfoAtys.this, ChangeInfoAty.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(EnterPrizeInfoAtys.this, message, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // A dialog shown on a finishing activity can fail to attach its window, so it is built but
        // not shown then; it is still returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Uploads one file as multipart field "uploader_file". A "1" status stores pic_id in imgId and
     * shows bmap in img.
     */
    private void uploadImage(final File file, final Bitmap bmap) {
        List<File> files = new ArrayList<>();
        files.add(file);
        OkGo.post("https://api.prize.example/admin/file/uploadpictureapp")
                .tag(this)
                .isMultipart(true)
                .addFileParams("uploader_file", files)//多张图片添加，key相同
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        // The local file is deleted on every successful HTTP response, before the
                        // body is parsed, so it is gone even when the status is not "1".
                        file.delete();
                        if (result != null && !("").equals(result)) {

                            try {
                                JSONObject res = new JSONObject(result);
                                String status = res.getString("status");
                                String message = res.getString("message");

                                if ("1".equals(status)) {

                                    JSONObject data = res.getJSONObject("data");
                                    // Setting imgId is what later lets clickSubmit pass its image
                                    // check.
                                    imgId = data.getString("pic_id");
                                    // The value is not used, but getString throws when "path" is
                                    // missing; imgId is already set by then, yet the image and
                                    // toast are skipped.
                                    data.getString("path");


                                    img.setImageBitmap(bmap);
                                    ToastUtils.show(EnterPrizeInfoAtys.this, "上传成功");


                                } else {
                                    ToastUtils.show(EnterPrizeInfoAtys.this, message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调进度
                    }
                });

    }
}
