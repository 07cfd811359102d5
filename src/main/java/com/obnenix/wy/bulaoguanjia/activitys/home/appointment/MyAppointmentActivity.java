/*
 * My appointments screen with three parts: a frame that shows one of three status fragments, a row
 * that opens AllAppointmentActivity, and text sizes that follow a stored setting. onCreate opens a
 * transaction, binds the views and builds the title bar, then commits the transaction with
 * ToBeUseFragment as the starting content. onClick opens a new transaction per tap. It either
 * starts the full list activity or removes the tracked fragments and replaces the frame. onResume
 * reapplies the sizes of three text views each time the screen comes back into view.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.CancelReservationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.ToBeUseFragment;
import com.obnenix.wy.bulaoguanjia.fragments.TobeEvaluateFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class MyAppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ll_yydaishi, ll_yydaiping and ll_yyquxiao choose which fragment fills order_fragme, while
     * ll_allapointment leaves this screen.
     */
    private LinearLayout ll_yydaishi, ll_yydaiping, ll_yyquxiao, ll_allapointment;
    private ToBeUseFragment useFragment;
    private TobeEvaluateFragment tobeEvaluateFragment;
    private CancelReservationFragment reservationFragment;
    private FrameLayout order_fragme;
    private FragmentManager manager;//管理者
    /**
     * Opened in onCreate before initView and committed at the end of onCreate. onClick replaces it
     * with a new transaction on every tap.
     */
    private FragmentTransaction transaction;//事务
    private TextView title_text, tv_myorder1, tv_orderlookall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment);
        StatusBarUtils.setImage(this);

        manager = getSupportFragmentManager();//获取管理者
        transaction = manager.beginTransaction();

        initView();

        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("我的预约")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        //默认要显示的界面
        useFragment = new ToBeUseFragment();
        transaction.replace(R.id.order_fragme, useFragment);
        transaction.commit();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        ll_yydaishi = (LinearLayout) findViewById(R.id.ll_yydaishi);
        ll_yydaishi.setOnClickListener(this);
        ll_yydaiping = (LinearLayout) findViewById(R.id.ll_yydaiping);
        ll_yydaiping.setOnClickListener(this);
        ll_yyquxiao = (LinearLayout) findViewById(R.id.ll_yyquxiao);
        ll_yyquxiao.setOnClickListener(this);
        order_fragme = (FrameLayout) findViewById(R.id.order_fragme);
        // order_fragme also reports clicks here, but onClick has no case for it, so such a tap
        // commits an empty transaction.
        order_fragme.setOnClickListener(this);
        tv_myorder1 = (TextView) findViewById(R.id.tv_myorder1);
        tv_orderlookall = (TextView) findViewById(R.id.tv_orderlookall);
        ll_allapointment = (LinearLayout) findViewById(R.id.ll_allapointment);
        ll_allapointment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_allapointment:
                // The transaction opened above is still committed after this case, with nothing
                // queued in it.
                startActivity(new Intent(this, AllAppointmentActivity.class));
                break;
            case R.id.ll_yydaishi:
                // None of the three fragment cases change any tab styling; they only swap what
                // order_fragme shows, always with a newly built instance.
                hideFragment(transaction);
                useFragment = new ToBeUseFragment();
                transaction.replace(R.id.order_fragme, useFragment);
                break;
            case R.id.ll_yydaiping:
                hideFragment(transaction);
                tobeEvaluateFragment = new TobeEvaluateFragment();
                transaction.replace(R.id.order_fragme, tobeEvaluateFragment);
                break;
            case R.id.ll_yyquxiao:
                hideFragment(transaction);
                reservationFragment = new CancelReservationFragment();
                transaction.replace(R.id.order_fragme, reservationFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Queues removal of each status fragment created so far. References are kept after removal, so
     * the same instance can be passed again on later taps.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (useFragment != null) {
            transaction.remove(useFragment);
        }
        if (tobeEvaluateFragment != null) {
            transaction.remove(tobeEvaluateFragment);
        }
        if (reservationFragment != null) {
            transaction.remove(reservationFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新回到该页面的时候，对字体进行重新设置
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);//获取字体大小
        // Each level sets the title, heading and link text in sp: level 0 gives 18/17/15, level 1
        // gives 21/20/17 and level 2 gives 24/22/18. Because this runs in onResume, a level
        // changed on another screen shows up when the user returns here.
        if (value == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_myorder1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_orderlookall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (value == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_myorder1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_orderlookall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (value == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_myorder1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_orderlookall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

}
