/*
 * Shows one month of a user's shoulder periarthritis records and lets the user move between
 * months. onCreate runs initView first, which reads the "lasttime" extra, the current year and
 * month, the stored token and the views. It then asks showShoulderList for the starting month. The
 * left and right arrows and the year-month picker each update the month label tv_jzytime and
 * request that month again. Each request gets a number from requestSeq, and results are posted
 * back through the main-thread handler, so only the newest request may change the list or the
 * empty layout.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.ShoulderAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.ShoulderPeriathBean;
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

public class ShoulderPeriarthritisActivity extends AppCompatActivity implements View.OnClickListener {

    private AlertDialog dialog;
    private LinearLayout ll_healthright;
    private TextView tv_healthdengji;
    private LinearLayout ll_jzyleft;
    private TextView tv_jzytime;
    private LinearLayout ll_jzyright;
    private TextView tv_sanji;
    private ImageView iv_liaojie;
    private TextView tv_erji;
    private TextView tv_yiji;
    private ListView lv_jianzhouyan;
    private String strtoken;
    private ImageView iv_healthdjback;
    private String lasttime;
    private int nowmonth;
    private int nowyear;
    private String strtime;
    private String str1;
    private String str2;
    private Date date;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private TextView tv_healthdjcontent;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted from OkHttp
     * callbacks run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Counts requests made so far and is only touched on the main thread; callbacks compare their
     * own number against it to drop stale results.
     */
    private int requestSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoulder_periarthritis);
        StatusBarUtils.setImage(this);
        // Must come before the request below, because it fills lasttime, nowyear, nowmonth and
        // strtoken.
        initView();
        // Only an empty string selects the default of day 1 of the current month, built without
        // zero padding (month 3 gives year-3-1); any other value is sent unchanged.
        if ("".equals(lasttime)) {
            showShoulderList(nowyear + "-" +nowmonth + "-1");
        } else {
            showShoulderList(lasttime);
        }

    }

    /**
     * 隐藏导航栏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again
            // without the flag being reset.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //隐藏底部
        hideBottomUIMenu();
        // The default of 99 matches no branch, so the layout's own text sizes stay until a size
        // level of 0, 1 or 2 is stored. Running this in onResume picks up a new setting when the
        // user returns to the screen.
        int whisesize = SharedPrefsUtil.getValue(ShoulderPeriarthritisActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if(whisesize == 1){
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if(whisesize == 2){
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");

        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12, matching the month numbers shown
        // in the label and sent in requests.
        nowmonth = calendar.get(Calendar.MONTH) + 1;


        // An empty token is used if none is stored, and it is sent as-is in the Authorization
        // parameter.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthdjback = (ImageView) findViewById(R.id.iv_healthdjback);
        iv_healthdjback.setOnClickListener(this);
        tv_healthdengji = (TextView) findViewById(R.id.tv_healthdengji);
        tv_healthdengji.setOnClickListener(this);
        tv_healthdjcontent = (TextView) findViewById(R.id.tv_healthdjcontent);
        tv_healthdjcontent.setOnClickListener(this);
        ll_jzyleft = (LinearLayout) findViewById(R.id.ll_jzyleft);
        ll_jzyleft.setOnClickListener(this);
        tv_jzytime = (TextView) findViewById(R.id.tv_jzytime);
        tv_jzytime.setOnClickListener(this);
        ll_jzyright = (LinearLayout) findViewById(R.id.ll_jzyright);
        ll_jzyright.setOnClickListener(this);
        lv_jianzhouyan = (ListView) findViewById(R.id.lv_jianzhouyan);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);


        if ("".equals(lasttime)) {

            // The arrow handlers parse this label back by searching for the year and month marker
            // characters, so the label must keep that pattern.
            tv_jzytime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            String timetext = DateUtil.formatDateHealth(lasttime);
            tv_jzytime.setText(timetext);
        }
    }

    /**
     * 请求网络上的肩周炎数据
     *
     * @param time
     */
    public void showShoulderList(String time) {
        // For example, two quick arrow taps take numbers 1 and 2; if the response to 1 arrives
        // last, its runnable sees requestSeq == 2 and returns.
        final int seq = ++requestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("datetime", time);
        OkHttp3Utils.doPost("https://www.health-records.example:81/api/health/getuserhealthperiarthritis", params, new Callback() {

            // Holds the body read on the OkHttp thread so the posted runnable can parse it on the
            // UI thread.
            private String responseBody;


            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        // On a network failure both the list and the empty layout are hidden and a
                        // toast is shown, leaving a blank area.
                        ll_konglayout.setVisibility(View.GONE);
                        lv_jianzhouyan.setVisibility(View.GONE);
                        ToastUtil.showToast(ShoulderPeriarthritisActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, because string() does blocking I/O
                // that must not run on the main thread; it can only be read once.
                responseBody = response.body().string();
                // A delay of 0 queues the runnable like post(), behind any work already waiting on
                // the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        ShoulderPeriathBean shoulderPeriathBean = OkHttp3Utils.fromJson(responseBody, ShoulderPeriathBean.class);
                        // If the JSON cannot be mapped, the views keep whatever the previous month
                        // showed.
                        if (shoulderPeriathBean == null) {
                            return;
                        }
                        // Result code 1 shows a new adapter over the returned list, code 0 shows
                        // the empty layout, and code 3 or any other code hides both.
                        if (shoulderPeriathBean.getResultCode() == 1) {  //有肩周炎相关记录
                            ll_konglayout.setVisibility(View.GONE);

                            lv_jianzhouyan.setVisibility(View.VISIBLE);
                            List<ShoulderPeriathBean.ResultValueBean.PeriarthritisBean> periarthritis =
                                    shoulderPeriathBean.getResultValue().getPeriarthritis();
                            ShoulderAdapter shoulderAdapter = new ShoulderAdapter(ShoulderPeriarthritisActivity.this, periarthritis);
                            lv_jianzhouyan.setAdapter(shoulderAdapter);
                        } else if (shoulderPeriathBean.getResultCode() == 0) {   //没有记录
                            ll_konglayout.setVisibility(View.VISIBLE);

                            lv_jianzhouyan.setVisibility(View.GONE);
                        } else if (shoulderPeriathBean.getResultCode() == 3) {
                            ll_konglayout.setVisibility(View.GONE);

                            lv_jianzhouyan.setVisibility(View.GONE);
                        } else {         //默认其他错误
                            ll_konglayout.setVisibility(View.GONE);
                            lv_jianzhouyan.setVisibility(View.GONE);
                        }

                    }
                }, 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_healthdjback:   //返回
                finish();
                break;
            case R.id.tv_healthdengji:    //等级说明
                showAlerDolg();
                break;
            case R.id.tv_jzytime:         //时间空间，年月联动
                onYearMonthPicker();
                break;
            case R.id.ll_jzyleft:         //向左箭头
                // The label has the form Y年M月, so str1 becomes Y and str2 becomes M, and the text
                // "Y-M-1" is parsed as the first day of that month.
                strtime = tv_jzytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf.parse(str1 + "-" + str2 + "-1");
                    // Two DateUtil results are used: monthAgo is sent to the server and monthAgo1
                    // supplies the new label text. The request is sent before the label changes.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showShoulderList(monthAgo);
                    // Keeps monthAgo1 up to and including the month marker, so the new label has
                    // the same Y年M月 form the next tap will parse.
                    String substring = monthAgo1.substring(0, monthAgo1.indexOf("月")+1);
                    tv_jzytime.setText(substring);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_jzyright:        //向右箭头
                // Same as the left arrow, except the getMonthNext helpers move forward one month.
                strtime = tv_jzytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf1.parse(str1 + "-" + str2 + "-1");
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthAgo);
                    showShoulderList(monthAgo);
                    String substring = monthAgo1.substring(0, monthAgo1.indexOf("月")+1);
                    tv_jzytime.setText(substring);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * 日期选择，年月联动
     */
    public void onYearMonthPicker() {
        // The mode argument 1 is passed through to DatePicker unchanged; the year and month
        // callbacks below are the ones registered.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // The picker width is 60% of the screen width in pixels.
        picker.setWidth((int) (0.6 * picker.getScreenWidthPixels()));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        // Starts at the current year and month, not at the month shown in the label.
        picker.setSelectedItem(nowyear, nowmonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                // The picked strings go straight into the label and into the request, so the
                // picker's text format is what the arrow handlers parse next.
                tv_jzytime.setText(year + "年" + month + "月");
                showShoulderList(year + "-" + month + "-1");
                //隐藏底部
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                // Keeps the title in step with both wheels by reading the other wheel's current
                // value.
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
     * 展示等级说明对话框
     */
    public void showAlerDolg() {
        // Inflates a fresh layout each time and re-binds the dialog fields to its views, so they
        // always refer to the newest dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view_dialog = LayoutInflater.from(this).inflate(R.layout.al_healthdengji, null);
        iv_liaojie = (ImageView) view_dialog.findViewById(R.id.iv_liaojie);
        tv_sanji = (TextView) view_dialog.findViewById(R.id.tv_sanji);
        tv_sanji.setText("疼痛剧烈且持续，夜间加重，肩关节粘连僵硬，活动严重受限，影响日常生活");
        tv_erji = (TextView) view_dialog.findViewById(R.id.tv_erji);
        tv_erji.setText("疼痛区域扩散，加重且持续时间加长，肩部组织钙化，活动受限，摸不到肩头");
        tv_yiji = (TextView) view_dialog.findViewById(R.id.tv_yiji);
        tv_yiji.setText("偶发性疼痛，怕冷，肩部组织水肿，伸展受限，能摸到肩头");

        iv_liaojie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the dialog field, which is assigned below before show(), so it is set
                // before any tap can reach this listener.
                dialog.dismiss();
            }
        });
        builder.setView(view_dialog);
        dialog = builder.setCancelable(true).create();
        // The window size is changed after show(), once the window exists, and then applied with
        // setAttributes.
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应
        // The dialog width is 75% of the display width, for example 810 px on a 1080 px wide
        // screen.
        p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75

        dialogWindow.setAttributes(p);
    }
}
