/*
 * Shows the health device privacy policy in a WebView and records the user's consent. onCreate
 * sets the status bar and a title bar whose left icon is given this activity as its listener, then
 * calls initView. initView binds the views, loads the policy page and configures WebView storage
 * and caching. Tapping agree stores 1 under "JKXIEYI"/"ISJKXIEYI" and closes the screen after 200
 * ms; disagree and back close it without storing anything. onResume hides the navigation keys and
 * applies the saved font size.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class HealthAgreementActivity extends AppCompatActivity implements View.OnClickListener{

	private ImageView title_leftIco;
	private TextView title_text;//标题
	private WebView web_healthxieyi;//协议
	private TextView tv_disagreejkxy;
	private LinearLayout ll_disagreejkxy;
	private TextView tv_agreejkxy;
	private LinearLayout ll_agreejkxy;
	/**
	 * Created on the main thread and used only to delay finish() after the user agrees.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_agreement);
		//状态栏自定义
		StatusBarUtils.setImage(HealthAgreementActivity.this);
		//页面标题
		new TitleBuilder(this)
				.setTitleText("生命体征设备隐私政策")//标题
				.setLeftIco(R.drawable.ic_back)
				.setLeftIcoListening(this);
		//初始化控件
		initView();
	}

	/**
	 * 底部虚拟按键隐藏
	 */
	protected void hideBottomUIMenu() {
		//隐藏虚拟按键
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			// Below API 19 only HIDE_NAVIGATION exists; from 19 on, IMMERSIVE_STICKY hides keys
			// revealed by a swipe again automatically.
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		title_leftIco = (ImageView)findViewById(R.id.title_leftIco);
		title_text = (TextView)findViewById(R.id.title_text);
		web_healthxieyi = (WebView)findViewById(R.id.web_healthxieyi);
		tv_disagreejkxy = (TextView)findViewById(R.id.tv_disagreejkxy);
		ll_disagreejkxy = (LinearLayout)findViewById(R.id.ll_disagreejkxy);
		ll_disagreejkxy.setOnClickListener(this);
		tv_agreejkxy = (TextView)findViewById(R.id.tv_agreejkxy);
		ll_agreejkxy = (LinearLayout)findViewById(R.id.ll_agreejkxy);
		ll_agreejkxy.setOnClickListener(this);
		//隐私协议内容
		web_healthxieyi.loadUrl("http://www.agreement.example:8102/HealthPrivacyAgreement.html");
		// 点击链接在内部打开
		web_healthxieyi.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the app handled the navigation, so followed
				// links load here instead of in an outside browser.
				view.loadUrl(url);
				return true;
			}
		});
		//清除WebView的缓存
		web_healthxieyi.clearCache(true);
		WebSettings settings = web_healthxieyi.getSettings();
		if (settings != null) {
			// 启用JavaScript
			settings.setJavaScriptEnabled(true);
			// 设置DOM Storage缓存
			settings.setDomStorageEnabled(true);
			// 启用数据库存储
			settings.setDatabaseEnabled(true);
			//设置缓存模式
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			//设置应用可以使用appcache
			settings.setAppCacheEnabled(true);
			// Caps the app cache at 8*1024*1024 = 8,388,608 bytes, stored in this app's cache
			// directory.
			settings.setAppCacheMaxSize(8*1024*1024);
			settings.setAppCachePath(getCacheDir().getAbsolutePath());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.title_leftIco://返回按钮
				finish();
				break;
			case R.id.ll_disagreejkxy:
				finish();
				break;
			case R.id.ll_agreejkxy:
				// Written before the delayed finish, so the stored consent does not depend on the
				// close finishing.
				SharedPrefsUtil.putValue(HealthAgreementActivity.this, "JKXIEYI", "ISJKXIEYI", 1);
				// Closes the screen 200 ms after the tap instead of at once.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 200);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideBottomUIMenu();
		//从sp中获取字体大小数值，默认为标准字体
		int zitipx = SharedPrefsUtil.getValue(HealthAgreementActivity.this, "STARTPAGE", "WHISESIZE", 99);
		// Choices 0, 1 and 2 give the title and both buttons the same size: 18, 21 or 24 sp.
		if (zitipx == 0){
			title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_agreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv_disagreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}else if (zitipx == 1){
			title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			tv_agreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			tv_disagreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
		}else if (zitipx == 2){
			title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			tv_agreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			tv_disagreejkxy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
	}
}
