/*
 * Shows one user's after-meal blood sugar readings for a single month, and lets the user step to
 * the previous or next month or pick one from a year-month wheel. The month label in tv_chtime is
 * the shared state: both arrow handlers and the picker read the year and month back out of its
 * "年…月" text, then call showEntryList with a "year-month-1" string. Each showEntryList call bumps
 * requestSeq. Its network callbacks run on the main thread through handler and drop their result
 * if a newer request has started, so only the latest month fills the list.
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
import com.obnenix.wy.bulaoguanjia.adapters.health.AteXuetangAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.AteXuetangBean;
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

public class AteXuetangActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private LinearLayout ll_chleft;
    private TextView tv_chtime;
    private LinearLayout ll_chright;
    private TextView tv_chkongzhi;
    private TextView tv_chdanwei;
    private TextView tv_chseltime;
    MyListview mlv_chxuetang;
    /**
     * Created with the activity on the main thread, so runnables posted from OkHttp's background
     * callbacks touch the views on the main thread.
     */
    Handler handler = new Handler();
    private int nowyear;
    private int nowmonth;
    private String strtoken;
    private String strtime;
    private String str1;
    private String str2;
    /**
     * Read from the intent in initView. An empty string selects the current month; any other value
     * is shown through DateUtil.formatDateHealth and sent unchanged as the request date.
     */
    private String lasttime;
    private Date date;
    /**
     * Incremented by every showEntryList call; a callback compares its captured copy with this to
     * know whether it is still the newest request.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ate_xuetang);

        StatusBarUtils.setImage(this);

        new TitleBuilder(this)
                .setTitleText("我的餐后血糖数据")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);

        // Must run before the lasttime check below, because initView is what reads lasttime from
        // the intent.
        initView();


        //调用 获取历史 餐后血糖数据 的接口
        if ("".equals(lasttime)) {
            // The month is not zero-padded, so month 3 gives "Y-3-1". An absent extra leaves
            // lasttime null, which takes the else branch, since only the empty string matches
            // here.
            showEntryList(nowyear + "-" + nowmonth + "-1");
        } else {
            showEntryList(lasttime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the navigation bar is hidden again each
        // time the activity returns to the foreground.
        hideBottomUIMenu();
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // Below API 19 only HIDE_NAVIGATION is set, so the bar returns after a touch. From API
            // 19 IMMERSIVE_STICKY is added, so a swipe shows the bar briefly and it then hides
            // again.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            //隐藏虚拟按键
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {

        lasttime = getIntent().getStringExtra("lasttime");

        // Calendar.MONTH counts from 0, hence the +1 below, giving 1 to 12.
        Calendar cal = Calendar.getInstance();
        //获取当前年
        nowyear = cal.get(Calendar.YEAR);
        //获取当前月
        nowmonth = cal.get(Calendar.MONTH) + 1;


        // The token is read with an empty default, so without a stored token the request is still
        // sent, with an empty Authorization value.
        strtoken = SharedPrefsUtil.getValue(AteXuetangActivity.this, "TOKEN", "ISTOKEN", "");


        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        ll_chleft = (LinearLayout) findViewById(R.id.ll_chleft);
        ll_chleft.setOnClickListener(this);
        tv_chtime = (TextView) findViewById(R.id.tv_chtime);
        tv_chtime.setOnClickListener(this);
        ll_chright = (LinearLayout) findViewById(R.id.ll_chright);
        ll_chright.setOnClickListener(this);
        tv_chkongzhi = (TextView) findViewById(R.id.tv_chkongzhi);
        tv_chdanwei = (TextView) findViewById(R.id.tv_chdanwei);
        tv_chseltime = (TextView) findViewById(R.id.tv_chseltime);
        mlv_chxuetang = (MyListview) findViewById(R.id.mlv_chxuetang);

        // Both labels get the same text; tv_chtime is the one parsed later, so its "年" and "月"
        // markers must be kept.
        if ("".equals(lasttime)) {
            tv_chtime.setText(nowyear + "年" + nowmonth + "月");
            tv_chseltime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            String dateHealth = DateUtil.formatDateHealth(lasttime);

            tv_chtime.setText(dateHealth);
            tv_chseltime.setText(dateHealth);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_chleft:

                // Precondition: the label must contain 年 before 月, otherwise indexOf returns -1
                // and substring throws. For "Y年3月", str1 is "Y" and str2 is "3".
                strtime = tv_chtime.getText().toString();
                //截取年
                str1 = strtime.substring(0, strtime.indexOf("年"));
                //截取月
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    // SimpleDateFormat is lenient by default, so a one-digit month such as "3"
                    // parses under the MM pattern.
                    date = sdf.parse(str1 + "-" + str2 + "-1");

                    //获取上个月
                    String monthAgo = DateUtil.getMonthAgo(date);
                    // getMonthAgo yields the request date string and getMonthAgo1 the label text;
                    // only the part up to and including the first 月 is kept for the label, and a
                    // result without 月 would leave the label empty.
                    String monthAgo1 = DateUtil.getMonthAgo1(date);

                    Log.e("monthAgo", monthAgo);

                    // If parsing failed above, neither the request nor the label update happens,
                    // and the label stays on the old month.
                    showEntryList(monthAgo);

                    String s = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);

                    tv_chtime.setText(s);
                    tv_chseltime.setText(s);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_chtime:

                // The picker preselects whatever tv_chtime shows, so the label format matters here
                // too.
                onYearMonthPicker();

                break;
            case R.id.ll_chright:

                // Same label parsing as the previous-month case, with the following month computed
                // instead.
                strtime = tv_chtime.getText().toString();
                //截取年
                str1 = strtime.substring(0, strtime.indexOf("年"));
                //截取月
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {

                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf2.parse(str1 + "-" + str2 + "-1");

                    //获取下个月
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);

                    Log.e("monthAgo", monthAgo);

                    // Each tap reads the label the previous tap set, so repeated taps walk month
                    // by month while requestSeq keeps only the last tap's data.
                    showEntryList(monthAgo);

                    String s = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);

                    tv_chtime.setText(s);
                    tv_chseltime.setText(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    //调用 获取历史 餐后血糖数据 的接口
    public void showEntryList(String datetime) {
        // Captured per call and final so both callbacks can later compare it with requestSeq.
        final int seq = ++requestSeq;

        //创建一个Map集合，封装请求数据
        HashMap<String, String> map = new HashMap<>();

        //填充需要的数据
        map.put("Authorization", strtoken);

        // datetime is the first day of the wanted month, built by each caller, e.g. "Y-3-1" for
        // month 3; it travels in the same map as the token.
        map.put("datetime", datetime);


        OkHttp3Utils.doPost("https://api.health-app.example:81/api/health/getuserhealthbloodsugaraftmeal", map, new Callback() {

            String responseBody;

            //联网失败会调用的方法
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs off the main thread, so view changes are posted; a stale failure
                // is ignored so it cannot hide a newer month's list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        mlv_chxuetang.setVisibility(View.GONE);
                        ToastUtil.showToast(AteXuetangActivity.this, "网络错误");
                    }
                });
            }

            //联网成功会调用的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read here on the background thread because string() does blocking
                // I/O and can be consumed only once.
                responseBody = response.body().string();

                Log.e("size", responseBody + "111");

                // A zero delay just queues the work on the main thread's handler.
                handler.postDelayed(new Runnable() {

                    private List<AteXuetangBean.ResultValueBean.BloodSugarAftMealsBean> bloodSugarList;

                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }

                        //接收json数据并解析
                        AteXuetangBean ateXuetangBean = OkHttp3Utils.fromJson(responseBody, AteXuetangBean.class);
                        // Unparseable JSON returns early and leaves whatever list is currently
                        // shown.
                        if (ateXuetangBean == null) {
                            return;
                        }

                        // Code 1 rebuilds the adapter with the new month's list; code 0 hides the
                        // list; code 3 and any other code leave the view unchanged.
                        if (ateXuetangBean.getResultCode() == 1) {
                            mlv_chxuetang.setVisibility(View.VISIBLE);
                            bloodSugarList = ateXuetangBean.getResultValue().getBloodSugarAftMeals();

                            AteXuetangAdapter ateXuetangAdapter = new AteXuetangAdapter(AteXuetangActivity.this, bloodSugarList);
                            mlv_chxuetang.setAdapter(ateXuetangAdapter);

                        } else if (ateXuetangBean.getResultCode() == 0) {
                            mlv_chxuetang.setVisibility(View.GONE);
                        } else if (ateXuetangBean.getResultCode() == 3) {

                        }

                    }
                }, 0);


            }
        });


    }

    public void onYearMonthPicker() {
        // Width is 60% of the screen's pixel width; the wheel range is fixed by setRangeStart and
        // setRangeEnd below.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(Color.BLACK, 0xFF999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);//年-月-日
        picker.setRangeEnd(2080, 12, 31);//年-月-日
        String shown = tv_chtime.getText().toString();
        // Parses the label the same way as the arrows; non-numeric text between the markers throws
        // NumberFormatException.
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
                // Label and request are both built from the picker's strings, so the request's
                // month has whatever form the picker returns.
                tv_chtime.setText(year + "年" + month + "月");
                tv_chseltime.setText(year + "年" + month + "月");

                //获取选择的 月份数 然后 调用接口
                showEntryList(year + "-" + month + "-1");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Wheeling one column combines it with the other column's current selection, so
                // the title previews the full year and month before the user confirms.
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
