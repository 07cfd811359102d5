/*
 * Shows an about screen whose title bar back icon closes it and whose three tappable rows open the
 * privacy terms, the user terms or the company profile. onCreate inflates the layout and registers
 * this activity as the one click listener for every tappable view, then styles the status bar and
 * sets the title. onResume runs after onCreate and again on each return to the screen. It hides
 * the navigation bar and resizes the title from a stored font-size choice.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.UserAgreementActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.PrivacyProtocolActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_usyinsixieyi;
    private TextView tv_ususerxieyi;
    private ImageView title_leftIco;
    private LinearLayout ll_aboutjianjie;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Looks up title_text, which onResume later resizes, and registers the three rows with
        // this activity as their click listener.
        initView();
        //初始化标题
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("关于我们")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);

    }


    @Override
    public void onClick(View v) {
        // A single listener serves every tappable view, so the branch is chosen by view id, and
        // ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.title_leftIco://返回
                finish();
                break;
            case R.id.tv_usyinsixieyi://隐私协议
                startActivity(new Intent(this, PrivacyProtocolActivity.class));
                break;
            case R.id.tv_ususerxieyi://用户协议
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.ll_aboutjianjie://公司简介
                startActivity(new Intent(this, CompanyProfileActivity.class));
                break;
        }
    }

    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_ususerxieyi = (TextView) findViewById(R.id.tv_ususerxieyi);
        tv_ususerxieyi.setOnClickListener(this);
        tv_usyinsixieyi = (TextView) findViewById(R.id.tv_usyinsixieyi);
        tv_usyinsixieyi.setOnClickListener(this);
        ll_aboutjianjie = (LinearLayout) findViewById(R.id.ll_aboutjianjie);
        ll_aboutjianjie.setOnClickListener(this);
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // API 12 to 18 only get the hide flag, so the bar comes back on the first touch. From API
        // 19, IMMERSIVE_STICKY lets a swipe show the bar briefly before it hides again. API 11 and
        // lower are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();//隐藏虚拟按键
        //设置字体尺寸
        int whisesize = SharedPrefsUtil.getValue(AboutUsActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (whisesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }
}
