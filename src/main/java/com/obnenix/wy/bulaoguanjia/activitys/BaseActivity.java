/*
 * Template method: subclasses supply the layout id, and initViews runs after setContentView, so
 * findViewById already works inside it. The loading view is created lazily and reused.
 */
package com.obnenix.wy.bulaoguanjia.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;

/**
 * 界面基类：onCreate 里设置 getLayoutId() 的布局，再 initViews()；带一个加载中对话框。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private CatLoadingView loadingView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * Every call shows the same CatLoadingView instance through the support fragment manager under
     * the tag "loading".
     */
    protected void showLoadingDialog(Context context) {
        if (loadingView == null) {
            loadingView = new CatLoadingView();
        }
        loadingView.show(getSupportFragmentManager(), "loading");
    }

    /**
     * Does nothing until showLoadingDialog has created the view.
     */
    protected void dismissdingDialog() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}
