/*
 * Shows the user's fasting blood sugar records for one calendar month, fetched from a server and
 * listed in a MyListview. The displayed month lives only as "Y年M月" text in tv_entrytime, mirrored
 * in tv_entryseltime. The previous and next controls and the year-month picker parse that text,
 * work out a new month, call showEntryList and rewrite both labels. showEntryList posts the token
 * and a "year-month-1" date string, then handles the reply on the main thread through handler.
 * requestSeq tags each request so that only the newest reply may change the list.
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
import com.obnenix.wy.bulaoguanjia.adapters.health.EntryXuetangAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.EntryXuetangBean;
import com.obnenix.wy.bulaoguanjia.utils.DateUtil;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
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

public class EntryBloodsSugarActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView title_text;
    private ImageView title_leftIco;

    private LinearLayout ll_entryleft;
    private TextView tv_entrytime;
    private LinearLayout ll_entryright;
    private TextView tv_entrykongzhi;
    private TextView tv_entrydanwei;
    private MyListview mlv_entryxuetang;

    /**
     * strtime holds the label text last read in onClick; str1 and str2 are its year and month
     * parts.
     */
    private String strtime;
    private String str1;
    private String str2;
    private Date date;
    private Handler handler = new Handler();
    /**
     * Raised once per showEntryList call; each callback compares its captured value with it, so
     * replies to superseded requests are ignored.
     */
    private int requestSeq;
    /**
     * Read once in initView from shared preferences and sent as the Authorization parameter of
     * every request.
     */
    private String strtoken;
    private TextView tv_entryseltime;
    /**
     * Start month passed in by the caller as the "lasttime" extra; an empty value means the
     * current month.
     */
    private String lasttime;
    private int nowyear;
    /**
     * Calendar.MONTH counts from 0, so initView adds 1 to get 1 to 12.
     */
    private int nowmonth;
    private List<EntryXuetangBean.ResultValueBean.BloodSugarEmptiesBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_bloods_sugar);
        // initView must run first because it fills lasttime, nowyear, nowmonth and strtoken, which
        // the request below depends on.
        initView();
        StatusBarUtils.setImage(this);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("我的空腹血糖数据").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);

        // With an empty extra in month 3 of year Y, this requests "Y-3-1"; otherwise the passed-in
        // value is sent as given.
        if ("".equals(lasttime)){
            showEntryList(nowyear+"-"+nowmonth+"-1");
        }else {
            showEntryList(lasttime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the navigation bar is hidden again after returning to this
        // screen.
        hideBottomUIMenu();
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // On API 12 to 18 only the navigation bar is hidden; from API 19 IMMERSIVE_STICKY lets a
        // swipe reveal it briefly before it hides again.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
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
        nowmonth = calendar.get(Calendar.MONTH)+1;

        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);

        ll_entryleft = (LinearLayout) findViewById(R.id.ll_entryleft);
        ll_entryleft.setOnClickListener(this);
        tv_entrytime = (TextView) findViewById(R.id.tv_entrytime);
        tv_entrytime.setOnClickListener(this);
        ll_entryright = (LinearLayout) findViewById(R.id.ll_entryright);
        ll_entryright.setOnClickListener(this);
        tv_entrykongzhi = (TextView) findViewById(R.id.tv_entrykongzhi);
        tv_entrykongzhi.setOnClickListener(this);
        tv_entrydanwei = (TextView) findViewById(R.id.tv_entrydanwei);
        tv_entrydanwei.setOnClickListener(this);
        tv_entryseltime = (TextView) findViewById(R.id.tv_entryseltime);

        // The label must keep the year marker 年 followed by the month marker 月, because onClick
        // and onYearMonthPicker cut it apart at those two characters.
        if ("".equals(lasttime)){
            tv_entrytime.setText(nowyear + "年" + nowmonth +"月");
            tv_entryseltime.setText(nowyear + "年" + nowmonth +"月");
        }else {
            String healthDate = DateUtil.formatDateHealth(lasttime);
            tv_entrytime.setText(healthDate);
            tv_entryseltime.setText(healthDate);
        }

        mlv_entryxuetang = (MyListview) findViewById(R.id.mlv_entryxuetang);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_entrytime:
                onYearMonthPicker();
                break;
            case R.id.ll_entryleft:
                // The year is the text before 年 and the month is the text between 年 and 月, so
                // "Y年7月" gives str1 "Y", str2 "7" and the parsed date Y-7-1.
                strtime = tv_entrytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年")+1, strtime.indexOf("月"));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Log.e("monthAgo1", str1+"-"+str2+"-1");
                    date = format.parse(str1+"-"+str2+"-1");
                    // The first helper result is sent to the server; the second becomes the new
                    // label after being cut just past its 月 marker.
                    String monthAgo = DateUtil.getMonthAgo(date);
                    String monthAgo1 = DateUtil.getMonthAgo1(date);
                    Log.e("monthAgo", monthAgo);
                    showEntryList(monthAgo);
                    String oldtime = monthAgo1.substring(0,monthAgo1.indexOf("月")+1);
                    tv_entrytime.setText(oldtime);
                    tv_entryseltime.setText(oldtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            // Same steps as the previous-month branch, using getMonthNext and getMonthNext1 to
            // move forward one month.
            case R.id.ll_entryright:

                strtime = tv_entrytime.getText().toString();
                str1 = strtime.substring(0, strtime.indexOf("年"));
                str2 = strtime.substring(strtime.indexOf("年")+1, strtime.indexOf("月"));
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Log.e("monthAgo1", str1+"-"+str2+"-1");
                    date = format1.parse(str1+"-"+str2+"-1");
                    String monthAgo = DateUtil.getMonthNext(date);
                    String monthAgo1 = DateUtil.getMonthNext1(date);
                    Log.e("monthAgo", monthAgo);
                    showEntryList(monthAgo);
                    String newtime = monthAgo1.substring(0,monthAgo1.indexOf("月")+1);
                    tv_entrytime.setText(newtime);
                    tv_entryseltime.setText(newtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 请求服务器数据展示到界面
     */
    public void showEntryList(String strtime) {
        // Captured before the asynchronous call so the callbacks can tell whether a newer request
        // has started in the meantime.
        final int seq = ++requestSeq;
        HashMap<String, String> params = new HashMap<>();

        params.put("Authorization", strtoken);
        params.put("datetime",strtime);

        OkHttp3Utils.doPost("https://www.health-service.example:81/api/health/getuserhealthbloodsugarempty", params, new Callback() {
            private String result;

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks on a background thread; posting to handler, which was
                // created with the activity, moves the UI work to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer request has been made, so this failure must not hide the list
                        // the newer request may fill.
                        if (seq != requestSeq) {
                            return;
                        }
                        mlv_entryxuetang.setVisibility(View.GONE);
                        ToastUtil.showToast(EntryBloodsSugarActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread and kept in the field so that the posted
                // Runnable can parse it.
                result = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        EntryXuetangBean entryXuetangBean = OkHttp3Utils.fromJson(result, EntryXuetangBean.class);
                        // A reply that does not parse into EntryXuetangBean leaves the screen
                        // untouched.
                        if (entryXuetangBean == null) {
                            return;
                        }

                        // Code 1 shows the list with a new adapter over the returned records, code
                        // 0 hides the list, and any other code leaves the view as it was.
                        if (entryXuetangBean.getResultCode() == 1){
                            mlv_entryxuetang.setVisibility(View.VISIBLE);
                            beanList = entryXuetangBean.getResultValue().getBloodSugarEmpties();

                            EntryXuetangAdapter entryXuetangAdapter = new EntryXuetangAdapter(EntryBloodsSugarActivity.this, beanList);
                            mlv_entryxuetang.setAdapter(entryXuetangAdapter);
                        }else if (entryXuetangBean.getResultCode() == 0){
                            mlv_entryxuetang.setVisibility(View.GONE);
                        }else if (entryXuetangBean.getResultCode() == 3){

                        }
                    }
                },0);
            }
        });
    }

    /**
     * 选择年月
     */
    public void onYearMonthPicker() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // The dialog is 60% of the screen width, so a 1080-pixel-wide screen gives 648 pixels.
        int paddingHorizontal = (int) (picker.getScreenWidthPixels() * 0.60);
        picker.setWidth(paddingHorizontal);
        picker.setTextColor(0xff000000, 0xff999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        // The picker opens on the month shown in the label; this parsing relies on the label
        // keeping its "Y年M月" form.
        String shown = tv_entrytime.getText().toString();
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
                // A confirmed choice updates both labels, then requests the first day of that
                // month.
                tv_entrytime.setText(year + "年" + month +"月");
                tv_entryseltime.setText(year + "年" + month +"月");
                showEntryList(year+"-"+month+"-1");
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // While the wheels turn, the dialog title follows the month currently selected,
                // before the choice is confirmed.
                picker.setTitleText(year + "年" + picker.getSelectedMonth()+"月");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month+"月");
            }

            @Override
            public void onDayWheeled(int index, String day) {}
        });
        picker.show();
    }
}
