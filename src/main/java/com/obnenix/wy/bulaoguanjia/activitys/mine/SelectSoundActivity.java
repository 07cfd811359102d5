/*
 * Shows the activity_select_sound layout with the app's status bar styling applied, and has no
 * other logic of its own.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class SelectSoundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sound);
        /**
         * 状态栏的设置
         */
        StatusBarUtils.setImage(this);
    }
}
