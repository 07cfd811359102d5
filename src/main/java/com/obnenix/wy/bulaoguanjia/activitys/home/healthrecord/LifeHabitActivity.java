/*
 * Displays a lifestyle-habit screen of paired label and value text views, and applies a text size
 * chosen by a saved preference. onCreate inflates the layout, binds every view into a field
 * through initView, and sets up the title bar with a back icon. onResume then hides the navigation
 * bar and reads an integer from SharedPrefsUtil to pick one of three size tiers for all bound text
 * views. The fields are filled in onCreate and read in onResume, which Android always calls after
 * onCreate, so the views exist when sizing runs. No text content is put into the value views here;
 * only their sizes change.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * Handles its own clicks through View.OnClickListener. Both the icon listener set in initView and
 * the one passed to TitleBuilder point at this activity, so all back-icon clicks arrive in
 * onClick.
 */
public class LifeHabitActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageView title_leftIco;
    /**
     * 主标题内容
     */
    private TextView title_text;
    /**
     * Sized apart from the rows in every tier (15, 16 or 17 sp), always smaller than the title and
     * at or below the row size.
     */
    private TextView tv_xgshengcheng;

    /**
     * Fields from here down come in label and value pairs. onResume gives both members of a pair
     * the same size in every tier, so a new pair needs a field, a binding in initView and one line
     * in each of the three branches.
     */
    private TextView tv_qichuangtime;//起床时间
    private TextView tv_qichuangtimevalue;//起床时间数值
    private TextView tv_shuijiaotime;//睡觉时间
    private TextView tv_shuijiaotimevalue;//睡觉时间数值
    private TextView tv_wuxiustart;//午睡开始
    private TextView tv_xuxiustartvalue;//午睡开始数值
    private TextView tv_wuxiuend;//午睡结束
    private TextView tv_wuxiuendvalue;//午睡结束的数值
    private TextView tv_sporttype;//运动类型
    private TextView tv_sporttypevalue;//运动类型数值
    private TextView tv_sporttime;//运动时间
    private TextView tv_sporttimevalue;//运动时间数值
    private TextView tv_xiuxiantype;//休闲类型
    private TextView tv_xiuxiantypevalue;//休闲类型数值
    private TextView tv_kouwei;//口味
    private TextView tv_kouweivalue;//口味数值
    private TextView tv_eatjiegou;//饮食结构
    private TextView tv_eatjiegouvalue;//饮食结构数值
    private TextView tv_eathabit;//饮食习惯
    private TextView tv_eathabitvalue;//饮食习惯数值
    private TextView tv_water;//水
    private TextView tv_watervalue;//水的数值
    private TextView tv_you;//油
    private TextView tv_youvalue;//油的数值
    private TextView tv_drinkliour;//饮酒
    private TextView tv_drinkliourvalue;//饮酒数值
    private TextView tv_tea;//茶
    private TextView tv_teavalue;//茶的数值
    private TextView tv_chouyan;//抽烟
    private TextView tv_chouyanvalue;//抽烟具体数值
    private TextView tv_paibiaotype;//排便类型
    private TextView tv_paibiaotypevalue;//排便类型数值
    private TextView tv_bian_xingzhuang;//便形状
    private TextView tv_bian_xingzhuangvalue;//便形状数值
    private TextView tv_biancolor;//便颜色
    private TextView tv_biancolorvalue;//便颜色数值
    private TextView tv_bianqiwei;//便气味
    private TextView tv_bianqiweivalue;//便气味数值
    private TextView tv_xgbeizhu;//备注
    private TextView tv_xgbeizhuvalue;//备注数值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because findViewById only finds views once the
        // layout is inflated; swapping them would leave every field null and make onResume throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_habit);
        // Runs before the TitleBuilder call and before onResume, so title_leftIco and title_text
        // are bound by the time either uses them.
        initView();
        StatusBarUtils.setImage(this);
        //标题名以及 左右两侧的按钮的功能
        new TitleBuilder(LifeHabitActivity.this).setTitleText("生活习惯").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
    }

    private void initView() {
        title_leftIco = (ImageView)findViewById(R.id.title_leftIco);
        // Clicks on this icon go to onClick, whose only handled case ends the activity.
        title_leftIco.setOnClickListener(this);
        // Gets no text here; the field is only used by onResume to size the title text.
        title_text = (TextView)findViewById(R.id.title_text);
        tv_xgshengcheng = (TextView)findViewById(R.id.tv_xgshengcheng);
        tv_qichuangtime = (TextView)findViewById(R.id.tv_qichuangtime);
        tv_qichuangtimevalue = (TextView)findViewById(R.id.tv_qichuangtimevalue);
        tv_shuijiaotime = (TextView)findViewById(R.id.tv_shuijiaotime);
        tv_shuijiaotimevalue = (TextView)findViewById(R.id.tv_shuijiaotimevalue);
        tv_wuxiustart = (TextView)findViewById(R.id.tv_wuxiustart);
        tv_xuxiustartvalue = (TextView)findViewById(R.id.tv_xuxiustartvalue);
        tv_wuxiuend = (TextView)findViewById(R.id.tv_wuxiuend);
        tv_wuxiuendvalue = (TextView)findViewById(R.id.tv_wuxiuendvalue);
        tv_sporttype = (TextView)findViewById(R.id.tv_sporttype);
        tv_sporttypevalue = (TextView)findViewById(R.id.tv_sporttypevalue);
        tv_sporttime = (TextView)findViewById(R.id.tv_sporttime);
        tv_sporttimevalue = (TextView)findViewById(R.id.tv_sporttimevalue);
        tv_xiuxiantype = (TextView)findViewById(R.id.tv_xiuxiantype);
        tv_xiuxiantypevalue = (TextView)findViewById(R.id.tv_xiuxiantypevalue);
        tv_kouwei = (TextView)findViewById(R.id.tv_kouwei);
        tv_kouweivalue = (TextView)findViewById(R.id.tv_kouweivalue);
        tv_eatjiegou = (TextView)findViewById(R.id.tv_eatjiegou);
        tv_eatjiegouvalue = (TextView)findViewById(R.id.tv_eatjiegouvalue);
        tv_eathabit = (TextView)findViewById(R.id.tv_eathabit);
        tv_eathabitvalue = (TextView)findViewById(R.id.tv_eathabitvalue);
        tv_water = (TextView)findViewById(R.id.tv_water);
        tv_watervalue = (TextView)findViewById(R.id.tv_watervalue);
        tv_you = (TextView)findViewById(R.id.tv_you);
        tv_youvalue = (TextView)findViewById(R.id.tv_youvalue);
        tv_drinkliour = (TextView)findViewById(R.id.tv_drinkliour);
        tv_drinkliourvalue = (TextView)findViewById(R.id.tv_drinkliourvalue);
        tv_tea = (TextView)findViewById(R.id.tv_tea);
        tv_teavalue = (TextView)findViewById(R.id.tv_teavalue);
        tv_chouyan = (TextView)findViewById(R.id.tv_chouyan);
        tv_chouyanvalue = (TextView)findViewById(R.id.tv_chouyanvalue);
        tv_paibiaotype = (TextView)findViewById(R.id.tv_paibiaotype);
        tv_paibiaotypevalue = (TextView)findViewById(R.id.tv_paibiaotypevalue);
        tv_bian_xingzhuang = (TextView)findViewById(R.id.tv_bian_xingzhuang);
        tv_bian_xingzhuangvalue = (TextView)findViewById(R.id.tv_bian_xingzhuangvalue);
        tv_biancolor = (TextView)findViewById(R.id.tv_biancolor);
        tv_biancolorvalue = (TextView)findViewById(R.id.tv_biancolorvalue);
        tv_bianqiwei = (TextView)findViewById(R.id.tv_bianqiwei);
        tv_bianqiweivalue = (TextView)findViewById(R.id.tv_bianqiweivalue);
        tv_xgbeizhu = (TextView)findViewById(R.id.tv_xgbeizhu);
        tv_xgbeizhuvalue = (TextView)findViewById(R.id.tv_xgbeizhuvalue);
    }
    @Override
    public void onClick(View view) {
        // Only the back icon's id is matched and there is no default branch, so a click from any
        // other view that reaches this method does nothing.
        switch (view.getId()) {
            case R.id.title_leftIco:
                //返回按钮
                finish();
                break;
        }
    }
    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only HIDE_NAVIGATION is set, and on API 11 or lower neither branch
            // runs, so the navigation bar stays visible there.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY makes the bar come back only for a moment after a swipe from the
            // edge and hide again on its own; with HIDE_NAVIGATION alone, the first touch would
            // bring the bar back for good.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs each time the screen comes to the foreground, so a size value saved while this activity
     * was in the background is applied when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Called again on every resume because the system UI visibility flags are cleared once the
        // window leaves the foreground, so setting them only once in onCreate would not last.
        hideBottomUIMenu();
        // The default 88 matches none of the branches below, so when nothing is stored, and also
        // for any stored value other than 0, 1 or 2, no size is set and the sizes from the layout
        // XML remain. If an earlier resume already applied a tier, those sizes stay until a
        // matching value is read.
        int anInt=SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        // Tier 0 is the smallest: title 18 sp, the separate header view 15 sp, and every row label
        // and value 17 sp. COMPLEX_UNIT_SP means the system font scale is applied on top of these
        // numbers.
        if (anInt ==0) {
            // The title is always the largest text in a tier, 1 sp larger than the rows in tier 0.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_xgshengcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP,15.0f);
            tv_qichuangtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_qichuangtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_shuijiaotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_shuijiaotimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_wuxiustart.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xuxiustartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_wuxiuend.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_wuxiuendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_sporttype.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_sporttypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_sporttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_sporttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xiuxiantype.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xiuxiantypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_kouwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_kouweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_eatjiegou.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_eatjiegouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_eathabit.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_eathabitvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_water.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_watervalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_you.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_youvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_drinkliour.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_drinkliourvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_tea.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_teavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_chouyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_chouyanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_paibiaotype.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_paibiaotypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_bian_xingzhuang.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_bian_xingzhuangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_biancolor.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_biancolorvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_bianqiwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_bianqiweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xgbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xgbeizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
        } else if (anInt ==1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21.0f);
            // The header view grows more slowly than the other text, 15, 16 and then 17 sp across
            // the three tiers.
            tv_xgshengcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
            tv_qichuangtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_qichuangtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_shuijiaotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_shuijiaotimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_wuxiustart.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_xuxiustartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_wuxiuend.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_wuxiuendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_sporttype.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_sporttypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_sporttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_sporttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_xiuxiantype.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_xiuxiantypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_kouwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_kouweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_eatjiegou.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_eatjiegouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_eathabit.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_eathabitvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_water.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_watervalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_you.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_youvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_drinkliour.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_drinkliourvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_tea.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_teavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_chouyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_chouyanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_paibiaotype.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_paibiaotypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_bian_xingzhuang.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_bian_xingzhuangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_biancolor.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_biancolorvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_bianqiwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_bianqiweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_xgbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            // Last row of tier 1; it is in the same order as tier 0, so comparing the branches
            // line by line shows any row left out.
            tv_xgbeizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
        }else if (anInt ==2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,25.0f);
            // At 17 sp the header reaches the row size of tier 0, yet stays 6 sp below the rows of
            // this tier.
            tv_xgshengcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_qichuangtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_qichuangtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_shuijiaotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_shuijiaotimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_wuxiustart.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_xuxiustartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_wuxiuend.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_wuxiuendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_sporttype.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_sporttypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_sporttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_sporttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_xiuxiantype.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_xiuxiantypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_kouwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_kouweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_eatjiegou.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_eatjiegouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_eathabit.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_eathabitvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_water.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_watervalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_you.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_youvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_drinkliour.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_drinkliourvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_tea.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_teavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_chouyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_chouyanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_paibiaotype.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_paibiaotypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_bian_xingzhuang.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_bian_xingzhuangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_biancolor.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_biancolorvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_bianqiwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_bianqiweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_xgbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            // Last assignment of the largest tier. A row bound in initView but missing from a
            // branch would keep its XML size under that tier and look out of step with its
            // neighbours.
            tv_xgbeizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
        }
    }
}
