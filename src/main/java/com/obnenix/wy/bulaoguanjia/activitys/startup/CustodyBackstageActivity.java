/*
 * Shows, in an embedded WebView, the page whose address arrives in the launching intent's
 * "guanliurl" extra, with the navigation bar hidden. onCreate sets up the title bar and calls
 * initView, which loads the page and sets up the WebView's client and settings. onResume hides the
 * navigation bar again each time the screen returns to the foreground. The Back key walks the
 * WebView's history before leaving the screen, and the right title icon opens
 * CustodyUpdatapasswordActivity.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 睡眠后台
 */

public class CustodyBackstageActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView jhht_web;//web
    /**
     * Address read once from the intent in initView and loaded straight into the WebView.
     */
    private String guanliurl;
    private ImageView title_leftIco;
    private TextView title_text;
    private ImageView title_rightIco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custody_backstage);
        StatusBarUtils.setImage(this);
        // Only the title text and right icon are set here; initView hides the left icon.
        new TitleBuilder(this)
                //设置主标题内容
                .setTitleText("睡眠监护后台")
                .setRightIco(R.drawable.ic_jianhu);
        initView();
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 only hides the navigation bar; API 19 and up adds sticky immersive mode;
        // API 11 and below does nothing.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //Hides the nav (back, home) bar in sticky immersive mode.
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the flags are set again whenever the activity comes back to the
        // foreground.
        hideBottomUIMenu();
    }

    private void initView() {
        guanliurl = getIntent().getStringExtra("guanliurl");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        // This screen has no back arrow; leaving goes through the Back key handled in onKeyDown.
        title_leftIco.setVisibility(View.GONE);
        title_text = (TextView) findViewById(R.id.title_text);
        title_rightIco = (ImageView) findViewById(R.id.title_rightIco);
        title_rightIco.setOnClickListener(this);
        jhht_web = (WebView) findViewById(R.id.jhht_web);
        jhht_web.loadUrl(guanliurl);
        jhht_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //清除网页访问留下的缓存
        //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
        jhht_web.clearCache(true);

        WebSettings webSettings = jhht_web.getSettings();
        if (webSettings != null) {
            //设置webview是否可使用javascript脚本，js功能true表示可用
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存
            webSettings.setAppCacheEnabled(true);
            // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored under the app's cache
            // directory set on the next line.
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            webSettings.setAppCachePath(getCacheDir().getAbsolutePath());

        }
    }

    /**
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only stays inside the page while the WebView has history; otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && jhht_web.canGoBack()) {  //点击返回按钮的时候判断有没有上一页
            jhht_web.goBack(); // goBack()表示返回WebView的上一页面
            jhht_web.clearCache(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_rightIco:
                // The right title icon (set in onCreate) leads to the change-password screen.
                startActivity(new Intent(CustodyBackstageActivity.this,CustodyUpdatapasswordActivity.class));
                break;
        }
    }
}
