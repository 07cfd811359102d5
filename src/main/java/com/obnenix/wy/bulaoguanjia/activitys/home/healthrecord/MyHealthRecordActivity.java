/*
 * Shows the health-record menu, where each row opens a related screen or hands off to
 * MyHealthActivity. initView binds the rows and makes this activity their click listener, and
 * onClick dispatches on the clicked view's id. On every resume, the navigation bar is hidden again
 * and the title's text size is reapplied from a stored preference.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.MyHealthActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/*
*我的健康档案
* */
public class MyHealthRecordActivity extends AppCompatActivity implements View.OnClickListener {

    //标题
    private ImageView title_leftIco;
    /**
     * Bound in initView; onResume resizes it from the saved size setting.
     */
    private TextView title_text;
    //健康体征(监测身体健康的各项数据指标)
    private LinearLayout ll_healthtz;
    //基础资料
    private LinearLayout ll_jichumessage;
    //历史病史（包括既往病史，详细病史，手术史，外伤史，药物史，保健记录，机械刀伤）
    private LinearLayout ll_binghistory;
    //生活习性
    private LinearLayout ll_livexg;
    //健康报告
    private LinearLayout ll_healthreport;
    private LinearLayout ll_jinjitime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_record);
        // Must follow setContentView so the ids resolve in the inflated layout.
        initView();

        StatusBarUtils.setImage(this);
        // The activity is passed as the left icon's listener, which matches the title_leftIco case
        // in onClick.
        new TitleBuilder(this).setTitleText("我的健康档案").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
    }
    private void initView() {


        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        ll_healthtz = (LinearLayout) findViewById(R.id.ll_healthtz);
        ll_healthtz.setOnClickListener(this);
        ll_jichumessage = (LinearLayout) findViewById(R.id.ll_jichumessage);
        ll_jichumessage.setOnClickListener(this);
        ll_binghistory = (LinearLayout) findViewById(R.id.ll_binghistory);
        ll_binghistory.setOnClickListener(this);
        ll_livexg = (LinearLayout) findViewById(R.id.ll_livexg);
        ll_livexg.setOnClickListener(this);
        ll_healthreport = (LinearLayout) findViewById(R.id.ll_healthreport);
        ll_healthreport.setOnClickListener(this);
        ll_jinjitime = (LinearLayout) findViewById(R.id.ll_jinjitime);
        ll_jinjitime.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_healthtz:
                // Calls the static method on MyHealthActivity with this activity as the argument.
                MyHealthActivity.getSnCode(this);
                break;
            case R.id.ll_jichumessage:
                startActivity(new Intent(this, BasicDataActivity.class));
                break;
            case R.id.ll_binghistory:
                // Opens the medical-history screen with its seven tabs.
                startActivity(new Intent(this, MedicalhistoryActivity.class));
                break;
            case R.id.ll_livexg:
                startActivity(new Intent(this,LifeHabitActivity.class));
                break;
            case R.id.title_leftIco:
                finish();
                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        //获取字体大小
        int size = SharedPrefsUtil.getValue(MyHealthRecordActivity.this, "STARTPAGE", "WHISESIZE", 88);
        // Values 0, 1 and 2 map to 18, 21 and 24 sp. Any other value, including the default 88,
        // leaves the title at its current size.
        if (size == 0) {
            //小
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 1) {
            //中
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (size == 2) {
            //大
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }
    //底部虚拟导航键隐藏的方法
    protected void hideBottomUIMenu() {
        // Same rule as elsewhere: API 12 to 18 only hides navigation, API 19 and up also uses
        // IMMERSIVE_STICKY, and API 11 and below are left unchanged.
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
}
