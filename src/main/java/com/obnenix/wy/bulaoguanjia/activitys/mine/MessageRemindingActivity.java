/*
 * Runs a reminder settings screen whose only active row opens SelectSoundActivity. onCreate binds
 * the views, styles the status bar and sets a back icon that closes the screen. Each onResume
 * hides the navigation bar again and resizes the title and the row labels from the shared
 * font-size setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 新消息提醒
 */

public class MessageRemindingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The only view in this screen given a click listener through onClick.
     */
    private LinearLayout ll_messagetixiang;
    private TextView tv_tishiyinxiangqing;
    private TextView tv_messagetishiyin;
    private TextView tv_shengyin;
    private TextView tv_zhengdong;
    private TextView title_text;
    private TextView tv_jieshou;
    private TextView tv_xiangqing;
    private TextView tv_tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_reminding);
        initView();
        StatusBarUtils.setImage(this);
        // The back icon gets its own inline listener that finishes the activity, so onClick below
        // never receives it.
        new TitleBuilder(this).setTitleText("新消息提醒").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // 底部navigationBar消失
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode on API 19 and above. API 12 to 18 only hide the bar, and older
            // versions are left unchanged.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume so the bar is hidden again after returning from SelectSoundActivity.
        hideBottomUIMenu();
        // 0, 1 or 2 selects a size set, and the default 88 or any other value keeps the layout
        // sizes. In every set the hint label tv_tishi stays smaller than the rows.
        int textszie = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        // Set 0: title 18 sp, rows 17 sp, hint 10 sp.
        if (textszie == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_jieshou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_xiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv_shengyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_messagetishiyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zhengdong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (textszie == 1) {
            // Set 1: title 21 sp, rows 20 sp, hint 12 sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_jieshou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_xiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_shengyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_messagetishiyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zhengdong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (textszie == 2) {
            // Set 2: title 26 sp, rows 25 sp, hint 14 sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tv_jieshou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_xiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_shengyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_messagetishiyin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_zhengdong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }
    }

    private void initView() {
        // Must run in onCreate because onResume sizes these views right after it.
        title_text = (TextView) findViewById(R.id.title_text);
        tv_jieshou = (TextView) findViewById(R.id.tv_jieshou);
        tv_xiangqing = (TextView) findViewById(R.id.tv_xiangqing);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_shengyin = (TextView) findViewById(R.id.tv_shengyin);
        tv_messagetishiyin = (TextView) findViewById(R.id.tv_messagetishiyin);
        tv_tishiyinxiangqing = (TextView) findViewById(R.id.tv_tishiyinxiangqing);
        tv_zhengdong = (TextView) findViewById(R.id.tv_zhengdong);
        ll_messagetixiang = (LinearLayout) findViewById(R.id.ll_messagetixiang);
        // Sends the row's taps to onClick by id.
        ll_messagetixiang.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_messagetixiang:
                // Starts the sound screen on top without finishing this one, so going back from
                // there lands here and triggers onResume again.
                startActivity(new Intent(this, SelectSoundActivity.class));
                break;
        }
    }
}
