/*
 * Shows the appointment list as four tabs that swap fragments inside frame_allorder. onCreate gets
 * the fragment manager, opens a transaction and styles the status bar. It then builds a title bar
 * whose back icon finishes the activity, and calls initView, which binds the views and commits
 * that transaction with ALLYuYueFragment as the starting content. Each tab tap in onClick opens a
 * new transaction, recolors the four labels and indicator bars, removes the tracked fragments and
 * replaces the frame with a new instance of the chosen tab's fragment.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.ALLYuYueFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueCancelFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueDPFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueDSYFragment;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class AllAppointmentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tab labels. onClick draws the selected one in colorGreen and the other three in
     * textviewcolor; title_text is looked up but never changed here.
     */
    private TextView title_text, tv_quanbu, tv_daishiyong, tv_daipingjia, tv_quxiaoyuyue;
    private LinearLayout ll_quanbu, ll_daishiyong, ll_daipingjia, ll_quxiaoyuyue;
    /**
     * Indicator bars under each tab: the selected bar gets a colorGreen background and the others
     * white.
     */
    private View v_quanbu, v_daishiyong, v_daipingjia, v_quxiao;
    private FrameLayout frame_allorder;
    private FragmentManager manager;//管理者
    /**
     * Shared by onCreate and initView: onCreate opens it and initView commits it, so initView must
     * run after beginTransaction or it would find this field null. onClick overwrites it with a
     * fresh transaction on every tap.
     */
    private FragmentTransaction transaction;//事务
    /**
     * Each of these four fields holds the latest instance of its tab's fragment, or null until
     * that tab has been shown once; hideFragment reads all four.
     */
    private ALLYuYueFragment allYuYueFragment;//全部预约
    private YuYueDSYFragment dsyFragment;//待使用预约
    private YuYueDPFragment dpFragment;//待评价预约
    private YuYueCancelFragment cancelFragment;//取消预约

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_appointment);

        manager = getSupportFragmentManager();//获取管理者
        transaction = manager.beginTransaction();

        StatusBarUtils.setImage(this);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("全部预约")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Must stay after beginTransaction above, because initView commits the transaction stored
        // in the field.
        initView();

    }

    /**
     * Binds every view and registers this activity as click listener on the four tab rows, the
     * four indicator bars and the frame. It then commits the startup transaction so the screen
     * opens on the all-appointments fragment.
     */
    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        tv_quanbu = (TextView) findViewById(R.id.tv_quanbu);
        ll_quanbu = (LinearLayout) findViewById(R.id.ll_quanbu);
        ll_quanbu.setOnClickListener(this);
        v_quanbu = (View) findViewById(R.id.v_quanbu);
        v_quanbu.setOnClickListener(this);
        tv_daishiyong = (TextView) findViewById(R.id.tv_daishiyong);
        v_daishiyong = (View) findViewById(R.id.v_daishiyong);
        v_daishiyong.setOnClickListener(this);
        ll_daishiyong = (LinearLayout) findViewById(R.id.ll_daishiyong);
        ll_daishiyong.setOnClickListener(this);
        tv_daipingjia = (TextView) findViewById(R.id.tv_daipingjia);
        v_daipingjia = (View) findViewById(R.id.v_daipingjia);
        v_daipingjia.setOnClickListener(this);
        ll_daipingjia = (LinearLayout) findViewById(R.id.ll_daipingjia);
        ll_daipingjia.setOnClickListener(this);
        tv_quxiaoyuyue = (TextView) findViewById(R.id.tv_quxiaoyuyue);
        v_quxiao = (View) findViewById(R.id.v_quxiao);
        v_quxiao.setOnClickListener(this);
        ll_quxiaoyuyue = (LinearLayout) findViewById(R.id.ll_quxiaoyuyue);
        ll_quxiaoyuyue.setOnClickListener(this);
        frame_allorder = (FrameLayout) findViewById(R.id.frame_allorder);
        frame_allorder.setOnClickListener(this);

        //默认要显示的界面
        allYuYueFragment = new ALLYuYueFragment();
        transaction.replace(R.id.frame_allorder, allYuYueFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // A committed transaction cannot be committed again, so every tap needs its own new one
        // rather than the one from onCreate.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Only the four tab rows have cases. A tap on an indicator bar or on the frame matches
        // none and commits an empty transaction, so the screen stays as it is.
        switch (view.getId()) {
            case R.id.ll_quanbu:
                tv_quanbu.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_daishiyong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daipingjia.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_quxiaoyuyue.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_quanbu.setBackgroundResource(R.color.colorGreen);
                v_daishiyong.setBackgroundResource(R.color.white);
                v_daipingjia.setBackgroundResource(R.color.white);
                v_quxiao.setBackgroundResource(R.color.white);
                // Every tab case keeps the same order: restyle all four tabs, queue removal of
                // every tracked fragment, then build a new instance and replace it into the frame.
                // Because a new instance is built each time, tapping the tab that is already
                // selected reloads it from scratch.
                hideFragment(transaction);
                allYuYueFragment = new ALLYuYueFragment();
                transaction.replace(R.id.frame_allorder, allYuYueFragment);
                break;
            case R.id.ll_daishiyong:
                tv_quanbu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daishiyong.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_daipingjia.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_quxiaoyuyue.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_quanbu.setBackgroundResource(R.color.white);
                v_daishiyong.setBackgroundResource(R.color.colorGreen);
                v_daipingjia.setBackgroundResource(R.color.white);
                v_quxiao.setBackgroundResource(R.color.white);
                hideFragment(transaction);
                dsyFragment = new YuYueDSYFragment();
                transaction.replace(R.id.frame_allorder, dsyFragment);
                break;
            case R.id.ll_daipingjia:
                tv_quanbu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daishiyong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daipingjia.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_quxiaoyuyue.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_quanbu.setBackgroundResource(R.color.white);
                v_daishiyong.setBackgroundResource(R.color.white);
                v_daipingjia.setBackgroundResource(R.color.colorGreen);
                v_quxiao.setBackgroundResource(R.color.white);
                hideFragment(transaction);
                dpFragment = new YuYueDPFragment();
                transaction.replace(R.id.frame_allorder, dpFragment);
                break;
            case R.id.ll_quxiaoyuyue:
                tv_quanbu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daishiyong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_daipingjia.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_quxiaoyuyue.setTextColor(getResources().getColor(R.color.colorGreen));
                v_quanbu.setBackgroundResource(R.color.white);
                v_daishiyong.setBackgroundResource(R.color.white);
                v_daipingjia.setBackgroundResource(R.color.white);
                v_quxiao.setBackgroundResource(R.color.colorGreen);
                hideFragment(transaction);
                cancelFragment = new YuYueCancelFragment();
                transaction.replace(R.id.frame_allorder, cancelFragment);
                break;
        }
        // One commit applies the queued removals and the replace together; the change is carried
        // out asynchronously after this method returns.
        transaction.commit();
    }

    /**
     * Queues, on the caller's transaction, the removal of each fragment created at least once. The
     * fields are never reset to null, so after visiting the first and second tabs and returning to
     * the first, both earlier instances are passed to remove. Nothing happens until the caller
     * commits.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (allYuYueFragment != null) {
            transaction.remove(allYuYueFragment);
        }
        if (dsyFragment != null) {
            transaction.remove(dsyFragment);
        }
        if (dpFragment != null) {
            transaction.remove(dpFragment);
        }
        if (cancelFragment != null) {
            transaction.remove(cancelFragment);
        }
    }
}
