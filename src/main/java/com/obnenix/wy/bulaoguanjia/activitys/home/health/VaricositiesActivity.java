/*
 * Shows one month of the user's varicosity records and lets the user move between months. On
 * create it reads an optional "lasttime" extra, sets the month label and posts a query. The left
 * and right arrows parse the "年…月" label back into a date and step one month through DateUtil, and
 * the year-month picker jumps straight to a chosen month. Every query increments requestSeq, and
 * its callbacks run on the main thread through handler. A callback whose captured number is no
 * longer current is dropped, so only the newest month updates the list or the empty view.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.VaricostyAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.VaricosityBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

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
 * 静脉曲张记录页
 */
public class VaricositiesActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_healthdjback;
    private TextView tv_healthdengji, tv_healthdjcontent;
    private LinearLayout ll_healthright, ll_jmqzleft, ll_jmqzright, ll_konglayout;
    private TextView tvkong_text;
    private TextView tv_jmqztime;
    private ListView lv_variconsity;
    private String strtoken, strtime, lasttime;
    private AlertDialog dialog;
    private int nowyear, nowmonth;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Counter of issued queries; each query captures its own value so that late answers for
     * earlier months can be recognised and ignored.
     */
    private int requestSeq;
    private String str1, str2;
    private Date date;
    /**
     * Rows of the last successful response; the same reference is handed to the adapter.
     */
    private List<VaricosityBean.ResultValueBean.VaricositiesBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varicosities);
        StatusBarUtils.setImage(this);
        initView();
        // Only an empty extra picks the current month, sent as year-month-1 with an unpadded
        // month; a missing (null) extra also takes the else branch.
        if ("".equals(lasttime)) {
            showVaricasityList(nowyear + "-" + nowmonth + "-1");
        } else {
            showVaricasityList(lasttime);
        }

    }

    /**
     * API 12–18 only hides the navigation bar; 19 and above add immersive-sticky so swiping shows
     * the bars briefly and they hide again; 11 and below change nothing.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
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
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Falls back to 99 when no size is stored, which matches no branch, so the layout's text
        // sizes stay as they are.
        int whiseSize = SharedPrefsUtil.getValue(VaricositiesActivity.this, "STARTPAGE", "WHISESIZE", 99);

        if (whiseSize == 0) {
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whiseSize == 1) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whiseSize == 2) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    private void initView() {
        // Must run before onCreate compares lasttime, because onCreate picks the first query from
        // this value.
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1–12 for the label and the query
        // string.
        nowmonth = calendar.get(Calendar.MONTH) + 1;
        // Stored login token, or an empty string when none is saved; it goes with every query.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthdjback = (ImageView) findViewById(R.id.iv_healthdjback);
        iv_healthdjback.setOnClickListener(this);
        tv_healthdengji = (TextView) findViewById(R.id.tv_healthdengji);
        tv_healthdengji.setOnClickListener(this);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        tv_healthdjcontent = (TextView) findViewById(R.id.tv_healthdjcontent);
        tv_healthdjcontent.setText("静脉曲张情况表");
        ll_jmqzleft = (LinearLayout) findViewById(R.id.ll_jmqzleft);
        ll_jmqzleft.setOnClickListener(this);
        tv_jmqztime = (TextView) findViewById(R.id.tv_jmqztime);
        tv_jmqztime.setOnClickListener(this);
        ll_jmqzright = (LinearLayout) findViewById(R.id.ll_jmqzright);
        ll_jmqzright.setOnClickListener(this);
        lv_variconsity = (ListView) findViewById(R.id.lv_variconsity);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        // Same empty-string test as onCreate, so the label and the first query always agree on
        // which month is shown.
        if ("".equals(lasttime)) {
            tv_jmqztime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            String s = DateUtil.formatDateHealth(lasttime);
            tv_jmqztime.setText(s);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jmqztime:
                onYearMonthPicker();
                break;
            case R.id.tv_healthdengji:
                showAlerDolg();
                break;
            case R.id.iv_healthdjback:
                finish();
                break;
            case R.id.ll_jmqzleft:
                // The label must contain 年 followed by 月: the text before 年 becomes the year and
                // the text between them becomes the month; if either character is missing,
                // substring throws.
                strtime = tv_jmqztime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    // Rebuilds the first day of the shown month (year-month-1) so DateUtil can
                    // step back one month from it.
                    date = sdf.parse(str1 + "-" + str2 + "-1");
                    // monthAgo is sent as the query date, while monthAgo1 is cut just after its
                    // first 月 to become the new label.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showVaricasityList(monthAgo);
                    String substring = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_jmqztime.setText(substring);
                } catch (ParseException e) {
                    // A parse failure leaves both the label and the list unchanged.
                    e.printStackTrace();
                }
                break;
            case R.id.ll_jmqzright:
                // Mirror of the left arrow, but it steps forward with DateUtil's next-month
                // helpers.
                strtime = tv_jmqztime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf1.parse(str1 + "-" + str2 + "-1");
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthAgo);
                    showVaricasityList(monthAgo);
                    String substring = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_jmqztime.setText(substring);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示静脉曲张数据
     *
     * @param substring 查询日期
     */
    public void showVaricasityList(String substring) {
        // Incremented before the request is sent, so any callback still pending from an earlier
        // query now holds a smaller number and will bail out.
        final int seq = ++requestSeq;
        HashMap<String, String> params = new HashMap<>();
        // The token and the query date travel in the params map given to doPost, with the token
        // under the key Authorization.
        params.put("Authorization", strtoken);
        params.put("datetime", substring);
        OkHttp3Utils.doPost("https://api.example:81/api/health/getuserhealthvaricosity", params,
                new Callback() {
                    private String responseBody;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Views are changed only inside the posted runnable, never directly on the
                        // callback thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the failure of a query that a newer month selection has
                                // replaced.
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Hides both the list and the empty view, so a failed query clears
                                // whatever the previous month showed.
                                ll_konglayout.setVisibility(View.GONE);
                                lv_variconsity.setVisibility(View.GONE);
                                ToastUtil.showToast(VaricositiesActivity.this, "网络错误");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback thread; OkHttp lets a response body be
                        // consumed only once, so the text is kept for the runnable.
                        responseBody = response.body().string();
                        // A delay of 0 just queues the runnable on the main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stale answers are discarded here, before parsing, so an older
                                // month can never overwrite the newest one.
                                if (seq != requestSeq) {
                                    return;
                                }
                                VaricosityBean varicosityBean = OkHttp3Utils.fromJson(responseBody, VaricosityBean.class);
                                // Unparseable JSON returns early, which leaves the list and empty
                                // view as the last query set them.
                                if (varicosityBean == null) {
                                    return;
                                }
                                // Result code 1 shows the list, 0 shows the empty view, and any
                                // other code hides both.
                                if (varicosityBean.getResultCode() == 1) {
                                    ll_konglayout.setVisibility(View.GONE);
                                    lv_variconsity.setVisibility(View.VISIBLE);
                                    beanList = varicosityBean.getResultValue().getVaricosities();

                                    // A new adapter is built for every successful answer instead
                                    // of refreshing the old one.
                                    VaricostyAdapter varicostyAdapter = new VaricostyAdapter(VaricositiesActivity.this, beanList);
                                    lv_variconsity.setAdapter(varicostyAdapter);
                                } else if (varicosityBean.getResultCode() == 0) {
                                    ll_konglayout.setVisibility(View.VISIBLE);
                                    lv_variconsity.setVisibility(View.GONE);
                                } else if (varicosityBean.getResultCode() == 3) {
                                    ll_konglayout.setVisibility(View.GONE);
                                    lv_variconsity.setVisibility(View.GONE);
                                } else {
                                    ll_konglayout.setVisibility(View.GONE);
                                    lv_variconsity.setVisibility(View.GONE);
                                }

                            }
                        }, 0);
                    }
                });
    }

    public void onYearMonthPicker() {
        // The listener below is the year-month variant, so this picker returns a year and a month
        // only.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);
        // Selectable months run from October 2000 through December 2080.
        picker.setRangeStart(2000, 10, 1);//开始日期
        picker.setRangeEnd(2080, 12, 31);//结束日期
        // Preselects today's month, not the month currently shown in the label.
        picker.setSelectedItem(nowyear, nowmonth);//当前选择日期
        picker.setTopLineColor(Color.parseColor("#2FC685"));//上线条颜色
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));//线条颜色
        picker.setTitleTextSize(18);//顶部title字体大小
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Label and query are built from the picked strings in the same shapes the arrow
                // handlers parse and send.
                tv_jmqztime.setText(year + "年" + month + "月");
                showVaricasityList(year + "-" + month + "-1");
                // Hides the navigation bar again once the pick is done.
                hideBottomUIMenu();
            }

        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Keeps the picker title in step with the wheels while scrolling, before anything
                // is confirmed.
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

    /**
     * The dialog is kept in a field so the button listener can dismiss it later.
     */
    public void showAlerDolg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.al_healthdengji, null);
        ImageView iv_liaojie = (ImageView) inflate.findViewById(R.id.iv_liaojie);//了解按钮
        TextView tv_sanji = (TextView) inflate.findViewById(R.id.tv_sanji);
        tv_sanji.setText("脱屑，萎缩，局部坏疽和溃疡");
        TextView tv_erji = (TextView) inflate.findViewById(R.id.tv_erji);
        tv_erji.setText("有色素沉着，脚裸水肿，有疼痛感，和压痛感");
        TextView tv_yiji = (TextView) inflate.findViewById(R.id.tv_yiji);
        tv_yiji.setText("血管像蚯蚓一样曲张，突出皮肤，呈团或结状，有酸胀感");

        iv_liaojie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(inflate);
        dialog = builder.setCancelable(true).create();
        // Sizing happens after show(), when the dialog's window exists and holds the inflated
        // view.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        // Width is 75% of the display, e.g. a 1080 px wide screen gives an 810 px dialog; height
        // follows the content.
        p.width = (int) (d.getWidth() * 0.75); // 宽度为屏幕的75%
        dialogWindow.setAttributes(p);
    }
}
