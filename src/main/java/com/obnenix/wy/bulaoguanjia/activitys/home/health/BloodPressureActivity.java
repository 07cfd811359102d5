/*
 * Shows one month of the user's blood-pressure readings in a list, with the month shown as text in
 * the form "YYYY年M月". The starting month comes from the "lasttime" intent extra, or from the
 * current month when that extra is empty. The left and right arrows parse the shown label, step
 * one month through DateUtil, refetch and relabel; tapping the label opens a year-month picker
 * that does the same for the chosen month. showBloodList posts the token and date, then builds the
 * list adapter on the main thread through the shared Handler. A sequence counter discards replies
 * to requests that a later request has superseded.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.BloodPressureAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.BloodPressureBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的血压页面
 */
public class BloodPressureActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView title_leftIco;
    private TextView title_text;
    private Handler handler = new Handler();
    /**
     * Incremented for each request; a reply touches the UI only if its captured seq still equals
     * this value. For example, two quick left taps start requests 1 and 2, and if request 1
     * answers last it sees 1 != 2 and returns.
     */
    private int requestSeq;
    private TextView tv_xytime;
    private LinearLayout ll_xyleft;
    private LinearLayout ll_xyright;
    private TextView tv_xykongzhi;
    private MyListview myl_xueya;
    /**
     * An empty string selects the current month; a missing extra gives null, which is not equal to
     * "" and so takes the same branch as a real date.
     */
    private String lasttime;
    private String strtoken;
    private int nowyear;
    private int nowmonth;
    /**
     * date, str1, str2 and strtime are scratch values for the arrow handlers and are overwritten
     * on each click.
     */
    private Date date;
    private String str1;
    private String str2;
    private String strtime;
    private TextView tv_xyseltime;
    private TextView tv_xydanwei;

    /**
     * initView must run first, since it sets lasttime, the current year and month, and the token;
     * the built date has an unpadded month and day 1, so month 3 gives "...-3-1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("我的血压数据").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        if ("".equals(lasttime)) {
            showBloodList(nowyear + "-" + nowmonth + "-" + 1);
        } else {
            showBloodList(lasttime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始为沉浸式状态
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_xytime:
                onYearMonthPicker();
                break;
            // Left arrow: splits the label at 年 and 月 to rebuild "YYYY-M-1", parses it with the
            // lenient yyyy-MM-dd format, which accepts a one-digit month, sends getMonthAgo's
            // string to the server and shows getMonthAgo1's string.
            case R.id.ll_xyleft:
                strtime = tv_xytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf1.parse(str1 + "-" + str2 + "-1");
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showBloodList(monthAgo);
                    // Keeps the text up to and including 月, so anything after the month is dropped
                    // from the label.
                    monthAgo1 = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_xytime.setText(monthAgo1);
                    tv_xyseltime.setText(monthAgo1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Right arrow mirrors the left arrow, using DateUtil's next-month helpers.
            case R.id.ll_xyright:
                strtime = tv_xytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf2.parse(str1 + "-" + str2 + "-1");
                    String monthNext = DateUtil.getMonthNext(date);
                    String monthNext1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthNext);
                    showBloodList(monthNext);
                    monthNext1 = monthNext1.substring(0, monthNext1.indexOf("月") + 1);
                    tv_xytime.setText(monthNext1);
                    tv_xyseltime.setText(monthNext1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Mode 1 selects year and month only; the picker opens on the month parsed from the label, and
     * a pick updates both labels and fetches that month starting from day 1.
     */
    public void onYearMonthPicker() {
        // 年月选择模式
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);

        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);
        // Limits what the wheels allow, from year 2000 month 10 through year 2080 month 12.
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        String shown = tv_xytime.getText().toString();
        picker.setSelectedItem(Integer.parseInt(shown.substring(0, shown.indexOf("年"))),
                Integer.parseInt(shown.substring(shown.indexOf("年") + 1, shown.indexOf("月"))));
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                tv_xytime.setText(year + "年" + month + "月");
                tv_xyseltime.setText(year + "年" + month + "月");
                showBloodList(year + "-" + month + "-1");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel move rewrites the title from the moved wheel's value plus the other
                // wheel's current selection, so the title tracks the pending choice before it is
                // confirmed.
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


    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar date = Calendar.getInstance();
        nowyear = date.get(Calendar.YEAR);
        nowmonth = date.get(Calendar.MONTH) + 1;
        // When no token is stored, "1111" is sent as the Authorization value.
        strtoken = SharedPrefsUtil.getValue(BloodPressureActivity.this, "TOKEN", "ISTOKEN", "1111");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);

        ll_xyleft = (LinearLayout) findViewById(R.id.ll_xyleft);
        ll_xyleft.setOnClickListener(this);
        tv_xytime = (TextView) findViewById(R.id.tv_xytime);
        tv_xytime.setOnClickListener(this);
        ll_xyright = (LinearLayout) findViewById(R.id.ll_xyright);
        ll_xyright.setOnClickListener(this);
        tv_xykongzhi = (TextView) findViewById(R.id.tv_xykongzhi);
        tv_xydanwei = (TextView) findViewById(R.id.tv_xydanwei);
        tv_xyseltime = (TextView) findViewById(R.id.tv_xyseltime);
        tv_xyseltime.setOnClickListener(this);
        // Both labels start from the same text, either the current month or lasttime reformatted
        // by DateUtil.formatDateHealth.
        if ("".equals(lasttime)) {
            tv_xytime.setText(nowyear + "年" + nowmonth + "月");
            tv_xyseltime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            String time = DateUtil.formatDateHealth(lasttime);
            tv_xytime.setText(time);
            tv_xyseltime.setText(time);
        }

        myl_xueya = (MyListview) findViewById(R.id.myl_xueya);


    }

    /**
     * Posts Authorization and datetime; OkHttp calls back on a background thread, so both outcomes
     * are posted to the main-thread Handler.
     */
    public void showBloodList(final String time) {
        // Captured as a final local for the callbacks, which compare it with requestSeq at
        // delivery time.
        final int seq = ++requestSeq;
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("Authorization", strtoken);
        params1.put("datetime", time);
        OkHttp3Utils.doPost("https://www.health-app.example:81/api/health/getuserhealthbloodpressure", params1, new Callback() {
            private String strblood;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failure hides the list instead of leaving the previous month's rows
                        // visible under the new label.
                        myl_xueya.setVisibility(View.GONE);
                        ToastUtil.showToast(BloodPressureActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the network thread, because the body stream cannot be consumed after
                // control passes to the main thread.
                strblood = response.body().string();
                Log.e("strblood", strblood);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        BloodPressureBean bloodPressureBean = OkHttp3Utils.fromJson(strblood, BloodPressureBean.class);
                        // A null bean returns silently, leaving the list as it was.
                        if (bloodPressureBean == null) {
                            return;
                        }
                        // Code 1 builds a new adapter for each reply; codes 0 and 3 hide the list;
                        // any other code shows the server's message as a toast.
                        if (bloodPressureBean.getResultCode() == 1) {
                            myl_xueya.setVisibility(View.VISIBLE);
                            List<BloodPressureBean.ResultValueBean.BloodPressuresBean> bloodPressures
                                    = bloodPressureBean.getResultValue().getBloodPressures();
                            BloodPressureAdapter bloodPressureAdapter = new BloodPressureAdapter(BloodPressureActivity.this, bloodPressures);
                            myl_xueya.setAdapter(bloodPressureAdapter);
                        } else if (bloodPressureBean.getResultCode() == 0) {
                            myl_xueya.setVisibility(View.GONE);
                        } else if (bloodPressureBean.getResultCode() == 3) {
                            myl_xueya.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(BloodPressureActivity.this, bloodPressureBean.getMessage());
                        }

                    }
                }, 0);
            }
        });

    }
}
