/*
 * Shows a list of post-check health summaries for one month. The summaries come from a server and
 * are fetched again whenever a month is picked. onCreate calls initView first, because initView
 * fills the token, the "lasttime" extra and the current year and month that the first request
 * needs. It then requests either the extra's date or the first day of the current month. The
 * year-month picker opened from the header passes the picked month back into showZongJieList. The
 * response arrives on an OkHttp thread and is posted to the main-thread Handler, which switches
 * between the list and the empty-state layout by result code.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.ZongJieAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.ZongJieBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ZongjieActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_healthback;
    private TextView tv_healthselect;
    private LinearLayout ll_healthright;
    private TextView tv_healthcontent;
    private ListView lv_zongjie;
    /**
     * Login token read from shared preferences in initView, or the empty string if none is stored.
     * Every request sends it as the Authorization form field.
     */
    private String strtoken;
    /**
     * Created along with the activity on the main thread, so Runnables posted to it run where
     * views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Date string passed in by the starting Intent. When it equals the empty string, the first
     * request falls back to the current month.
     */
    private String lasttime;
    private int nowyear;
    /**
     * Current month as 1 to 12. It builds the fallback date and preselects the picker.
     */
    private int nowonth;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongjie);
        StatusBarUtils.setImage(this);
        initView();
        // The fallback date is not zero-padded, so month 3 of year Y gives "Y-3-1".
        if("".equals(lasttime)){
            showZongJieList(nowyear + "-" + nowonth + "-1");
        }else {
            showZongJieList(lasttime);
        }

    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar. From 19 the sticky immersive flag lets a
        // swipe show the bars briefly before they hide again. Below 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar nowtime = Calendar.getInstance();
        nowyear = nowtime.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so index 2 becomes month 3 after adding 1.
        nowonth = nowtime.get(Calendar.MONTH)+1;
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthback = findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);
        tv_healthselect = findViewById(R.id.tv_healthselect);
        ll_healthright = findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = findViewById(R.id.tv_healthcontent);
        lv_zongjie = findViewById(R.id.lv_zongjie);
        tvkong_text = findViewById(R.id.tvkong_text);
        tv_healthcontent.setText("检查后总结");
        ll_konglayout = findViewById(R.id.ll_konglayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        //设置三档字体
        int wihsesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (wihsesize == 0) {//小号字体
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
        } else if (wihsesize == 1) {//中
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0f);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
        } else if (wihsesize == 2) {//大
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,15.0f);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,24.0f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_healthback:
                finish();
                break;
            case R.id.ll_healthright://选择年月
                onYearMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 年月选择
     **/
    public void onYearMonthPicker() {
        // 1: year/month mode
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // The dialog is 60 percent of the screen width; for example a 1080 px screen gives 648 px
        // after the int cast.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);

        picker.setRangeStart(2000, 10, 1);//起始时间
        picker.setRangeEnd(2080, 12, 31);//终止时间
        // Preselects the current month. A pick does not change nowyear or nowonth, so reopening
        // the picker shows the current month again.
        picker.setSelectedItem(nowyear, nowonth);

        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Requests the first day of the picked month, built from the picker's year and
                // month strings.
                showZongJieList(year+"-"+month+"-1");
                // Hides the system bars again once a month has been picked.
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Keeps the title in step with the wheels. The day callback stays empty because
                // mode 1 shows only year and month.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月");
            }

            @Override
            public void onDayWheeled(int index, String day) {

            }
        });
        picker.show();

    }

    //查询检查后总结
    public void showZongJieList(String datatime) {
        // Form fields of the POST: the token, and a date whose month selects the summaries.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("datetime", datatime);
        OkHttp3Utils.doPost("https://health.example:81/api/health/getuserhealthchecksummary", map, new okhttp3.Callback() {
            // Keeps the body so the posted Runnable, which runs later on the main thread, can read
            // it.
            private String szstrBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only a toast is shown, so the views keep whatever the previous request
                // displayed.
                ToastUtil.showToast(ZongjieActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the response body, so it is read once here on the OkHttp
                // thread and kept.
                szstrBody = response.body().string();
                // A zero delay still queues the work on the main thread, which is where the views
                // may be touched.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZongJieBean jsonBean = OkHttp3Utils.fromJson(szstrBody, ZongJieBean.class);
                        // When fromJson yields null, the list and the empty layout stay as they
                        // were.
                        if (jsonBean == null) {
                            return;
                        }
                        // Code 1 shows the list with a new adapter over the returned summaries.
                        // Each success replaces the previous adapter.
                        if (jsonBean.getResultCode() == 1) {//返回成功
                            ll_konglayout.setVisibility(View.GONE);
                            lv_zongjie.setVisibility(View.VISIBLE);
                            List<ZongJieBean.ResultValueBean.CheckSummariesBean> sleepData = jsonBean.getResultValue().getCheckSummaries();
                            //数据列表
                            ZongJieAdapter zongJieAdapter = new ZongJieAdapter(ZongjieActivity.this,sleepData);
                            lv_zongjie.setAdapter(zongJieAdapter);
                        } else if (jsonBean.getResultCode() == 0) {//失败
                            // Code 0 shows the empty-state layout in place of the list.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_zongjie.setVisibility(View.GONE);
                        } else if (jsonBean.getResultCode() == 3) {
                            // Code 3 and every unlisted code hide both the list and the
                            // empty-state layout.
                            ll_konglayout.setVisibility(View.GONE);
                            lv_zongjie.setVisibility(View.GONE);
                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_zongjie.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

}
