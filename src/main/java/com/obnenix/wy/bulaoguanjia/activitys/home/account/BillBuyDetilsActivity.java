/*
 * Shows the details of one purchase bill. initView finds the label and value TextViews and copies
 * seven string extras from the starting intent (jine, mingcheng, num, ren, huiguan, riqi, fangshi)
 * into the value views. The title bar's back icon finishes the activity. onResume hides the
 * navigation bar and sets the text sizes of labels and values from a stored setting, with the
 * amount value drawn larger than the rest.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class BillBuyDetilsActivity extends AppCompatActivity {

    /**
     * Labels and value views in pairs; the views whose names end in value or vaue receive the
     * intent's data.
     */
    private TextView zdxq_jine,zdxq_jinevalue,zdxq_name,zdxq_namevalue, title_text, zdxq_num, zdxq_numvalue, zdxq_man, zdxq_manvalue, zdxq_data, zdxq_datavaue, zdxq_huigan, zdxqhuivalue, zdxqvalue,zdxq_dizhi,zdxq_dizhivalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_buy_detils);
        // Runs before the title builder and the status bar call, and also fills in the values from
        // the intent, so they are in place on first display.
        initView();
        //修改状态栏颜色
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("购买账单详情").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 get only HIDE_NAVIGATION; API 19 and above add IMMERSIVE_STICKY so the bar
        // hides again after a swipe; API 11 and below are left unchanged.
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

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        zdxq_jine = (TextView) findViewById(R.id.zdxq_jine);
        zdxq_jinevalue = (TextView) findViewById(R.id.zdxq_jinevalue);
        zdxq_name = (TextView) findViewById(R.id.zdxq_name);
        zdxq_namevalue = (TextView) findViewById(R.id.zdxq_namevalue);
        zdxq_num = (TextView) findViewById(R.id.zdxq_num);
        zdxq_numvalue = (TextView) findViewById(R.id.zdxq_numvalue);
        zdxq_man = (TextView) findViewById(R.id.zdxq_man);
        zdxq_manvalue = (TextView) findViewById(R.id.zdxq_manvalue);
        zdxq_data = (TextView) findViewById(R.id.zdxq_data);
        zdxq_datavaue = (TextView) findViewById(R.id.zdxq_datavaue);
        zdxq_huigan = (TextView) findViewById(R.id.zdxq_huigan);
        zdxqhuivalue = (TextView) findViewById(R.id.zdxqhuivalue);
        zdxqvalue = (TextView) findViewById(R.id.zdxqhuivalue);
        zdxq_dizhi = (TextView) findViewById(R.id.zdxq_dizhi);
        zdxq_dizhivalue = (TextView) findViewById(R.id.zdxq_dizhivalue);
        // A missing extra comes back from getStringExtra as null, and the TextView then shows
        // empty text.
        Intent intent = getIntent();
       String jine = intent.getStringExtra("jine");
       String mingcheng = intent.getStringExtra("mingcheng");
       String num = intent.getStringExtra("num");
       String ren = intent.getStringExtra("ren");
       String huiguan = intent.getStringExtra("huiguan");
       String riqi = intent.getStringExtra("riqi");
       String fangshi = intent.getStringExtra("fangshi");
        zdxq_jinevalue.setText(jine);
        zdxq_namevalue.setText(mingcheng);
        zdxq_numvalue.setText(num);
        zdxq_manvalue.setText(ren);
        zdxqhuivalue.setText(huiguan);
        zdxq_datavaue.setText(riqi);
        // The fangshi extra is displayed in zdxq_dizhivalue.
        zdxq_dizhivalue.setText(fangshi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation flags are applied again whenever the activity
        // returns to the foreground.
        hideBottomUIMenu();
        // Index 0 gives the title 18 sp, the amount value 24 sp and the other views 17 sp; index 1
        // gives 21, 24 and 19 sp; every other value, including the fallback 88, takes the else
        // branch with 24, 26 and 21 sp.
        int index = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (index == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zdxq_jine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The amount value stays at 24 sp for both index 0 and index 1, so only the else
            // branch enlarges it.
            zdxq_jinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            zdxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_man.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_manvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_datavaue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_huigan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxqvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_dizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxq_dizhivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            zdxqhuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (index == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_jine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_jinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            zdxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_man.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_manvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_datavaue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_huigan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxqvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_dizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxq_dizhivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            zdxqhuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            zdxq_jine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_jinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            zdxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_man.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_manvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_datavaue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_huigan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxqvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_dizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxq_dizhivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            zdxqhuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
    }
}
