/*
 * Shows one share record passed entirely through Intent extras, with no network call. initView
 * must run before showData, which writes each extra into its labelled text view. onResume
 * reapplies the full-screen flags and sets text sizes from a stored size level.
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

public class ShareDetilsActivity extends AppCompatActivity
{

    private TextView title_text;
    private TextView gfxq_name;
    private TextView gfxq_zhuangtai;
    private TextView gfxq_gettime;
    private TextView gfxq_starttime;
    private TextView gfxq_endtime;
    private TextView gfxq_getnum;
    private TextView gfxq_usenum;
    private TextView gfxq_zt;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detils);
        // The back icon closes the screen; the title is set after the listener in the same builder
        // chain.
        new TitleBuilder(this)
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setTitleText("股份详情");
        StatusBarUtils.setImage(this);
        initView();
        showData();

    }

    /**
     * Binds the text views by id; showData and onResume both expect these references to be set.
     */
    private void initView()
    {
        title_text = (TextView) findViewById(R.id.title_text);

        gfxq_name = (TextView) findViewById(R.id.gfxq_name);
        gfxq_zhuangtai = (TextView) findViewById(R.id.gfxq_zhuangtai);
        gfxq_gettime = (TextView) findViewById(R.id.gfxq_gettime);
        gfxq_starttime = (TextView) findViewById(R.id.gfxq_starttime);
        gfxq_endtime = (TextView) findViewById(R.id.gfxq_endtime);
        gfxq_getnum = (TextView) findViewById(R.id.gfxq_getnum);
        gfxq_usenum = (TextView) findViewById(R.id.gfxq_usenum);
        gfxq_zt = (TextView) findViewById(R.id.gfxq_zt);
    }

    /**
     * Every value comes from a string extra; a missing one is joined into its label as the text
     * "null".
     */
    public void showData()
    {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String zhuangtai = intent.getStringExtra("zhuangtai");
        String gettime = intent.getStringExtra("gettime");
        String starttime = intent.getStringExtra("starttime");
        String endtime = intent.getStringExtra("endtime");
        String num = intent.getStringExtra("num");
        String usenum = intent.getStringExtra("usenum");

        gfxq_name.setText("卡型名称："+name);
        // The status extra must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. A value of 1 shows the usable label; any other number,
        // such as 0 or 2, shows the unusable one.
        if (Integer.parseInt(zhuangtai) == 1)
        {
            gfxq_zhuangtai.setText("状态:可用");
        }else
        {
            gfxq_zhuangtai.setText("状态:不可用");
        }
        gfxq_gettime.setText("获得时间:"+gettime);
        gfxq_starttime.setText("可用开始时间:"+starttime);
        gfxq_endtime.setText("可用截止时间:"+endtime);
        gfxq_getnum.setText("获得数量:"+num);
        gfxq_usenum.setText("使用数量:"+usenum);
    }

    /**
     * Hides the navigation bar. API 12 to 18 set only the hide flag, API 19 and above add
     * immersive-sticky, and API 11 and below are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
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
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the full-screen flags and text sizes are applied again each
        // time the screen returns.
        hideBottomUIMenu();
        // Size level 0, 1 and 2 give the title 18, 22 or 24sp, the name 18, 21 or 23sp and the
        // other rows 17, 20 or 22sp. The default 88, used when nothing is stored, leaves the
        // layout sizes.
        int whise_size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (whise_size == 0)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            gfxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            gfxq_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_gettime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_getnum.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_usenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            gfxq_zt.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

        }else if(whise_size == 1)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            gfxq_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_gettime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_getnum.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_usenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            gfxq_zt.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        }else if(whise_size == 2)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            gfxq_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            gfxq_zhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_gettime.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_getnum.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_usenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            gfxq_zt.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
    }

}
