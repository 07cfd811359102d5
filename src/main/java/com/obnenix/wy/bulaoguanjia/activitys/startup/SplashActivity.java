/*
 * Routing screen with no layout of its own: it reads three stored preferences, starts exactly one
 * next screen and closes itself.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

/**
 * 启动页：第一次打开进入引导页，已登录进入主页，否则进入登录页。
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is true, so on a first launch with nothing stored the guide screen wins over
        // any saved login.
        boolean isstart = SharedPrefsUtil.getValue(this, "STARTPAGE", "ISSTART", true);
        String username = SharedPrefsUtil.getValue(this, "USERNAME", "ISUSERNAME", "");
        String userpassword = SharedPrefsUtil.getValue(this, "USERPASSWORD", "ISUSERPASSWORD", "");
        if (isstart) {
            startActivity(new Intent(this, GideActivity.class));
        } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userpassword)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so back on the next screen does not
        // land here again.
        finish();
    }
}
