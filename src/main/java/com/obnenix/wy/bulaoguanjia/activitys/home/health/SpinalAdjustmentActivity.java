/*
 * Lists spine adjustment check records for one month, fetched from a server with the stored token.
 * The first query uses the "lasttime" extra, or the first day of the current month when that extra
 * is empty. A year/month picker queries again for the chosen month. The network callback hands the
 * response text to a main-thread Handler, which parses it, switches between the list and the
 * empty-state layout, and wires row taps to a details screen by record ID.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.SpinaTiaoLiAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.SpinalTiaoLiBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文件说明：脊柱调整检测表
 */
public class SpinalAdjustmentActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_healthback;
    private TextView tv_healthselect,tv_healthcontent,tvkong_text;
    private LinearLayout ll_healthright,ll_konglayout;
    /**
     * Current year and 1-based month, set in initView and reused as the picker's initial
     * selection.
     */
    private int nowyear, nowonth;
    /**
     * lasttime comes from the launching intent; strtoken is sent as the Authorization parameter.
     */
    private String lasttime,strtoken;
    private ListView lv_jizhutiaoheng;
    /**
     * Created during activity construction on the main thread, so Runnables posted to it can touch
     * views.
     */
    private  Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinal_adjustment);
        // Must run first, because it fills lasttime, nowyear and nowonth that the query below
        // reads.
        initView();
        StatusBarUtils.setImage(this);
        // Only an empty string selects the default; if the extra is absent, lasttime is null,
        // "".equals(null) is false, and null is passed as the date.
        if ("".equals(lasttime)) {
            // The date is not zero-padded; for March it becomes nowyear + "-3-1".
            showAdjustmentList(nowyear + "-" + nowonth + "-1");
        } else {
            showAdjustmentList(lasttime);
        }
    }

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

    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();//隐藏虚拟按键(导航栏)
        // Levels 0, 1 and 2 set the header title and picker label sizes, for example 20sp and 14sp
        // at level 1; any other value, including the default 99, keeps the layout's sizes.
        int whitesize = SharedPrefsUtil.getValue(SpinalAdjustmentActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whitesize == 0) {
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (whitesize == 1) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whitesize == 2) {
            tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    private void initView() {
        lasttime = getIntent().getStringExtra("lasttime");
        Calendar now = Calendar.getInstance();
        nowyear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a calendar month, for example 2
        // becomes 3 for March.
        nowonth = now.get(Calendar.MONTH) + 1;
        strtoken = SharedPrefsUtil.getValue(SpinalAdjustmentActivity.this, "TOKEN", "ISTOKEN", "");

        iv_healthback = (ImageView) findViewById(R.id.iv_healthback);
        iv_healthback.setOnClickListener(this);

        tv_healthselect = (TextView) findViewById(R.id.tv_healthselect);
        ll_healthright = (LinearLayout) findViewById(R.id.ll_healthright);
        ll_healthright.setOnClickListener(this);
        tv_healthcontent = (TextView) findViewById(R.id.tv_healthcontent);
        tv_healthcontent.setText("脊柱调整检测表");

        lv_jizhutiaoheng = (ListView) findViewById(R.id.lv_jizhutiaoheng);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_healthback:
                finish();
                break;
            case R.id.ll_healthright:
                onYearMonthPicker();
                break;
        }
    }

    //脊柱调整列表
    public void showAdjustmentList(String strtime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("datetime", strtime);
        OkHttp3Utils.doPost("https://www.health-service.example:81/api/health/getuserhealthjizhutiaohengcheck", params, new Callback() {
            // Holds the body text so the posted Runnable can read it after onResponse returns.
            private String string;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SpinalAdjustmentActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback's thread, and only the parsing and view
                // updates are moved to the main thread through the handler.
                string = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpinalTiaoLiBean spinaTiaoLiBean = OkHttp3Utils.fromJson(string, SpinalTiaoLiBean.class);
                        // A null parse result leaves the list and empty-state layout as they were
                        // from the previous query.
                        if (spinaTiaoLiBean == null) {
                            return;
                        }
                        // Code 1 shows the list, 0 shows the empty-state layout, and 3 or any
                        // other code hides both.
                        if (spinaTiaoLiBean.getResultCode() == 1) {
                            lv_jizhutiaoheng.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            // Declared final so the row click listener can look up the tapped
                            // record's ID by position.
                            final List<SpinalTiaoLiBean.ResultValueBean.JizhutiaohengChecksBean> jizhutiaohengChecks = spinaTiaoLiBean.getResultValue().getJizhutiaohengChecks();
                            SpinaTiaoLiAdapter spinaTiaoLiAdapter = new SpinaTiaoLiAdapter(SpinalAdjustmentActivity.this, jizhutiaohengChecks);
                            lv_jizhutiaoheng.setAdapter(spinaTiaoLiAdapter);
                            lv_jizhutiaoheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent(SpinalAdjustmentActivity.this, SpinalTiaoLiDeatilsActivity.class);
                                    // The position i indexes the same list given to the adapter,
                                    // so row order and list order match.
                                    intent.putExtra("id", jizhutiaohengChecks.get(i).getID());
                                    startActivity(intent);
                                }
                            });
                        } else if (spinaTiaoLiBean.getResultCode() == 0) {
                            lv_jizhutiaoheng.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        } else if (spinaTiaoLiBean.getResultCode() == 3) {
                            lv_jizhutiaoheng.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.GONE);
                        } else {
                            lv_jizhutiaoheng.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    public void onYearMonthPicker() {
        // The picker always opens on the current year and month, not on the month last queried.
        final DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.CENTER);
        // Width is 60% of the screen width, truncated to whole pixels.
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.60));
        picker.setTextColor(Color.BLACK,0xFF999999);
        picker.setTextSize(20);
        picker.setRangeStart(2000, 10, 1);//年月日
        picker.setRangeEnd(2080, 12, 31);//年月日
        picker.setSelectedItem(nowyear, nowonth);
        picker.setTopLineColor(Color.parseColor("#2FC685"));
        picker.setTopLineHeight(2);
        picker.setLineColor(Color.parseColor("#2FC685"));
        picker.setTitleTextSize(18);
        picker.setTitleTextColor(Color.parseColor("#2FC685"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The picked year and month go into the same non-padded "year-month-1" form as the
                // initial query.
                showAdjustmentList(year + "-" + month + "-1");
                hideBottomUIMenu();//隐藏虚拟按键(导航栏)
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title combines the wheel's new value with the picker's other current
                // selection, so it stays correct whichever wheel moves.
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月");
            }

            // Left empty because only the year and month are shown and used.
            @Override
            public void onDayWheeled(int index, String day) {

            }
        });
        picker.show();
    }
}
