/*
 * Shows one month of the user's sleep-quality records in a list, fetched by a POST that carries
 * the stored token and a "year-month-1" date string. The first month comes from the "lasttime"
 * intent extra, or the current month when that extra is an empty string. The previous and next
 * arrows parse the month label to step one month either way, and the year-month picker jumps to
 * any month. Each of these paths sets both labels and calls showSleepQualityList. Replies are
 * applied through the handler, and a request counter drops replies to requests that a later one
 * has superseded.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.SleepQualityAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.SleepQuailtyBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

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
 * 健康档案--睡眠数据
 */
public class SleepQualityActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView title_text;
    private ImageView title_leftIco;

    private LinearLayout ll_sqleft;
    private TextView tv_sqtime;
    private LinearLayout ll_sqright;
    private TextView tv_sqkongzhi;
    private TextView tv_sqdanwei;
    private TextView tv_sqseltime;
    private MyListview mlv_sleepquality;

    /**
     * Scratch values for the arrow handlers: the label text, its year and month parts, and the
     * parsed first day of that month.
     */
    private String strtime;
    private String str1;
    private String str2;
    private Date date;
    private Handler handler = new Handler();
    /**
     * Counts calls to showSleepQualityList; each request keeps its own number, and its callbacks
     * act only if no newer request has started since.
     */
    private int requestSeq;
    private String strtoken;
    /**
     * Month to open on, read from the "lasttime" intent extra; only an empty string selects the
     * current month instead.
     */
    private String lasttime;
    /**
     * Current year and 1-based month, read once in initView; they seed the first request and the
     * picker's preselected item.
     */
    private int nowyear;
    private int nowmonth;
    /**
     * Records from the latest successful reply, replaced on each success and handed to a new
     * adapter.
     */
    private List<SleepQuailtyBean.ResultValueBean.SleepQualitiesBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_quality);
        // initView must run before the request below, because it loads the token and lasttime that
        // the request and this branch read.
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("我的睡眠数据").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);

        // The current-month date is built without zero padding, so month 3 gives "...-3-1".
        if ("".equals(lasttime)) {
            showSleepQualityList(nowyear + "-" + nowmonth + "-1");
        } else {
            showSleepQualityList(lasttime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only at creation, so the navigation bar is hidden again
        // whenever the activity returns to the foreground.
        hideBottomUIMenu();
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 only hide the navigation bar, which the system shows again on the next
        // touch; API 19 and up add IMMERSIVE_STICKY, so an edge swipe reveals the bar only
        // briefly; API 11 and lower are left untouched.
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

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1–12 value used in labels and
        // requests.
        nowmonth = calendar.get(Calendar.MONTH) + 1;

        // Token saved under TOKEN/ISTOKEN, with an empty string if none is stored; every request
        // sends it as the Authorization parameter.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);

        ll_sqleft = (LinearLayout) findViewById(R.id.ll_sqleft);
        ll_sqleft.setOnClickListener(this);
        tv_sqtime = (TextView) findViewById(R.id.tv_sqtime);
        tv_sqtime.setOnClickListener(this);
        ll_sqright = (LinearLayout) findViewById(R.id.ll_sqright);
        ll_sqright.setOnClickListener(this);
        tv_sqkongzhi = (TextView) findViewById(R.id.tv_sqkongzhi);
        tv_sqdanwei = (TextView) findViewById(R.id.tv_sqdanwei);
        tv_sqseltime = (TextView) findViewById(R.id.tv_sqseltime);

        // Both labels always hold the same month, and the arrow handlers later parse tv_sqtime, so
        // its text must keep the year年month月 shape.
        if ("".equals(lasttime)) {
            tv_sqtime.setText(nowyear + "年" + nowmonth + "月");
            tv_sqseltime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            // The arrow handlers expect this formatted text to contain 年 followed by 月.
            String healthDate = DateUtil.formatDateHealth(lasttime);
            tv_sqtime.setText(healthDate);
            tv_sqseltime.setText(healthDate);
        }

        mlv_sleepquality = (MyListview) findViewById(R.id.mlv_sleepquality);
    }

    @Override
    public void onClick(View view) {
        // The first case closes the activity, the month label opens the picker, and the two arrows
        // move one month back or forward.
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_sqtime:
                onYearMonthPicker();
                break;
            case R.id.ll_sqleft:
                // For a four-digit year and a one-digit month, 年 is at index 4 and 月 is at index
                // 6, so str1 takes characters 0–3 and str2 takes character 5. If either mark is
                // absent, substring throws StringIndexOutOfBoundsException, which the
                // ParseException catch does not cover.
                strtime = tv_sqtime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                // The yyyy-MM-dd pattern still parses an unpadded month such as "3", because
                // SimpleDateFormat ignores the pattern letter count for numeric fields when
                // parsing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = format.parse(str1 + "-" + str2 + "-1");
                    // getMonthAgo supplies the request's date string and getMonthAgo1 supplies the
                    // label text; both are computed from the first day of the month shown.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    showSleepQualityList(monthAgo);
                    // Only the prefix up to and including the first 月 goes into the labels.
                    String oldtime = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_sqtime.setText(oldtime);
                    tv_sqseltime.setText(oldtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_sqright:
                // Same parsing as the previous-month branch, using the next-month helpers; the
                // label set here is what the next arrow click parses.
                strtime = tv_sqtime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = format1.parse(str1 + "-" + str2 + "-1");
                    String monthNext = DateUtil.getMonthNext(date);
                    String monthNext1 = DateUtil.getMonthNext1(date);
                    showSleepQualityList(monthNext);
                    String newtime = monthNext1.substring(0, monthNext1.indexOf("月") + 1);
                    tv_sqtime.setText(newtime);
                    tv_sqseltime.setText(newtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 请求服务器的睡眠记录展示到界面
     */
    public void showSleepQualityList(String strtime) {
        // Pre-increment so this request holds the newest number; both callbacks compare it with
        // requestSeq before they touch the views.
        final int seq = ++requestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("datetime", strtime);

        // Sends the token and month as parameters through OkHttp3Utils; the Callback below handles
        // failure and reply.
        OkHttp3Utils.doPost("https://www.health-service.example:81/api/health/getuserhealthsleepquality", params, new Callback() {
            // Carries the body text from onResponse to the posted Runnable that parses it.
            private String result;

            @Override
            public void onFailure(Call call, IOException e) {
                // View work is posted to handler, which was created with the activity on its main
                // thread, instead of running in the callback itself.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure of a superseded request is ignored, so it cannot hide a list
                        // that a newer request has already filled.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failure of the current request hides the list and shows a
                        // network-error toast.
                        mlv_sleepquality.setVisibility(View.GONE);
                        ToastUtil.showToast(SleepQualityActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback side; only parsing and view updates go
                // through the handler.
                result = response.body().string();
                // A delay of 0 queues the Runnable the same way post() would.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, two quick arrow clicks start requests 1 and 2; if reply 1
                        // arrives last, requestSeq is already 2, so that reply is skipped.
                        if (seq != requestSeq) {
                            return;
                        }
                        SleepQuailtyBean sleepQuailtyBean = OkHttp3Utils.fromJson(result, SleepQuailtyBean.class);
                        // A null parse result leaves the list exactly as it was.
                        if (sleepQuailtyBean == null) {
                            return;
                        }
                        // Code 1 shows the returned records through a new adapter and code 0 hides
                        // the list; any other code leaves the list's visibility and content
                        // unchanged.
                        if (sleepQuailtyBean.getResultCode() == 1) {
                            mlv_sleepquality.setVisibility(View.VISIBLE);
                            beanList = sleepQuailtyBean.getResultValue().getSleepQualities();
                            SleepQualityAdapter sleepQualityAdapter = new SleepQualityAdapter(SleepQualityActivity.this, beanList);
                            mlv_sleepquality.setAdapter(sleepQualityAdapter);
                        } else if (sleepQuailtyBean.getResultCode() == 0) {
                            mlv_sleepquality.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 选择年月
     */
    public void onYearMonthPicker() {
        // The picker always opens on the current month from nowyear and nowmonth, not on the month
        // the labels are showing.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // Dialog width is 60% of the screen width, truncated to whole pixels.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.60));
        picker.setTextColor(0xff000000, 0xff999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        picker.setSelectedItem(nowyear, nowmonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // A pick writes both labels in the year年month月 form that the arrow handlers parse,
                // then requests the first day of that month.
                tv_sqtime.setText(year + "年" + month + "月");
                tv_sqseltime.setText(year + "年" + month + "月");
                showSleepQualityList(year + "-" + month + "-1");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // While the wheels scroll, the title joins the wheel just moved with the picker's
                // current selection on the other wheel, so it always reads year年month月.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月");
            }

            // The title has no day part, so a day change leaves it as it is.
            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        picker.show();
    }
}
