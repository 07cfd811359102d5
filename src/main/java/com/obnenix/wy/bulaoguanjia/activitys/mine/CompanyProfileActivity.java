/*
 * Shows the company profile as a remote web page inside a WebView, under a title bar whose back
 * icon closes the screen. onCreate styles the status bar, builds the title and then sets up the
 * WebView, which starts loading the page and keeps link taps in the same view. onResume hides the
 * navigation bar and sizes the title from the stored font-size choice.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class CompanyProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView wb_company;
    private ImageView title_leftIco;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        StatusBarUtils.setImage(this);
        //初始化标题
        new TitleBuilder(this).setTitleText("公司简介")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);
        // Runs after TitleBuilder, so title_text is looked up only once the title text has been
        // set.
        initView();
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        wb_company = (WebView) findViewById(R.id.wb_company);
        wb_company.loadUrl("http://www.resort-info.example:8102/About.html");
        // Loading the tapped URL into the same view and returning true keeps navigation inside
        // this WebView instead of handing links to another app.
        wb_company.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });
        // Passing true clears the disk cache as well as the memory cache.
        wb_company.clearCache(true);
        WebSettings mWebSettings = wb_company.getSettings();
        // All settings are applied only when getSettings returns an object. JavaScript, DOM
        // storage and database storage are switched on for the page's scripts.
        if (mWebSettings != null) {
            mWebSettings.setJavaScriptEnabled(true);//支持js
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setDatabaseEnabled(true);
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //设置缓存模式
            mWebSettings.setAppCacheEnabled(true);
            // 开启 Application Caches 功能
            mWebSettings.setAppCacheMaxSize(8388608L);
            // 设置 Application Caches 缓存目录
            mWebSettings.setAppCachePath(getCacheDir().getAbsolutePath());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();//隐藏虚拟按键
        // Choice 0, 1 or 2 gives 18, 21 or 24 sp. The default 99, used when nothing is stored,
        // leaves the layout size unchanged.
        int whisesize = SharedPrefsUtil.getValue(CompanyProfileActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (whisesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and tapping it closes the screen.
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }
    }
}
