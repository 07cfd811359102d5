/*
 * Lists the quantum check records for one month and lets the user pick another month. onCreate
 * binds the views through initView, then queries either the lasttime extra or the first day of the
 * current month; the picker in onYearMonthPicker queries again with the year and month the user
 * picks. Each reply is read on the callback thread, posted through the Handler and parsed into
 * LiangZiBean, whose result code decides whether the list, the empty-data block or neither is
 * visible. onResume hides the navigation bar again and sets two header text sizes from the stored
 * font choice.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.content.DialogInterface;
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
import com.obnenix.wy.bulaoguanjia.adapters.health.LiangZiAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.LiangZiBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <p>描述：量子检测</p>
 */

public class LiangZiActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_healthselect, tv_healthcontent,tvkong_text;
    private ImageView iv_healthback;
    /**
     * ll_healthright opens the month picker when tapped; ll_konglayout is the empty-data block,
     * and it is shown or hidden against lv_liangzi by the result code.
     */
    private LinearLayout ll_healthright,ll_konglayout;
    private ListView lv_liangzi;

    /**
     * The current year and 1-based month, captured once in initView. They build the default query
     * and set the picker's first selection.
     */
    private int nowyear,nowonth;
    /**
     * lasttime is the date string from the launching Intent; it is used instead of the current
     * month unless it is an empty string.
     */
    private String strtoken,lasttime;

    /**
     * Bound to the main thread's Looper because it is created with the activity; replies are
     * posted through it before the views are changed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liang_zi);

        initView();

        StatusBarUtils.setImage(this);

        //查询量子检测数据
        if ("".equals(lasttime)){
            // Only an empty extra takes this path. The month is 1-based and not zero-padded, so
            // the third month gives a query ending in "-3-1".
            showLiangZiList(nowyear+"-"+nowonth+"-1");
        }else {
            // Any other value, null included, is sent exactly as it came in the Intent.
            showLiangZiList(lasttime);
        }
    }

    /**
     * Same API-level split as the other health screens: hide flag alone from 12 to 18, hide flag
     * plus IMMERSIVE_STICKY from 19 up.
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
        //隐藏虚拟按键
        hideBottomUIMenu();
        //获取字体数据
        int whisesize = SharedPrefsUtil.getValue(LiangZiActivity.this,"STARTPAGE","WHISESIZE",99);
        // The default of 99 matches no branch, so the layout sizes stay. Levels 0, 1 and 2 set the
        // selector to 12, 14 or 15sp and the heading to 18, 20 or 24sp.
        if (whisesize == 0){//小
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (whisesize == 1){//中
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if (whisesize == 2){//大
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    private void initView() {

        // Read on each onCreate. Picking a month does not update it, so it only decides the first
        // query.
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar cal = Calendar.getInstance();
        nowyear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        nowonth = cal.get(Calendar.MONTH)+1;
        strtoken = SharedPrefsUtil.getValue(LiangZiActivity.this,"TOKEN","ISTOKEN","");

        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);

        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);

        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        tv_healthcontent.setText("量子检测表");

        lv_liangzi = (ListView) findViewById(R.id.lv_liangzi);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_healthback:
                finish();
                break;
            case R.id.ll_healthright:
                onYearMonthPicker();//年月选择器
                break;
        }
    }

    /**
     * 年月选择器
     */
    public void onYearMonthPicker() {

        // A new dialog is built on each tap, so these settings and listeners belong to this dialog
        // alone.
        final DatePicker picker = new DatePicker(this,1);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (0.6 * picker.getScreenWidthPixels()));
        picker.setTextColor(Color.BLACK,Color.rgb(153,153,153));
        picker.setTextSize(20);
        // The selectable dates are bounded by this call and setRangeEnd on the next line.
        picker.setRangeStart(2000, 10, 1);//开始日期
        picker.setRangeEnd(2080, 12, 31);//结束日期
        // Always selects the current month first, not the last month picked, because nowyear and
        // nowonth never change after initView.
        picker.setSelectedItem(nowyear, nowonth);

        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));

        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Builds the query from the picker's year and month strings in the form
                // year-month-1.
                showLiangZiList(year+"-"+month+"-1");
                //隐藏虚拟按键
                hideBottomUIMenu();
            }
        });


        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title joins the wheel just turned with the other wheel's current value, so
                // it shows the pending choice before the user confirms it.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月");
            }

            // Left empty because only the year and month go into the query.
            @Override
            public void onDayWheeled(int index, String day) {
            }
        });

        //APP点击空白处时候，再次隐藏虚拟按键。
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //隐藏虚拟按键
                hideBottomUIMenu();
            }
        });

        picker.show();

    }

    /**
     * 获取量子检测数据
     */
    public void showLiangZiList(String datetime){

        // Form fields for the POST: the stored token under Authorization and the date string under
        // datetime.
        Map<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("datetime",datetime);
        OkHttp3Utils.doPost("https://health-api.example:81/api/health/getuserhealthliangzicheck", map, new Callback() {

            private String responseBody;

            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read in full on the callback thread, so the posted Runnable only
                // holds text.
                responseBody = response.body().string();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiangZiBean liangZiBean = OkHttp3Utils.fromJson(responseBody, LiangZiBean.class);
                        // An unparsable reply returns here, and both views keep their current
                        // visibility.
                        if (liangZiBean == null) {
                            return;
                        }
                        // Code 1 shows the list, 0 shows the empty block, and 3 or any other code
                        // hides both.
                        if (liangZiBean.getResultCode() == 1){
                            ll_konglayout.setVisibility(View.GONE);//隐藏空数据
                            lv_liangzi.setVisibility(View.VISIBLE);
                            // A new adapter is made for each reply, so rows from an earlier month
                            // are replaced, not added to.
                            List<LiangZiBean.ResultValueBean.LiangziChecksBean> list = liangZiBean.getResultValue().getLiangziChecks();
                            //设置适配器
                            LiangZiAdapter liangZiAdapter = new LiangZiAdapter(LiangZiActivity.this,list);
                            lv_liangzi.setAdapter(liangZiAdapter);

                        }else if (liangZiBean.getResultCode() == 0){
                            ll_konglayout.setVisibility(View.VISIBLE);//显示空数据
                            lv_liangzi.setVisibility(View.GONE);
                        }else if (liangZiBean.getResultCode() == 3){
                            // An expired login hides both views and shows no message.
                            ll_konglayout.setVisibility(View.GONE);//隐藏空数据
                            lv_liangzi.setVisibility(View.GONE);
                        }else {
                            ll_konglayout.setVisibility(View.GONE);//隐藏空数据
                            lv_liangzi.setVisibility(View.GONE);
                        }
                    }
                },0);
            }

            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                // Shown on transport failures; the list and the empty block keep their current
                // visibility.
                ToastUtil.showToast(LiangZiActivity.this, "网络错误");
            }
        });
    }

}
