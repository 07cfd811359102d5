/*
 * onCreate runs once per process before any activity, so the "JChat_configs" preferences file and
 * both SDKs are ready when screens start, and the static forwardMsg list lives for the whole
 * process.
 */
package com.obnenix.wy.bulaoguanjia;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;

import com.obnenix.wy.bulaoguanjia.utils.SharePreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化本地设置、推送和极光 IM。
 */
public class MyApp extends Application {

    /** 待转发的消息（聊天界面放入，转发界面取第一条） */
    public static List<Message> forwardMsg = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceManager.init(this, "JChat_configs");
        JPushInterface.init(this);
        JMessageClient.init(this);
    }
}
