/*
 * Shows the page named by the "url" extra in an X5WebView, with the "title" extra as its heading.
 * It exposes a JavaScript object named "common" whose back() lets the page close this screen. The
 * web view is destroyed in onDestroy before the activity itself is torn down.
 */
package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.X5WebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.x5_webview)
    X5WebView mX5WebView;
    @BindView(R.id.title_txt)
    TextView title;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        title.setText(intent.getStringExtra("title"));
        // Hardware acceleration is requested before the page loads.
        initHardwareAccelerate();
        // Registered before loadUrl so the page's scripts can find "common" from the start.
        mX5WebView.addJavascriptInterface(new CommonInterface(), "common");
        mX5WebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (null != mX5WebView) {
            mX5WebView.destroy();
        }
        super.onDestroy();
    }


    @OnClick(R.id.return_lin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
        }
    }

    public class CommonInterface {
        public CommonInterface() {
        }

        /**
         * 返回APP
         */
        @JavascriptInterface
        public void back() {
            // Closes the outer activity, returning the user to the previous screen.
            WebViewActivity.this.finish();
        }

    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string. If it fails to parse, the catch
            // swallows the error and the flag stays unset.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ignored) {
        }
    }

}
