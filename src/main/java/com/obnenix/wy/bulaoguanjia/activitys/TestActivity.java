/*
 * Shows a loading dialog on open and posts an empty task about 5,000,000 ms later on a handler
 * that onDestroy clears. Most declared fields are not used by the shown code.
 */
package com.obnenix.wy.bulaoguanjia.activitys;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;

public class TestActivity extends BaseActivity{
    private TextView textView;
    private LinearLayout linearLayout;
    private TextView textView1;
    private TextView textView2;
    private int height;
    private int width;
    private WebView text_web;
    private WebView mWebView;
    private Handler handler=new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        // An empty tag is passed, so the dialog cannot be looked up later by tag.
        new CatLoadingView().show(getSupportFragmentManager(), "");
        // The posted task does nothing and runs only if the activity lives for roughly 83 minutes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        },5000000);

    }

    @Override
    protected void onDestroy() {
        // Passing null clears every pending callback and message on this handler, so the delayed
        // task cannot keep a reference to the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
