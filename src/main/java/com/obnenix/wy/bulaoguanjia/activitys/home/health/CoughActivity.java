/*
 * Loads and shows one month of cough records for the user identified by the stored token. The
 * first request uses the month passed in the intent, or the current month when that value is
 * empty. The right header area opens a year-month picker that always starts on the current month,
 * and confirming a month requests that month's records. Each response is parsed on the main thread
 * and shows either the list or the empty-state layout, or hides both, depending on the result
 * code. onResume re-hides the navigation bar and applies the saved font size.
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
import com.obnenix.wy.bulaoguanjia.adapters.health.CoughAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.CoughBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 健康档案--咳嗽情况表
 */

public class CoughActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_healthback;
    private TextView tv_healthselect;
    private LinearLayout ll_healthright;
    private TextView tv_healthcontent;
    private ListView lv_cough;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    /**
     * Rows of the latest successful response; each result code 1 replaces the whole list.
     */
    private List<CoughBean.ResultValueBean.CoughsBean> beanList;
    /**
     * Login token from shared preferences, sent as the Authorization header; it is empty if none
     * was saved.
     */
    private String strtoken;
    /**
     * Created while the activity is built on the main thread, so posted Runnables can update the
     * views.
     */
    private Handler handler = new Handler();
    private int nowyear;
    /**
     * 1-based month (1 to 12), used both for the first request and as the picker's starting month.
     */
    private int nowonth;
    private String lasttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cough);
        // initView must run before the request below, because it sets lasttime, the current year
        // and month, and the token.
        initView();
        StatusBarUtils.setImage(this);
        //显示列表
        if ("".equals(lasttime)) {
            // The month is not zero-padded: with nowonth 3, the request value ends in -3-1.
            showCougthList(nowyear + "-" + nowonth + "-1");
        } else {
            showCougthList(lasttime);
        }
    }

    private void initView() {
        // Empty string means no month was chosen on the previous screen.
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        nowonth = calendar.get(Calendar.MONTH) + 1;
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);
        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        lv_cough = (ListView) findViewById(R.id.lv_cough);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        tv_healthcontent.setText("咳嗽情况表");

        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    /**
     * k->查询咳嗽的历史记录
     */
    public void showCougthList(String strtime) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", strtoken);
        // The month goes to the server as a datetime header, not in a request body.
        headerMap.put("datetime", strtime);
        String url = "https://health.example:81/api/health/getuserhealthcough";
        OkHttp3Utils.doPost(url, headerMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the list and the empty-state layout keep their current visibility;
                // only the toast appears.
                ToastUtil.showToast(CoughActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp background thread and captured as final for the Runnable
                // posted to the main thread.
                final String string = response.body().string();
                // A delay of 0 just queues the parse and the view changes on the main looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CoughBean coughBean = OkHttp3Utils.fromJson(string, CoughBean.class);
                        // If the JSON does not parse, the views stay as the last response left
                        // them.
                        if (coughBean == null) {
                            return;
                        }
                        int resultCode = coughBean.getResultCode();
                        // Code 1 shows the records, code 0 shows the empty-state layout, and code
                        // 3 or any other code hides both.
                        if (resultCode == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_cough.setVisibility(View.VISIBLE);
                            beanList = coughBean.getResultValue().getCoughs();
                            CoughAdapter coughAdapter = new CoughAdapter(CoughActivity.this, beanList);
                            lv_cough.setAdapter(coughAdapter);
                        } else if (resultCode == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_cough.setVisibility(View.GONE);
                        } else if (resultCode == 3) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_cough.setVisibility(View.GONE);
                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_cough.setVisibility(View.GONE);
                        }

                    }
                }, 0);

            }
        });
    }

    /**
     * On API levels 12 to 18 only the navigation bar is hidden; from level 19 IMMERSIVE_STICKY
     * keeps it hidden after a swipe shows it briefly.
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation bar is hidden again each time the screen
        // returns.
        hideBottomUIMenu();
        //重置字体大小
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (whisesize == 1) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whisesize == 2) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_healthback:
                finish();
                break;
            // The right side of the header opens the month picker.
            case R.id.ll_healthright:
                onYearMonthPicker();
                break;
        }
    }

    /**
     * 选择月份的列表
     */
    public void onYearMonthPicker() {
        // Mode 1 shows only the year and month wheels.
        final DatePicker picker = new DatePicker(this, 1);//年月模式
        picker.setGravity(Gravity.CENTER);//位置
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));//宽度
        picker.setTextColor(Color.BLACK, 0xFF999999);//色彩
        picker.setTextSize(20);//大小
        // The selectable range runs from 2000-10 to 2080-12.
        picker.setRangeStart(2000, 10, 1);//范围开始
        picker.setRangeEnd(2080, 12, 31);//范围结束
        // The picker always starts on the current year and month, whichever month the list is
        // showing.
        picker.setSelectedItem(nowyear, nowonth);//默认选中当前年月

        picker.setTopLineColor(Color.parseColor("#2FC685"));//顶部线颜色
        picker.setTopLineHeight(2);//高度

        picker.setLineColor(Color.parseColor("#2FC685"));//线的颜色
        picker.setTitleTextSize(18);//标题大小
        picker.setTitleTextColor(Color.parseColor("#2FC685"));//标题颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {

                // The picked strings build the request value in the year-month-1 form.
                showCougthList(year + "-" + month + "-1");
                // Applies the navigation-bar hiding again after a month is picked.
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title follows the wheels while they turn, before a month is confirmed.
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
}
