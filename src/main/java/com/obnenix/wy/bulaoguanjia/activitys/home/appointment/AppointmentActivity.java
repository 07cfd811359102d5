/*
 * Entry screen for appointments that routes three taps. The back image closes the activity, the
 * item row opens ServiceIntroductionActivity and the my-appointments image opens
 * MyAppointmentActivity. onCreate inflates the layout, styles the status bar and wires the three
 * listeners through initView.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class AppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_yvyueitem;//预约项目
    private ImageView iv_yvyue_back, iv_myyvyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        StatusBarUtils.setImage(this);

        initView();
    }

    private void initView() {
        ll_yvyueitem = (LinearLayout) findViewById(R.id.ll_yvyueitem);
        ll_yvyueitem.setOnClickListener(this);
        iv_yvyue_back = (ImageView) findViewById(R.id.iv_yvyue_back);
        iv_yvyue_back.setOnClickListener(this);
        iv_myyvyue = (ImageView) findViewById(R.id.iv_myyvyue);
        iv_myyvyue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case maps one of the three views registered in initView to its action.
        switch (view.getId()){
            case R.id.iv_yvyue_back:
                finish();
                break;
            case R.id.ll_yvyueitem:
                // Starting another activity leaves this one on the back stack, so going back from
                // there returns here.
                startActivity(new Intent(this,ServiceIntroductionActivity.class));
                break;
            case R.id.iv_myyvyue:
                startActivity(new Intent(this,MyAppointmentActivity.class));
                break;
        }
    }
}
