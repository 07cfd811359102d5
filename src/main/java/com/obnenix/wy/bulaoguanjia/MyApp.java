package com.obnenix.wy.bulaoguanjia;

import android.app.Application;

import com.obnenix.wy.bulaoguanjia.utils.SharePreferenceManager;

/**
 * 应用入口：初始化本地设置。
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceManager.init(this, "JChat_configs");
    }
}
