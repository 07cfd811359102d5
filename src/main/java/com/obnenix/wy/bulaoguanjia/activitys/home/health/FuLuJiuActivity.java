/*
 * Shows the user's records from the fulujiu check table for one month in a ListView, with an
 * empty-state layout shown instead when the server reports no data. initViews reads the "lasttime"
 * extra, the current year and month, and the stored token, then requests either the passed-in
 * month or the first of the current month. onResume hides the navigation bar and sets the header
 * and selector text sizes from a stored size preference. Picking a month in the dialog sends a new
 * request. Replies are parsed on the main thread, and the result code decides whether the list,
 * the empty layout or neither is shown.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.health.FuLuJiuAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.FuLuJiuBean;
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

public class FuLuJiuActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_fulujiu;
    private Handler handler = new Handler();
    private String strtoken;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    private ImageView iv_healthback;
    private TextView tv_healthcontent;
    private LinearLayout ll_healthright;
    private TextView tv_healthselect;
    private String lasttime;
    private int nowyear;
    /**
     * Month from 1 to 12, since Calendar.MONTH counts from 0.
     */
    private int nowonth;

    @Override
    protected int getLayoutId() {
        // Layout resource handed to BaseActivity through this override.
        return R.layout.activity_fu_lu_jiu;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        initView();
        // Same month choice as the blood sugar screen: an empty extra in month 3 of year Y
        // requests "Y-3-1".
        if ("".equals(lasttime)){
            showFuLuList(nowyear+"-"+nowonth+"-1");
        }else {
            showFuLuList(lasttime);
        }
    }

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        nowonth = calendar.get(Calendar.MONTH)+1;

        // Token read from shared preferences and sent as the Authorization parameter.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);
        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        tv_healthcontent.setText("福禄灸检测表");

        lv_fulujiu = (ListView) findViewById(R.id.lv_fulujiu);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 only hides the navigation bar; API 19 and later also set IMMERSIVE_STICKY,
        // so the bar comes back only briefly after a swipe.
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

    @Override
    protected void onResume() {
        super.onResume();

        hideBottomUIMenu();

        // The stored size level picks the header and selector text sizes: 0 gives 18sp and 12sp, 1
        // gives 20sp and 14sp, 2 gives 24sp and 15sp. The default 99, or any other value, matches
        // no branch and keeps the layout's sizes.
        int whisesize = SharedPrefsUtil.getValue(this,"STARTPAGE","WHISESIZE",99);
        if (whisesize == 0){
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        }else if (whisesize == 1){
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        }else if (whisesize == 2){
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_healthback:
                finish();
                break;
            case R.id.ll_healthright:
                onYearMonthPicker();
                break;
        }
    }

    /**
     * 选择年月
     */
    public void onYearMonthPicker() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        int paddingHorizontal = (int) (picker.getScreenWidthPixels() * 0.60);
        picker.setWidth(paddingHorizontal);
        picker.setTextColor(0xff000000, 0xff999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);
        picker.setRangeEnd(2080, 12, 31);
        // The picker always opens on the current month, not on the month last requested.
        picker.setSelectedItem(nowyear,nowonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Requests the first day of the chosen month, then applies the navigation-bar
                // flags again after the dialog.
                showFuLuList(year+"-"+month+"-1");
                hideBottomUIMenu();
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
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

    /**
     * 请求服务器数据展示到界面
     */
    public void showFuLuList(String datetime) {
        HashMap<String, String> params = new HashMap<>();

        params.put("Authorization", strtoken);
        params.put("datetime",datetime);

        // Posts the token and the "year-month-1" date string; each call starts its own request
        // with no check for which reply arrives last.
        OkHttp3Utils.doPost("https://www.health-service.example:81/api/health/getuserhealthfulujiucheck",params, new Callback() {
            private String result;

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure only a toast is shown, and the list and empty layout keep their
                // previous state.
                ToastUtil.showToast(FuLuJiuActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread and kept in the field so that the
                // posted Runnable can parse it.
                result = response.body().string();
                // Posting with a zero delay to handler, created along with the activity, runs the
                // parsing and view changes on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FuLuJiuBean fuLuJiuBean = OkHttp3Utils.fromJson(result, FuLuJiuBean.class);
                        // An unparseable reply leaves the screen as it was.
                        if (fuLuJiuBean == null){
                            return;
                        }
                        // Code 1 fills the list and hides the empty layout, code 0 shows only the
                        // empty layout, and code 3 or any other code hides both.
                        if (fuLuJiuBean.getResultCode() == 1){
                            lv_fulujiu.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            List<FuLuJiuBean.ResultValueBean.FulujiuChecksBean> fulujiuChecks = fuLuJiuBean.getResultValue().getFulujiuChecks();
                            FuLuJiuAdapter fuLuJiuAdapter = new FuLuJiuAdapter(FuLuJiuActivity.this,fulujiuChecks);
                            lv_fulujiu.setAdapter(fuLuJiuAdapter);

                        }else if (fuLuJiuBean.getResultCode() == 0){
                            lv_fulujiu.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        }else if (fuLuJiuBean.getResultCode() == 3){
                            lv_fulujiu.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.GONE);
                        }else {
                            lv_fulujiu.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.GONE);
                        }
                    }
                },0);

            }
        });
    }
}
