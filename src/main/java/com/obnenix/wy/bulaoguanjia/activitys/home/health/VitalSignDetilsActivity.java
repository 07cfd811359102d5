/*
 * Shows a sleep health report page in a WebView. The page address comes either straight from the
 * intent or from a server lookup. initView reads the saved token and both extras, sets up the
 * WebView and then picks one path: a non-empty reportUrl is loaded at once; otherwise
 * showReportUrl posts the objectId and loads the address found in the reply. The reply is passed
 * through a main-thread Handler before the WebView is touched.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.SelectUpRectortBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 睡眠健康报告详情：报告页地址由 reportUrl 传入；
 * 报告列表只传报告的 objectId（weburl），地址向服务器查询。
 */
public class VitalSignDetilsActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView web_vitalsigndetils;
    private String strtoken;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the UI thread, where the WebView may be used.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vital_sign_detils);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("睡眠健康报告").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume so the navigation bar is hidden again whenever the screen comes
        // back to the front.
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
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
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        String reportUrl = getIntent().getStringExtra("reportUrl");
        String objectid = getIntent().getStringExtra("weburl");
        web_vitalsigndetils = (WebView) findViewById(R.id.web_vitalsigndetils);
        // 点击链接在内部打开
        web_vitalsigndetils.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, whatever its scheme or host, is loaded in this same WebView, and
                // returning true keeps the system from handling it as well.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = web_vitalsigndetils.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        // An empty or missing reportUrl falls back to the lookup by objectId; that id is null when
        // the weburl extra is absent.
        if (!TextUtils.isEmpty(reportUrl)) {
            web_vitalsigndetils.loadUrl(reportUrl);
        } else {
            showReportUrl(objectid);
        }
    }

    /**
     * 按报告 objectId 查询报告页地址并打开
     */
    public void showReportUrl(String objectid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("objectid", objectid);
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsignreportdetails", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(VitalSignDetilsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread and kept in this callback's field for
                // the posted runnable.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelectUpRectortBean reportBean = OkHttp3Utils.fromJson(body, SelectUpRectortBean.class);
                        // A reply that does not parse gives null and is dropped without any
                        // message.
                        if (reportBean == null) {
                            return;
                        }
                        // Only result code 1 with a non-empty reportUrl opens the page. Any other
                        // code, or code 1 with an empty address, shows the invalid-report toast.
                        if (reportBean.getResultCode() == 1 && !TextUtils.isEmpty(reportBean.getResultValue().getReportUrl())) {
                            web_vitalsigndetils.loadUrl(reportBean.getResultValue().getReportUrl());
                        } else {
                            ToastUtil.showToast(VitalSignDetilsActivity.this, "该报告无效");
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }
    }
}
