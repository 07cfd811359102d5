/*
 * Loads and shows one month of cerebral infarction records for the user identified by the stored
 * token. The visible month label, in the form year年month月, holds the current month: the left and
 * right arrows parse it, step one month through DateUtil, request that month and rewrite the
 * label, and tapping the label opens a year-month picker seeded from it. Every request takes a new
 * sequence number, and both network callbacks drop their result unless it belongs to the newest
 * request, so only the last chosen month changes the list. The grade button opens a dialog with
 * three level descriptions, and onResume re-hides the navigation bar and applies the saved font
 * size.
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
import com.obnenix.wy.bulaoguanjia.adapters.health.CerebralAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.CrerebralBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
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
 * 健康档案--脑梗情况表
 */

public class CerebralActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_healthdjback, iv_liaojie;
    private TextView tv_healthdengji;
    private LinearLayout ll_healthright;
    private TextView tv_healthdjcontent;
    private ListView lv_naogeng;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout, ll_naogengleft, ll_naogengright;
    private TextView tv_naogengtime;
    /**
     * Scratch values for the arrow handlers: strtime is the label text, str1 and str2 its year and
     * month parts.
     */
    private String str1, str2, strtime;
    /**
     * First day of the displayed month, parsed from the label before stepping a month back or
     * forward.
     */
    private Date date;
    private TextView tv_erji, tv_yiji;
    /**
     * Login token from shared preferences, sent as the Authorization header of every list request;
     * it is empty if none was saved.
     */
    private String strtoken;
    /**
     * Month chosen on the previous screen, taken from the intent; the empty string means the
     * current month is used.
     */
    private String lasttime;
    /**
     * Created while the activity is built on the main thread, so Runnables posted to it run where
     * views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Incremented by each showCrereralList call; a callback whose captured number no longer
     * matches belongs to an older request and is ignored.
     */
    private int requestSeq;
    /**
     * nowmonth is 1-based (1 to 12), because initView adds 1 to Calendar.MONTH.
     */
    private int nowyear;
    private int nowmonth;
    /**
     * Kept in a field so the close icon's listener, created before the dialog exists, can dismiss
     * it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerebral);

        StatusBarUtils.setImage(this);
        // initView must run before the request below, because it sets lasttime, nowyear, nowmonth
        // and strtoken.
        initView();
        //显示列表
        if ("".equals(lasttime)) {
            // The month is not zero-padded: with nowmonth 3, the request value ends in -3-1.
            showCrereralList(nowyear+"-"+nowmonth+"-1");
        } else {
            showCrereralList(lasttime);
        }
    }

    private void initView() {
        //接收前一页选中的时间
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the month number that is shown and sent.
        nowmonth = calendar.get(Calendar.MONTH) + 1;
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthdjback = (ImageView) findViewById(R.id.iv_healthdjback);
        iv_healthdjback.setOnClickListener(this);
        tv_healthdengji = (TextView) findViewById(R.id.tv_healthdengji);
        tv_healthdengji.setOnClickListener(this);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        tv_healthdjcontent = (TextView) findViewById(R.id.tv_healthdjcontent);
        tv_healthdjcontent.setText("脑梗情况表");
        lv_naogeng = (ListView) findViewById(R.id.lv_naogeng);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);

        ll_naogengleft = (LinearLayout) findViewById(R.id.ll_naogengleft);
        ll_naogengleft.setOnClickListener(this);
        tv_naogengtime = (TextView) findViewById(R.id.tv_naogengtime);
        tv_naogengtime.setOnClickListener(this);
        ll_naogengright = (LinearLayout) findViewById(R.id.ll_naogengright);
        ll_naogengright.setOnClickListener(this);

        // The arrow handlers and the picker parse this label back by the positions of 年 and 月, so
        // any text set here must keep that shape.
        if ("".equals(lasttime)) {
            tv_naogengtime.setText(nowyear+"年"+nowmonth+"月");
        } else {
            String str = DateUtil.formatDateHealth(lasttime);
            tv_naogengtime.setText(str);
        }
    }

    /**
     * k->查询脑梗的历史记录
     */
    public void showCrereralList(String strtime) {
        // Capture this request's number so the callbacks can tell whether a newer request has
        // started since.
        final int seq = ++requestSeq;
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", strtoken);
        // The month goes to the server as a datetime header, not in a request body.
        headerMap.put("datetime", strtime);
        String url = "https://health.example:81/api/health/getuserhealthcarebralinfarction";
        OkHttp3Utils.doPost(url, headerMap, new Callback() {
            // Holds the response body read on the OkHttp thread until the posted Runnable parses
            // it on the main thread.
            private String string;

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the view changes are posted to the
                // main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failure hides both the list and the empty-state layout before the
                        // toast appears.
                        ll_konglayout.setVisibility(View.GONE);
                        lv_naogeng.setVisibility(View.GONE);
                        ToastUtil.showToast(CerebralActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, before the hand-off to the main
                // thread.
                string = response.body().string();
                // A delay of 0 just queues the Runnable on the main looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        CrerebralBean crerebralBean = OkHttp3Utils.fromJson(string, CrerebralBean.class);
                        // If the JSON does not parse, the views keep whatever the previous
                        // response left.
                        if (crerebralBean == null) {
                            return;
                        }
                        int resultCode = crerebralBean.getResultCode();
                        // Code 1 shows the records, code 0 shows the empty-state layout, and code
                        // 3 or any other code hides both.
                        if (resultCode == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_naogeng.setVisibility(View.VISIBLE);
                            List<CrerebralBean.ResultValueBean.CerebralInfarctionsBean> list = crerebralBean.getResultValue().getCerebralInfarctions();
                            // A new adapter is built for each response, replacing the previous
                            // month's rows.
                            CerebralAdapter cerebralAdapter = new CerebralAdapter(CerebralActivity.this, list);
                            lv_naogeng.setAdapter(cerebralAdapter);
                        } else if (resultCode == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_naogeng.setVisibility(View.GONE);
                        } else if (resultCode == 3) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_naogeng.setVisibility(View.GONE);
                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_naogeng.setVisibility(View.GONE);
                        }
                    }
                }, 0);

            }
        });
    }

    /**
     * On API levels 12 to 18 only the navigation bar is hidden; from level 19 IMMERSIVE_STICKY is
     * added, so a swipe shows the bars briefly and they hide again.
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
        // Runs on every resume so the navigation bar is hidden again whenever the screen comes
        // back.
        hideBottomUIMenu();
        //重置字体大小
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whisesize == 1) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whisesize == 2) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_healthdjback:
                finish();
                break;
            case R.id.tv_healthdengji:
                showAlerDolg();
                break;
            case R.id.ll_naogengleft:
                strtime = tv_naogengtime.getText().toString();
                // For the label Y年3月, str1 becomes Y and str2 becomes 3, and the text parsed below
                // is Y-3-1.
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf.parse(str1 + "-" + str2 + "-1");
                    // getMonthAgo gives the value sent to the server and getMonthAgo1 gives the
                    // text for the label, which is cut after 月 at the substring below.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showCrereralList(monthAgo);
                    String str = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_naogengtime.setText(str);
                } catch (ParseException e) {
                    // On a ParseException nothing is requested and the label stays the same.
                    e.printStackTrace();
                }

                break;
            case R.id.ll_naogengright:
                strtime = tv_naogengtime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf1.parse(str1 + "-" + str2 + "-1");
                    // Same steps as the left arrow, but one month forward through the DateUtil
                    // next-month methods.
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthAgo);
                    showCrereralList(monthAgo);
                    String str = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);
                    tv_naogengtime.setText(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_naogengtime:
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
        String shown = tv_naogengtime.getText().toString();
        // The wheels start on the month that is shown now, parsed from the label the same way the
        // arrow handlers parse it.
        picker.setSelectedItem(Integer.parseInt(shown.substring(0, shown.indexOf("年"))),
                Integer.parseInt(shown.substring(shown.indexOf("年") + 1, shown.indexOf("月"))));//默认选中
        picker.setTopLineColor(Color.parseColor("#2FC685"));//顶部线颜色
        picker.setTopLineHeight(2);//高度
        picker.setLineColor(Color.parseColor("#2FC685"));//线的颜色
        picker.setTitleTextSize(18);//标题大小
        picker.setTitleTextColor(Color.parseColor("#2FC685"));//标题颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The label is rewritten first, so later arrow presses step from the picked month;
                // the request uses the year-month-1 form.
                tv_naogengtime.setText(year + "年" + month + "月");
                showCrereralList(year+"-"+month+"-1");
                // Applies the navigation-bar hiding again once a month has been picked.
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title follows the wheels while they turn, before any month is confirmed.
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
     * z--弹出等级浮动页面
     */
    public void showAlerDolg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent; the dialog becomes its container through setView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.al_healthdengji, null);
        iv_liaojie = (ImageView) inflate.findViewById(R.id.iv_liaojie);

        TextView tv_sanji = (TextView) inflate.findViewById(R.id.tv_sanji);
        tv_sanji.setText("偏盲偏瘫、偏身感觉减退甚至四肢瘫、脑疝、昏迷偏盲偏瘫、偏身感觉减退甚至四肢瘫、脑疝、昏迷偏盲偏瘫、偏身感觉减退甚至四肢瘫、脑疝、昏迷");

        tv_erji = (TextView) inflate.findViewById(R.id.tv_erji);
        tv_erji.setText("突发性头痛、眩晕、频繁恶心、呕吐、神志清醒，偏身瘫痪或偏身感觉障碍、偏盲、中枢性面瘫及舌瘫、假性延髓性麻痹、失语等。");

        tv_yiji = (TextView) inflate.findViewById(R.id.tv_yiji);
        tv_yiji.setText("活头昏、头晕、步态不稳、肢体无力，饮水呛咳，吞咽困难；偏瘫、偏身，感觉减退");
        iv_liaojie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog stored in the field by the create call below.
                dialog.dismiss();
            }
        });
        builder.setView(inflate);

        // Cancelable, so a back press or a tap outside also closes the dialog.
        dialog = builder.setCancelable(true).create();
        dialog.show();
        //对话框大小
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();   // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 75% of the screen width, so a 1080 px wide screen gives 810 px; the height
        // wraps its content.
        params.width = (int) (d.getWidth() * 0.75);    // 宽度为屏幕75%
        window.setAttributes(params);
    }
}
