/*
 * Shows the contents of an account in three tabs, each backed by its own fragment in
 * frame_zhdetails, and installs the gift-housing fragment when the activity is created. A tap on a
 * tab recolours the three labels and underline views so that only the chosen tab is green. In one
 * transaction it removes every fragment instance the activity holds and replaces the frame with a
 * new instance of the chosen fragment. Each tap therefore builds a fresh fragment, so a tab's
 * fragment state does not carry over between taps. onResume hides the navigation bar and sizes the
 * title and tab labels from a stored setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.account.AgreementhouseFragment;
import com.obnenix.wy.bulaoguanjia.fragments.account.GifthousingFragment;
import com.obnenix.wy.bulaoguanjia.fragments.account.ServiceItemsFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class BaoHanXiangActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textcontent, tv_textright, tv_zengsongzf, tv_xieyizf, tv_fuwuxm;
    private LinearLayout ll_zengsongzf, xieyizf, ll_fuwuxm;
    private View v_zengsongzf, v_xieyizf, v_fuwuxm;
    private FrameLayout frame_zhdetails;
    private String cardAccountNum;
    private GifthousingFragment gifthousingFragment;
    private AgreementhouseFragment agreementFragment;
    private ServiceItemsFragment itemsFragment;
    /**
     * Holds the transaction in progress; a new one is begun before each commit, because a
     * committed transaction cannot be committed again.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        manager = getSupportFragmentManager();
        // Begun before initView, because initView adds the default fragment to this transaction
        // and commits it.
        transaction = manager.beginTransaction();
        initView();
        //修改状态栏颜色
        StatusBarUtils.setImage(this);
    }

    private void initView() {
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("账户包含项");
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        // The right-hand title text is hidden; this screen uses only the back icon and the title.
        tv_textright.setVisibility(View.GONE);
        ll_zengsongzf = (LinearLayout) findViewById(R.id.ll_zengsongzf);
        ll_zengsongzf.setOnClickListener(this);
        tv_zengsongzf = (TextView) findViewById(R.id.tv_zengsongzf);
        v_zengsongzf = findViewById(R.id.v_zengsongzf);
        xieyizf = (LinearLayout) findViewById(R.id.xieyizf);
        xieyizf.setOnClickListener(this);
        tv_xieyizf = (TextView) findViewById(R.id.tv_xieyizf);
        v_xieyizf = findViewById(R.id.v_xieyizf);
        ll_fuwuxm = (LinearLayout) findViewById(R.id.ll_fuwuxm);
        ll_fuwuxm.setOnClickListener(this);
        tv_fuwuxm = (TextView) findViewById(R.id.tv_fuwuxm);
        v_fuwuxm = findViewById(R.id.v_fuwuxm);
        frame_zhdetails = (FrameLayout) findViewById(R.id.frame_zhdetails);
        //默认显示赠送住房
        gifthousingFragment = new GifthousingFragment();
        // Replace, rather than add, puts the gift-housing fragment in the frame whatever the frame
        // held before.
        transaction.replace(R.id.frame_zhdetails, gifthousingFragment);
        transaction.commit();
    }

    protected void hideBottomUIMenu() {
                /* * 隐藏虚拟按键 */
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation flags are applied again after the activity
        // returns to the foreground.
        hideBottomUIMenu();
        // Index 0, 1 and 2 set the title to 18, 21 and 24 sp and the tab labels to 18, 20 and 22
        // sp; the fallback 88, or any other value, keeps the layout's sizes.
        int index = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (index == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_zengsongzf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_xieyizf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_fuwuxm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (index == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_zengsongzf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_xieyizf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_fuwuxm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (index == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_zengsongzf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_xieyizf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_fuwuxm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

    }

    @Override
    public void onClick(View view) {
        // A fresh transaction for each click, because the one begun in onCreate has already been
        // committed.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.ll_zengsongzf:
                // The chosen tab gets green text and a green underline view, and the other two go
                // back to textviewcolor text and white underlines; the other two cases follow the
                // same pattern.
                tv_zengsongzf.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_xieyizf.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_fuwuxm.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_zengsongzf.setBackgroundResource(R.color.colorGreen);
                v_xieyizf.setBackgroundResource(R.color.white);
                v_fuwuxm.setBackgroundResource(R.color.white);
                // The removals and the replace share one transaction, so they take effect together
                // at commit and only the new instance stays in the frame.
                hide(transaction);
                gifthousingFragment = new GifthousingFragment();
                transaction.replace(R.id.frame_zhdetails, gifthousingFragment);
                break;
            case R.id.xieyizf:
                tv_zengsongzf.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xieyizf.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_fuwuxm.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_zengsongzf.setBackgroundResource(R.color.white);
                v_xieyizf.setBackgroundResource(R.color.colorGreen);
                v_fuwuxm.setBackgroundResource(R.color.white);
                hide(transaction);
                agreementFragment = new AgreementhouseFragment();
                transaction.replace(R.id.frame_zhdetails, agreementFragment);
                break;
            /**
             * 服务项目
             */
            case R.id.ll_fuwuxm:
                tv_zengsongzf.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xieyizf.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_fuwuxm.setTextColor(getResources().getColor(R.color.colorGreen));
                v_zengsongzf.setBackgroundResource(R.color.white);
                v_xieyizf.setBackgroundResource(R.color.white);
                v_fuwuxm.setBackgroundResource(R.color.colorGreen);
                hide(transaction);
                itemsFragment = new ServiceItemsFragment();
                transaction.replace(R.id.frame_zhdetails, itemsFragment);
                break;
        }
        // Also commits for the back button, where the transaction holds no operations.
        transaction.commit();
    }

    /**
     * Removes each non-null fragment field, even one that is not on screen; the fields are never
     * reset to null, so once a tab has been opened its field stays set.
     */
    public void hide(FragmentTransaction transaction) {
        //如果不为空，就先移除
        if (gifthousingFragment != null) {
            transaction.remove(gifthousingFragment);
        }
        if (agreementFragment != null) {
            transaction.remove(agreementFragment);
        }
        if (itemsFragment != null) {
            transaction.remove(itemsFragment);
        }
    }

}
