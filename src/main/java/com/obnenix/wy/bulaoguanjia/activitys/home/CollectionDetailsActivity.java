/*
 * Shows the collection screen, picking its title and two section labels from a stored collection
 * kind and sizing its text from a stored font level. onCreate binds the views and sets the back
 * icon to close the screen. onResume runs after onCreate and again on every return to the screen.
 * Each time, it hides the navigation bar and reapplies both stored settings, so changes made on
 * other screens show when the user comes back.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class CollectionDetailsActivity extends AppCompatActivity {

    private TextView tv_cdgonglue;
    private LinearLayout ll_cdgonglue;
    private TextView tv_cdxingcheng;
    private LinearLayout ll_cdxingcheng;
    private TextView title_text;
    private TextView title_right_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_details);
        initView();
        //设置沉浸式状态栏
        StatusBarUtils.setImage(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.ic_back) //返回图标
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // On SDK 12 to 18 only the hide flag is set. From 19 on, immersive sticky is added, so a
        // swipe shows the bar only for a while before it hides again. Below 12 nothing is changed.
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
        // Only "lj" and "dx" change the texts. The fallback "错误", or any other value, leaves the
        // layout's own title and labels.
        String whichshoucang = SharedPrefsUtil.getValue(CollectionDetailsActivity.this, "SHOUCANG", "WHICHSHOUCANG", "错误");

        if ("lj".equals(whichshoucang)){
            title_text.setText("收藏（旅游）");
            tv_cdgonglue.setText("旅游攻略");
            tv_cdxingcheng.setText("旅游行程");
        }else if ("dx".equals(whichshoucang)){
            title_text.setText("收藏（老年大学）");
            tv_cdgonglue.setText("视频");
            tv_cdxingcheng.setText("文章");
        }
        // Levels 0, 1 and 2 set the two labels to 17, 20 or 25 sp, with the title one sp larger
        // each time. The fallback 88, or any other value, keeps the sizes from the layout.
        int whisesize = SharedPrefsUtil.getValue(CollectionDetailsActivity.this, "STARTPAGE", "WHISESIZE", 88);
        if (whisesize == 0) {
            //设置为中字体
            tv_cdgonglue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cdxingcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        } else if (whisesize == 1) {
            //设置为大字体
            tv_cdgonglue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_cdxingcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        } else if (whisesize == 2) {
            //设置为特大号字体
            tv_cdgonglue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_cdxingcheng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
        }
    }
    /**
     * Must run right after setContentView, because onResume writes to these fields and they are
     * null until this assigns them.
     */
    private void initView() {
        tv_cdgonglue = (TextView) findViewById(R.id.tv_cdgonglue);
        ll_cdgonglue = (LinearLayout) findViewById(R.id.ll_cdgonglue);
        tv_cdxingcheng = (TextView) findViewById(R.id.tv_cdxingcheng);
        ll_cdxingcheng = (LinearLayout) findViewById(R.id.ll_cdxingcheng);
        title_text = (TextView) findViewById(R.id.title_text);
    }
}
