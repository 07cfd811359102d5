/*
 * Shows the privacy agreement screen from its layout, with a green status bar and a title bar
 * whose left back icon closes the screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class PrivacyProtocolActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_protocol);
        StatusBarUtils.setColor(this, Color.GREEN);
        //标题
        new TitleBuilder(this).setTitleText("隐私协议")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing only pops this screen, so the user returns to whichever
                        // activity opened it.
                        PrivacyProtocolActivity.this.finish();
                    }
                });
    }
}
