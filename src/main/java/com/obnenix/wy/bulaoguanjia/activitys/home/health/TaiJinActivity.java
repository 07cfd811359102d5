/*
 * Shows one month of the user's records from the table titled 钛筋检测表, fetched by POST with the
 * stored token and a "year-month-1" date. The opening month is the "lasttime" intent extra, or the
 * current month if that extra is an empty string. After that, the year-month picker triggers a new
 * request. Each reply is parsed via the handler, and its result code selects the list, the empty
 * placeholder, or neither. Every resume hides the navigation bar and applies the saved text-size
 * level to the two header texts.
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
import com.obnenix.wy.bulaoguanjia.adapters.health.TaiJianAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.TaiJianBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 健康档案--钛筋检测表
 */
public class TaiJinActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_healthback;
    private TextView tv_healthselect;
    private LinearLayout ll_healthright;
    private TextView tv_healthcontent;
    private ListView lv_taijin;
    private TextView tvkong_text;
    /**
     * Empty-state layout, which appears only when the result code is 0.
     */
    private LinearLayout ll_konglayout;
    private List<TaiJianBean.ResultValueBean.TaijinChecksBean> beanList;
    private String strtoken;
    /**
     * Starting month from the "lasttime" extra; an empty string means the current month is used
     * instead.
     */
    private String lasttime;
    private int nowyear;
    /**
     * Current month as 1–12; with nowyear it builds the first request's date and the picker's
     * default selection.
     */
    private int nowonth;
    /**
     * Created on the activity's main thread, so Runnables posted from the response callback change
     * views on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tai_jin);
        StatusBarUtils.setImage(this);
        // The request below depends on lasttime, the token and the views, all set in initView.
        initView();
        // The fallback date has no zero padding, e.g. month 3 yields "...-3-1".
        if ("".equals(lasttime)) {
            showTaiJinList(nowyear + "-" + nowonth + "-1");
        } else {
            showTaiJinList(lasttime);
        }
    }

    /**
     * Hides the navigation bar: API 12–18 use HIDE_NAVIGATION alone, so it returns on the next
     * touch; API 19 and up also use IMMERSIVE_STICKY, so a swipe shows it only briefly; lower
     * levels are untouched.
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
        // Repeated on every resume because the bar may be visible again when the activity comes
        // back.
        hideBottomUIMenu();
        //字体大小
        int whisesize = SharedPrefsUtil.getValue(TaiJinActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisesize == 1) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whisesize == 2) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // The zero-based Calendar month is shifted to 1–12.
        nowonth = calendar.get(Calendar.MONTH) + 1;
        // Saved token, or an empty string if none, passed as the Authorization parameter of the
        // request.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);
        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        // Fixed title for this screen.
        tv_healthcontent.setText("钛筋检测表");
        lv_taijin = (ListView) findViewById(R.id.lv_taijin);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    /**
     * 查询钛筋检测的月度记录
     */
    public void showTaiJinList(String datetime) {
        // A new request goes out on every call, and the last reply handled decides what is on
        // screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("datetime", datetime);
        // Posts the token and the first day of the month through OkHttp3Utils, with the Callback
        // below handling both outcomes.
        OkHttp3Utils.doPost("https://www.api.example:81/api/health/getuserhealthtaijincheck", params, new Callback() {
            // Passes the body text from onResponse to the posted parsing step.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only a toast is shown, and the list and placeholder keep their state.
                ToastUtil.showToast(TaiJinActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading happens in the callback, while parsing and view changes run later
                // through the handler.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TaiJianBean taiJianBean = OkHttp3Utils.fromJson(responseBody, TaiJianBean.class);
                        // If parsing yields null, nothing on screen changes.
                        if (taiJianBean == null) {
                            return;
                        }
                        // Code 1 shows the records and hides the placeholder, and code 0 shows
                        // only the placeholder. Code 3 and every other code hide both views.
                        if (taiJianBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_taijin.setVisibility(View.VISIBLE);
                            // The new records replace beanList and are bound through a fresh
                            // TaiJianAdapter.
                            beanList = taiJianBean.getResultValue().getTaijinChecks();
                            TaiJianAdapter adapter = new TaiJianAdapter(TaiJinActivity.this, beanList);
                            lv_taijin.setAdapter(adapter);
                        } else if (taiJianBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_taijin.setVisibility(View.GONE);
                        } else if (taiJianBean.getResultCode() == 3) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_taijin.setVisibility(View.GONE);
                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_taijin.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The back icon closes the screen, and the right-hand area opens the month picker.
        switch (view.getId()) {
            case R.id.iv_healthback:
                finish();
                break;
            case R.id.ll_healthright:
                onYearMonthPicker();
                break;
        }
    }

    /**
     * 年月选择器
     */
    public void onYearMonthPicker() {
        // The preselected month is always the current one, not the month last shown.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // Width is 60% of the screen, truncated to whole pixels.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        picker.setSelectedItem(nowyear, nowonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Requests the first day of the chosen month, then re-applies the hidden
                // navigation bar after the picker.
                showTaiJinList(year + "-" + month + "-1");
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title pairs the wheel just scrolled with the other wheel's current
                // selection, giving year年month月.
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
