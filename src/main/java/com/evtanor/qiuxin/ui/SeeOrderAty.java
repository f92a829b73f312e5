/*
 * Shows the two images whose URLs arrive in one comma-separated img extra, and opens either one in
 * ShowImgActivity when it is tapped.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.StringUtils;

/**
 * 查看流水单
 */

public class SeeOrderAty extends BaseActivity {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    String imgUrl1;
    String imgUrl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seeorder_layout);
        ButterKnife.bind(this);
        titleTxt.setText("查看流水单");
        String imgs=getIntent().getStringExtra("img");
        // For "a,b,c", imgUrl1 is "a" and imgUrl2 is "c", the text before the first comma and
        // after the last one. With no comma, or an empty extra, nothing loads and both URLs stay
        // null, so a tap passes a null path.
        if (!StringUtils.isEmpty(imgs)&&imgs.contains(",")){
            imgUrl1=imgs.substring(0,imgs.indexOf(","));
            imgUrl2=imgs.substring(imgs.lastIndexOf(",")+1);
            ImageUtils.setImg(this,img1,imgUrl1);
            ImageUtils.setImg(this,img2,imgUrl2);
        }
    }


    /**
     * return_lin only closes the screen; each image id passes its saved URL as the path extra.
     */
    @OnClick({R.id.return_lin, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
            case R.id.img1:
                startActivity(new Intent(this,ShowImgActivity.class).putExtra("path",imgUrl1));
                break;
            case R.id.img2:
                startActivity(new Intent(this,ShowImgActivity.class).putExtra("path",imgUrl2));
                break;
        }
    }
}
