/*
 * Login screen that swaps a fragment container between a login form and an activation form through
 * two tab-like buttons, and shows first-run hint panels. The preference YDLOGIN/ISYDLOGIN decides
 * the starting state. When it is empty, the activation hint shows first and leads to the login
 * hint. Dismissing the login hint writes "11" and reveals the normal layout, so later launches
 * skip the hints. Each click builds one fragment transaction, which is committed once at the end
 * of onClick.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.ActivationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.Loginfragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_login_header;
    private Button btn_login;
    private LinearLayout ll_login;
    private Button btn_activation;
    private LinearLayout ll_activation;
    private ViewPager vp_login;
    private FrameLayout framelayout;
    private Loginfragment loginfragment;
    private ActivationFragment activationFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction1;
    private RelativeLayout rl_jihuo;
    private RelativeLayout rl_login;
    private LinearLayout ll_zhengchang;
    private ImageView iv_jihuoknow;
    private ImageView iv_loginknow;
    /**
     * Value of YDLOGIN/ISYDLOGIN read at startup; it is the empty string when the key was never
     * written.
     */
    private String stryd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImage(this);
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Hides only the navigation bar, so the status bar stays visible. It is re-applied on every
     * resume through onResume.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    private void initView() {
        stryd = SharedPrefsUtil.getValue(this, "YDLOGIN", "ISYDLOGIN", "");
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction1 = supportFragmentManager.beginTransaction();
        // The login form fills the container by default, before either tab is pressed.
        loginfragment = new Loginfragment(this);
        fragmentTransaction1.replace(R.id.framelayout, loginfragment);
        fragmentTransaction1.commit();

        iv_login_header = (ImageView) findViewById(R.id.iv_login_header);
        //登录
        btn_login = (Button) findViewById(R.id.btn_login);
        //登录按钮的布局图
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        //激活
        btn_activation = (Button) findViewById(R.id.btn_activation);
        //激活按钮的布局图
        ll_activation = (LinearLayout) findViewById(R.id.ll_activation);

        btn_login.setOnClickListener(this);
        btn_activation.setOnClickListener(this);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        framelayout.setOnClickListener(this);
        //未激活
        rl_jihuo = (RelativeLayout) findViewById(R.id.rl_jihuo);
        //注册登录
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        //正常登录
        ll_zhengchang = (LinearLayout) findViewById(R.id.ll_zhengchang);
        iv_jihuoknow = (ImageView) findViewById(R.id.iv_jihuoknow);
        iv_jihuoknow.setOnClickListener(this);
        iv_loginknow = (ImageView) findViewById(R.id.iv_loginknow);
        iv_loginknow.setOnClickListener(this);

        // An empty preference means the hints were never dismissed, so the activation hint is
        // shown and both the login hint and the normal layout are hidden.
        if ("".equals(stryd)) {
            rl_jihuo.setVisibility(View.VISIBLE);
            rl_login.setVisibility(View.GONE);
            ll_zhengchang.setVisibility(View.GONE);
        } else {
            rl_jihuo.setVisibility(View.GONE);
            rl_login.setVisibility(View.GONE);
            ll_zhengchang.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // A fresh transaction is needed on every click because a FragmentTransaction can be
        // committed only once.
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction1 = supportFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.btn_login:
                // button_shape1 with white text marks the selected tab, and button_shape2 with
                // green text marks the other one.
                ll_login.setBackgroundResource(R.drawable.button_shape1);
                ll_activation.setBackgroundResource(R.drawable.button_shape2);
                btn_login.setTextColor(getResources().getColor(R.color.colorWrite));
                btn_activation.setTextColor(getResources().getColor(R.color.colorGreen));


                // Removes both the previous login and activation fragments before a new
                // Loginfragment is put into the container.
                hideFragment(fragmentTransaction1);
                loginfragment = new Loginfragment(this);
                fragmentTransaction1.replace(R.id.framelayout, loginfragment);

                break;
            case R.id.btn_activation:
                ll_activation.setBackgroundResource(R.drawable.button_shape1);
                ll_login.setBackgroundResource(R.drawable.button_shape2);
                btn_activation.setTextColor(getResources().getColor(R.color.colorWrite));
                btn_login.setTextColor(getResources().getColor(R.color.colorGreen));

                // A new ActivationFragment is made on each tap. Its button callback clicks the
                // login tab, which runs the btn_login case of this method again and switches back
                // to the login form.
                activationFragment = new ActivationFragment();
                activationFragment.setOnButtonClick(new ActivationFragment.OnButtonClick() {
                    @Override
                    public void onClick() {
                        btn_login.performClick();
                    }
                });
                fragmentTransaction1.replace(R.id.framelayout, activationFragment);
                break;
            // Hint taps change only visibility, so the transaction started above is committed with
            // no operations.
            case R.id.iv_jihuoknow:
                rl_jihuo.setVisibility(View.GONE);
                rl_login.setVisibility(View.VISIBLE);
                ll_zhengchang.setVisibility(View.GONE);
                break;
            case R.id.iv_loginknow:
                rl_jihuo.setVisibility(View.GONE);
                rl_login.setVisibility(View.GONE);
                ll_zhengchang.setVisibility(View.VISIBLE);
                // Writing a non-empty value makes initView skip the hint panels on later starts.
                SharedPrefsUtil.putValue(this,"YDLOGIN","ISYDLOGIN","11");
                break;
        }
        // Runs for every id, including the container itself, which has no case and so commits an
        // empty transaction.
        fragmentTransaction1.commit();
    }

    //移除fragment
    private void hideFragment(FragmentTransaction fragmentTransaction1) {
        // The fields hold the last fragments created. activationFragment stays null until the
        // activation tab is first tapped, which is why each field is checked before removal.
        if (loginfragment != null) {
            fragmentTransaction1.remove(loginfragment);
        }
        if (activationFragment != null) {
            fragmentTransaction1.remove(activationFragment);
        }
    }
}
