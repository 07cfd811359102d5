/*
 * Shows one month of phlebitis records fetched from the server, with a month label that the user
 * can step back, step forward or set with a year-month picker. The label text, in the form year 年
 * month 月, is the shared state: the step buttons and the picker parse it to find the current
 * month, then rewrite it and call showPhlebitisList. Each request takes a sequence number, and its
 * main-thread callback drops the reply unless that request is still the newest, so quick taps
 * cannot let an older month replace a newer one. A separate dialog explains the grade levels, and
 * onResume applies the stored text-size level.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.obnenix.wy.bulaoguanjia.adapters.health.PhlebitisAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.PhlebitissBean;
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

public class PhlebitisActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created while the activity is built on the main thread, so every Runnable posted to it runs
     * there; that is what lets requestSeq be read and written without locking.
     */
    private Handler handler = new Handler();
    /**
     * Increased by each showPhlebitisList call; only the callback whose captured seq still equals
     * it may change the views.
     */
    private int requestSeq;
    private TextView tv_healthdengji;
    private ImageView iv_healthdjback, iv_liaojie;
    private TextView tv_healthdjcontent, tv_jmytime, tv_erji, tv_sanji, tv_yiji;
    private LinearLayout ll_jmyleft, ll_jmyright;
    private ListView lv_phlebitis;
    /**
     * Rows from the latest accepted reply, handed straight to a new PhlebitisAdapter.
     */
    private List<PhlebitissBean.ResultValueBean.PhlebitisBean> beanList;
    private String strtoken;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private AlertDialog dialog;
    private int nowyear;
    private int nowmonth;
    private Date date;
    /**
     * Scratch values for the step buttons: the label text, its year part and its month part.
     */
    private String strtime;
    private String str1;
    private String str2;
    /**
     * Optional lasttime extra. The empty string selects the current month; any other value is used
     * as the request date and, through DateUtil.formatDateHealth, as the label.
     */
    private String lasttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phlebitis);
        StatusBarUtils.setImage(this);
        initView();

        // The request date is built as year-month-1 with no zero padding; for example, month 3
        // gives ...-3-1.
        if ("".equals(lasttime)) {
            showPhlebitisList(nowyear + "-" + nowmonth + "-1");
        } else {
            showPhlebitisList(lasttime);
        }
    }

    //隐藏状态栏底部虚拟按键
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
        hideBottomUIMenu();
        // Level 0 sets the content title to 18sp and tv_healthdengji to 16sp, level 1 sets 20 and
        // 17, and level 2 sets 24 and 18; the fallback 99 or any other level keeps the layout
        // sizes.
        int textsize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (textsize == 0) {
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (textsize == 1) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (textsize == 2) {
            tv_healthdengji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthdjcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    private void initView() {
        Intent it = getIntent();
        lasttime = it.getStringExtra("lasttime");
        // Calendar months count from 0, so 1 is added to get 1 to 12 for the label and the
        // request.
        Calendar calendar = Calendar.getInstance();
        //当前年
        nowyear = calendar.get(Calendar.YEAR);
        //当前月
        nowmonth = calendar.get(Calendar.MONTH) + 1;
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthdjback = (ImageView) findViewById(R.id.iv_healthdjback);
        iv_healthdjback.setOnClickListener(this);
        tv_healthdengji = (TextView) findViewById(R.id.tv_healthdengji);
        tv_healthdengji.setOnClickListener(this);
        tv_healthdjcontent = (TextView) findViewById(R.id.tv_healthdjcontent);
        tv_healthdjcontent.setText("静脉炎情况表");
        /**
         * 静脉炎情况表
         */
        ll_jmyleft = (LinearLayout) findViewById(R.id.ll_jmyleft);
        ll_jmyleft.setOnClickListener(this);
        tv_jmytime = (TextView) findViewById(R.id.tv_jmytime);
        tv_jmytime.setOnClickListener(this);
        ll_jmyright = (LinearLayout) findViewById(R.id.ll_jmyright);
        ll_jmyright.setOnClickListener(this);
        lv_phlebitis = (ListView) findViewById(R.id.lv_phlebitis);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);

        // The step buttons and the picker later parse this label for 年 and 月, so the
        // formatDateHealth output must contain both, each with digits in front.
        if ("".equals(lasttime)) {
            tv_jmytime.setText(nowyear + "年" + nowmonth + "月");
        } else {
            //转换成我们读懂的
            String lasttimea = DateUtil.formatDateHealth(lasttime);
            tv_jmytime.setText(lasttimea);
        }

    }

    /**
     * datetime is sent unchanged next to the token; the screen state is set only by the callback
     * that passes the sequence check.
     */
    public void showPhlebitisList(final String datetime) {
        // Example: two quick left taps send seq 1 and then 2; if reply 1 arrives after request 2
        // was sent, 1 != 2, so it is dropped and only reply 2 updates the views or shows a toast.
        final int seq = ++requestSeq;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", strtoken);
        params.put("datetime", datetime);

        OkHttp3Utils.doPost("https://api.example:81/api/health/getuserhealthphlebitis", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // A failure hides both the list and the empty panel, so a list from the previous
                // month is not left under the new label.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        ll_konglayout.setVisibility(View.GONE);
                        lv_phlebitis.setVisibility(View.GONE);
                        ToastUtil.showToast(PhlebitisActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback side and only its text is posted; the 0 delay
                // just queues the parsing behind work already waiting on the main thread.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        PhlebitissBean listbean = OkHttp3Utils.fromJson(responseBody, PhlebitissBean.class);
                        // An unparseable reply returns early and leaves whatever was shown before,
                        // unlike the failure path, which clears both views.
                        if (listbean == null) {
                            return;
                        }
                        // Code 1 fills the list with a new adapter each time, 0 shows the empty
                        // panel, and 3 or any other code hides both, leaving a blank area.
                        if (listbean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_phlebitis.setVisibility(View.VISIBLE);
                            beanList = listbean.getResultValue().getPhlebitis();
                            PhlebitisAdapter phlebitisAdapter = new PhlebitisAdapter(PhlebitisActivity.this, beanList);
                            lv_phlebitis.setAdapter(phlebitisAdapter);
                        } else if (listbean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_phlebitis.setVisibility(View.GONE);
                        } else if (listbean.getResultCode() == 3) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_phlebitis.setVisibility(View.GONE);

                        } else {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_phlebitis.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_healthdjback:
                finish();
                break;
            case R.id.tv_healthdengji:
                //弹出窗口
                showAlerDolg();
                break;
            case R.id.ll_jmyleft://后退一月
                // A label Y年3月 splits into year Y and month 3 and is parsed as Y-3-1; the
                // single-digit month still parses because the fields are separated by -, so the
                // count of pattern letters does not matter.
                strtime = tv_jmytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf.parse(str1 + "-" + str2 + "-1");
                    // getMonthAgo supplies the request string and getMonthAgo1 the label source;
                    // the label keeps text only up to the first 月, so anything after the month is
                    // cut off.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showPhlebitisList(monthAgo);
                    //用来显示
                    String month = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);

                    tv_jmytime.setText(month);


                } catch (ParseException e) {
                    // A parse failure is only logged; the label and the list stay on the old
                    // month.
                    e.printStackTrace();
                }

                break;
            case R.id.ll_jmyright://前进一月

                // Same steps as the left button, but using getMonthNext and getMonthNext1 to move
                // one month forward.
                strtime = tv_jmytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年") + 1, strtime.indexOf("月"));
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("monthAgo1", str1 + "-" + str2 + "-1");
                    date = sdf1.parse(str1 + "-" + str2 + "-1");
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthAgo);
                    showPhlebitisList(monthAgo);
                    //用来显示
                    String month = monthAgo1.substring(0, monthAgo1.indexOf("月") + 1);

                    tv_jmytime.setText(month);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_jmytime://日历显示
                onYearMonthPicker();
                break;
        }
    }

    /**
     * 通过这个方法来实现选择年月
     */
    public void onYearMonthPicker() {
        // 1：年月选择模式
        final DatePicker picker = new DatePicker(this, 1);
        // Mode 1 limits the picker to year and month; its width is 60% of the screen, for example
        // 1080 px gives 648.
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        picker.setTextColor(0xFF000000, 0xFF999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);//开始的时间
        picker.setRangeEnd(2080, 12, 31);//结束的时间
        // The wheels open on the month now in the label; Integer.parseInt requires both parts to
        // be plain digits.
        String shown = tv_jmytime.getText().toString();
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
                //选择相应的年月显示相应的列表
                tv_jmytime.setText(year + "年" + month + "月");
                showPhlebitisList(year + "-" + month + "-1");
                hideBottomUIMenu();


            }
        });
        // Turning a wheel only updates the picker's title as a preview; nothing is fetched until a
        // pick is confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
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
     * Builds the grade-explanation dialog from al_healthdengji and fills in the three grade texts;
     * it is cancelable, so the icon, back or an outside tap closes it.
     */
    public void showAlerDolg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View viewAl = LayoutInflater.from(this).inflate(R.layout.al_healthdengji, null);
        iv_liaojie = (ImageView) viewAl.findViewById(R.id.iv_liaojie);
        tv_sanji = (TextView) viewAl.findViewById(R.id.tv_sanji);
        tv_sanji.setText(" 颜色黑暗，有肿胀，对温度不敏感");
        tv_erji = (TextView) viewAl.findViewById(R.id.tv_erji);
        tv_erji.setText("颜色深，黑暗，面积大，有肿胀");
        tv_yiji = (TextView) viewAl.findViewById(R.id.tv_yiji);
        tv_yiji.setText("颜色发红，浅，面积小，无疼痛");
        iv_liaojie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        builder.setView(viewAl);
        dialog = builder.setCancelable(true).create();
        dialog.show();
        // The window size is set after show(): wrapped height and 75% of the display width, for
        // example 1080 px gives 810.
        Window dialogWindow = dialog.getWindow();
        Display d1 = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (d1.getWidth() * 0.75);
        dialogWindow.setAttributes(lp);

        // Runs on every way of closing the dialog, the icon or a cancel, and hides the navigation
        // bar again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                hideBottomUIMenu();

            }
        });
    }
}
