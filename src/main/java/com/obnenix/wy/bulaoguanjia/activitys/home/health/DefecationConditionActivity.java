/*
 * Lists a month of bowel-movement records. It starts from the intent's date, or day 1 of the
 * current month when that is empty, and reloads for day 1 of any month chosen in the year-month
 * picker opened from the header. Each load sends the saved token and the date over OkHttp, reads
 * the body on the network thread, and parses it on the main thread through a Handler; the result
 * code then decides whether the list, the empty layout or neither is shown. The token and current
 * month are filled in initView, which onCreate runs before the first load.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.DefecationAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.DefecationBean;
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

public class DefecationConditionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_healthback;
    private LinearLayout ll_healthright;
    private TextView tv_healthcontent;
    /**
     * Created with the activity on the main thread, so Runnables posted here touch views safely
     * from network callbacks.
     */
    private Handler handler = new Handler();
    private ListView lv_paibian;
    /**
     * Swapped for each successful response; the adapter reads from this list.
     */
    private List<DefecationBean.ResultValueBean.DefecationsBean> beanList;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    /**
     * Start date passed by the caller; empty means use the current month.
     */
    private String lasttime;
    private TextView tv_healthselect;
    /**
     * Year and 1-based month captured at start; they feed the default request and the picker's
     * first selection and stay fixed afterwards.
     */
    private int nowyear;
    private int nowonth;
    /**
     * Saved login token, empty if none is stored, placed next to the date in the request
     * parameters.
     */
    private String strtoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defecation_condition);
        StatusBarUtils.setImage(this); //设置状态栏
        initView();
        // With no start date given, the request uses the first of this month; for month 7, say,
        // the string ends in "-7-1", without a leading zero.
        if ("".equals(lasttime)) {
            showDefecationList(nowyear + "-" + nowonth + "-1");
        } else {
            showDefecationList(lasttime);
        }
    }

    protected void hideBottomUIMenu() {
        // Between API 12 and 18 only the plain hide flag exists and any touch restores the bar;
        // API 19 and up add immersive-sticky so the bar reappears briefly on a swipe and then
        // hides. Older versions are left alone.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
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
        // Repeated on each resume since coming back from another activity can leave the bar
        // showing.
        hideBottomUIMenu();

        // The default 99 matches no branch, so the layout sizes stay; settings 0, 1 and 2 raise
        // the selector label through 12, 14 and 15 sp and the title through 18, 20 and 24 sp.
        int whisesize = SharedPrefsUtil.getValue(DefecationConditionActivity.this, "STARTPAGE", "WHISESIZE", 99);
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
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        nowyear = year;
        // Calendar months start at 0, hence the +1 so that the request string and picker get the
        // month as people count it.
        int month = c.get(Calendar.MONTH) + 1;
        nowonth = month;

        strtoken = SharedPrefsUtil.getValue(DefecationConditionActivity.this, "TOKEN", "ISTOKEN", "");
        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        tv_healthcontent.setText("排便情况表");
        lv_paibian = (ListView) findViewById(R.id.lv_paibian);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
    }

    /**
     * Requests the records for the month of datatime and fills or hides the list when the reply
     * arrives.
     */
    public void showDefecationList(String datatime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("datetime", datatime);

        OkHttp3Utils.doPost("https://health.example:81/api/health/getuserhealthdefecation", params, new Callback() {//使用OKhttp3的
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {//联网失败
                ToastUtil.showToast(DefecationConditionActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//联网成功
                // This runs on an OkHttp worker thread; the body can be read only once, so its
                // text is kept in a field for the Runnable below.
                responseBody = response.body().string();

                // Posting with a zero delay moves parsing and every view change onto the main
                // thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DefecationBean defecationBean = OkHttp3Utils.fromJson(responseBody, DefecationBean.class);
                        // If the JSON cannot be parsed, nothing on screen changes.
                        if (defecationBean == null) {
                            return;
                        }
                        // 1 fills the list with a new adapter, 0 switches to the empty-state
                        // layout, and 3 or any other code hides both views.
                        if (defecationBean.getResultCode() == 1) {
                            lv_paibian.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);

                            beanList = defecationBean.getResultValue().getDefecations();
                            // Logs the count of returned records.
                            Log.e("beanListsize", "" + beanList.size());
                            DefecationAdapter defecationAdapter = new DefecationAdapter(DefecationConditionActivity.this, beanList);
                            lv_paibian.setAdapter(defecationAdapter);
                        } else if (defecationBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_paibian.setVisibility(View.GONE);
                        } else if (defecationBean.getResultCode() == 3) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_paibian.setVisibility(View.GONE);
                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_paibian.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_healthback: //返回上一页
                finish();
                break;
            case R.id.ll_healthright:
                onYearMonthPicker();
                break;
        }
    }

    /**
     * Builds a year-month picker at 60% of the screen width, limited to the range below; it always
     * opens on the month captured at start, not on the one last chosen.
     */
    public void onYearMonthPicker() {
        // mode 1: year and month only
        DatePicker picker = new DatePicker(DefecationConditionActivity.this, 1);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0XFF000000, 0XFF999999);
        picker.setTextSize(20);

        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        // nowyear and nowonth are 1-based year and month values, matching what the picker is given
        // here.
        picker.setSelectedItem(nowyear, nowonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // A chosen month is always requested from its first day, and the navigation bar is
                // hidden again.
                showDefecationList(year + "-" + month + "-" + "1");
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Shows the pending choice by pairing the year just wheeled with the month still
                // selected.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月");
                // Unlike the cramp screen, each wheel move here also hides the navigation bar
                // again.
                hideBottomUIMenu();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                // Pairs the month just wheeled with the year still selected, so the title matches
                // both wheels.
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月");
                hideBottomUIMenu();
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }
}
