/*
 * Blank registration screen that only sets its layout and applies the shared status-bar styling;
 * it has no fields, listeners or other state.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtils.setImage(this);
    }

}
