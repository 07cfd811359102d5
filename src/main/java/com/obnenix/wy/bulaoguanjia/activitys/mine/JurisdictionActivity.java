/*
 * Lets the user pick one of three options and stores the pick as a preference when they tap done.
 * The three check boxes work as a single radio group: each click sets strisclick and forces that
 * box on and the other two off. The done text writes strisclick under DTQUANXIAN/ISDTQUANXIAN and
 * closes the screen, while the back icon closes without saving. onResume hides the navigation bar
 * and scales the labels to the shared font-size setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

/**
 * 内容查看权限
 */

public class JurisdictionActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_look_back;
    private TextView tv_looktitle;
    private TextView tv_lookwancheng;
    private TextView tv_gongkai;
    private TextView tv_all_look;
    private CheckBox cb_all;
    private TextView tv_simi;
    private TextView tv_only;
    private CheckBox cb_only;
    private TextView tv_bufen;
    private TextView tv_fans;
    private CheckBox cb_fans;
    /**
     * The value saved on done starts at "1", the same as choosing cb_all, so tapping done without
     * a choice stores "1".
     */
    private String strisclick="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jurisdiction);
        initView();
        StatusBarUtils.setImage(this);
    }

    // 底部navigationBar消失
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only the navigation bar is hidden. From API 19 sticky immersive mode
            // is used, and older versions are left unchanged.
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

    private void initView() {
        iv_look_back=(ImageView) findViewById(R.id.iv_look_back);
        tv_looktitle=(TextView) findViewById(R.id.tv_looktitle);
        tv_lookwancheng=(TextView) findViewById(R.id.tv_lookwancheng);
        // Every clickable view is routed by id to onClick below.
        tv_lookwancheng.setOnClickListener(this);
        tv_gongkai=(TextView) findViewById(R.id.tv_gongkai);
        tv_all_look=(TextView) findViewById(R.id.tv_all_look);
        cb_all=(CheckBox) findViewById(R.id.cb_all);
        cb_all.setOnClickListener(this);
        tv_simi=(TextView) findViewById(R.id.tv_simi);
        tv_only=(TextView) findViewById(R.id.tv_only);
        cb_only=(CheckBox) findViewById(R.id.cb_only);
        cb_only.setOnClickListener(this);
        tv_bufen=(TextView) findViewById(R.id.tv_bufen);
        tv_fans=(TextView) findViewById(R.id.tv_fans);
        cb_fans=(CheckBox) findViewById(R.id.cb_fans);
        cb_fans.setOnClickListener(this);
        iv_look_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_lookwancheng:
                // Writes whatever the last box click set. Nothing is written when leaving through
                // the back icon.
                SharedPrefsUtil.putValue(this,"DTQUANXIAN","ISDTQUANXIAN",strisclick);
                finish();
                break;
            case  R.id.cb_all:
                // A CheckBox toggles itself before this listener runs, so tapping a box that is
                // already checked would uncheck it. setChecked(true) puts it back, which keeps
                // exactly one box checked.
                strisclick="1";
                cb_all.setChecked(true);
                cb_only.setChecked(false);
                cb_fans.setChecked(false);
                break;
            case  R.id.cb_only:
                // cb_only stores "0".
                strisclick="0";
                cb_all.setChecked(false);
                cb_only.setChecked(true);
                cb_fans.setChecked(false);
                break;
            case R.id.cb_fans:
                // cb_fans stores "2".
                strisclick="2";
                cb_all.setChecked(false);
                cb_only.setChecked(false);
                cb_fans.setChecked(true);
                break;
            case R.id.iv_look_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on each resume so the bar hides again after the screen returns to the front.
        hideBottomUIMenu();
        // 0, 1 or 2 selects a size group. The default 88, or any other value, keeps the layout
        // sizes.
        int textzise = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        // At 0 the title is 18 sp, done is 17 sp and every other label is 15 sp.
        if (textzise == 0) {
            tv_looktitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lookwancheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_all_look.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_gongkai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_simi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_only.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_bufen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (textzise == 1) {
            // At 1 the title is 21 sp, done is 20 sp and the labels are 17 sp.
            tv_looktitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_lookwancheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_gongkai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_all_look.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_simi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_only.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bufen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (textzise == 2) {
            // At 2 the title is 24 sp, done is 22 sp and the labels are 19 sp.
            tv_looktitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_lookwancheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_gongkai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_all_look.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_simi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_only.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_bufen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
    }
}
