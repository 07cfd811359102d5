/*
 * Shows one month of bone-heat check records fetched from the server, with a year-month picker to
 * switch months. onCreate binds the views through initView, which also reads the intent's
 * "lasttime" extra, the current year and month, and the saved token. It then requests either that
 * extra date or the first day of the current month. showGuReList posts the token and date, and its
 * callback hands the parsed reply to the main-thread handler, which shows the record list or the
 * empty layout by result code. onResume reapplies the saved font size and hides the navigation
 * keys each time the screen returns.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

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
import com.obnenix.wy.bulaoguanjia.adapters.health.GuReAdapter;
import com.obnenix.wy.bulaoguanjia.custom.dataselect.DatePicker;
import com.obnenix.wy.bulaoguanjia.entity.health.GuReBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GuReActivity extends AppCompatActivity implements View.OnClickListener{

	private ImageView iv_healthback;//返回按钮
	private LinearLayout ll_healthright;//日期选择按钮
	private TextView tv_healthselect;//选择日期文字
	private TextView tv_healthcontent;//中间标题
	private ListView lv_gure;
	/**
	 * Created with the activity, so its Runnables run on the main thread, where the network
	 * callback's view updates must happen.
	 */
	private Handler handler = new Handler();
	private String strtoken;
	private String lasttime;
	private TextView tvkong_text;
	private LinearLayout ll_konglayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gu_re);
		//状态栏自定义
		StatusBarUtils.setImage(GuReActivity.this);
		//初始化控件
		initView();
		//判断是哪一天传回的数据
		if ("".equals(lasttime)){
			// initView must run before this check because it fills lasttime, nowyear and nowonth.
			// An empty extra falls back to day 1 of the current month, built by plain int
			// concatenation with no zero padding.
			showGuReList(nowyear + "-" + nowonth + "-1");
		}else {
			showGuReList(lasttime);
		}
	}

	/**
	 * 初始化控件
	 */
	private int nowyear;
	private int nowonth;
	private void initView() {
		lasttime = getIntent().getStringExtra("lasttime");
		Calendar date = Calendar.getInstance();
		nowyear = date.get(Calendar.YEAR);
		nowonth = date.get(Calendar.MONTH) + 1;//date中月份从0开始
		// An empty string when no token was saved; it is later sent as the "Authorization" entry
		// of every list request.
		strtoken = SharedPrefsUtil.getValue(GuReActivity.this, "TOKEN", "ISTOKEN", "");//得到保存的Token
		iv_healthback = (ImageView)findViewById(R.id.iv_healthback);
		iv_healthback.setOnClickListener(this);
		tv_healthselect = (TextView)findViewById(R.id.tv_healthselect);
		ll_healthright = (LinearLayout)findViewById(R.id.ll_healthright);
		ll_healthright.setOnClickListener(this);
		tv_healthcontent = (TextView)findViewById(R.id.tv_healthcontent);
		tv_healthcontent.setText("骨热检测表");
		lv_gure = (ListView)findViewById(R.id.lv_gure);
		tvkong_text = (TextView)findViewById(R.id.tvkong_text);
		ll_konglayout = (LinearLayout)findViewById(R.id.ll_konglayout);
	}

	/**
	 * 底部虚拟按键隐藏
	 */
	protected void hideBottomUIMenu() {
		//隐藏虚拟按键
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			// Below API 19 only HIDE_NAVIGATION exists, so the keys return on the next touch; from
			// 19 on, IMMERSIVE_STICKY lets keys revealed by a swipe hide again by themselves.
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rerun on every resume so the keys stay hidden after coming back from another screen or
		// the picker.
		hideBottomUIMenu();
		//从sp中获取字体大小数值，默认为标准字体
		int zitipx = SharedPrefsUtil.getValue(GuReActivity.this, "STARTPAGE", "WHISESIZE", 99);
		// Choices 0, 1 and 2 give the date label 12, 14 and 15 sp and the title 18, 20 and 24 sp.
		if (zitipx == 0){
			tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}else if (zitipx == 1){
			tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else if (zitipx == 2){
			tv_healthselect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv_healthcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_healthback:
				//返回按钮
				finish();
				break;
			case R.id.ll_healthright:
				//时间选择年月
				onYearMonthPicker();
				break;
		}
	}

	public void onYearMonthPicker() {
		//年月选择模式
		final DatePicker picker = new DatePicker(this, 1);
		picker.setGravity(Gravity.CENTER);
		// The dialog is 60% of the screen width; for example, a 1080 px screen gives 648 px after
		// the int cast.
		picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
		picker.setTextColor(0xFF000000,0xFF999999);
		picker.setTextSize(20);
		picker.setRangeStart(2000, 10, 1);//开始时间（2000年10月1日）
		picker.setRangeEnd(2080, 12, 31);//结束时间（2080年12月31日）
		// Preselects the current month using the 1-based nowonth set in initView.
		picker.setSelectedItem(nowyear, nowonth);//当前年月
		//设置顶部分割线颜色
		picker.setTopLineColor(Color.parseColor("#2FC685"));
		//设置顶部分割线高度
		picker.setTopLineHeight(2);
		//设置中间线的颜色
		picker.setLineColor(Color.parseColor("#2FC685"));
		picker.setTitleTextSize(18);
		picker.setTitleTextColor(Color.parseColor("#2FC685"));
		picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
			@Override
			public void onDatePicked(String year, String month) {
				// The picked year and month go straight into the request date, always with day 1,
				// so each pick reloads a whole month. The keys are hidden again after the dialog.
				showGuReList(year + "-" + month + "-1");
				hideBottomUIMenu();
			}
		});
		picker.setOnWheelListener(new DatePicker.OnWheelListener() {
			@Override
			public void onYearWheeled(int index, String year) {
				// The title combines the wheeled year with the month still selected, so it tracks
				// whichever wheel moved.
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
	 * 获取骨热列表
	 */
	public void showGuReList(String currentData){
		final HashMap<String, String> paramsmap = new HashMap<>();
		paramsmap.put("Authorization", strtoken);
		paramsmap.put("datetime", currentData);
		OkHttp3Utils.doPost("https://www.api.example:81/api/health/getuserhealthgurecheck", paramsmap, new okhttp3.Callback() {
			// Holds the body so the Runnable posted below can read it after onResponse has
			// returned.
			private String responseBody;
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtil.showToast(GuReActivity.this, "网络错误");
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Read on the OkHttp callback thread; string() consumes the body, so it can be
				// read only once.
				responseBody = response.body().string();
				// A delay of 0 just queues parsing and view changes onto the main thread.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						GuReBean guReBean = OkHttp3Utils.fromJson(responseBody, GuReBean.class);
						// An unparseable reply leaves the screen unchanged.
						if (guReBean == null) {
							return;
						}
						// Code 1 shows the list with a fresh adapter each time; 0 shows the empty
						// layout; 3 and every other code hide both.
						if (guReBean.getResultCode() == 1){
							ll_konglayout.setVisibility(View.GONE);
							lv_gure.setVisibility(View.VISIBLE);
							List<GuReBean.ResultValueBean.GureChecksBean> gureChecksBeanList = guReBean.getResultValue().getGureChecks();
							GuReAdapter guReAdapter = new GuReAdapter(GuReActivity.this,gureChecksBeanList);
							lv_gure.setAdapter(guReAdapter);
						}else if (guReBean.getResultCode() == 0){
							ll_konglayout.setVisibility(View.VISIBLE);
							lv_gure.setVisibility(View.GONE);
						}else if (guReBean.getResultCode() == 3){
							ll_konglayout.setVisibility(View.GONE);
							lv_gure.setVisibility(View.GONE);
						}else{
							ll_konglayout.setVisibility(View.GONE);
							lv_gure.setVisibility(View.GONE);
						}
					}
				}, 0);
			}
		});
	}

}
