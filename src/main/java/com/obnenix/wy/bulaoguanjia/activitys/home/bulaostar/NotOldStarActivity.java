/*
 * Shows the star home screen. onCreate inflates the layout, makes this activity the click listener
 * of every row, tints the status bar, and builds the title bar with a back icon, also handing the
 * title bar this activity as its listener. A tap on the weekly row starts RankingListActivity, and
 * a tap reported from the title's left icon closes the screen. The navigation bar is hidden again
 * each time the screen comes back to the foreground, through onResume.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.bulaostar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 不老明星
 */

public class NotOldStarActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private LinearLayout ll_weeklist;
    private LinearLayout ll_monthlist;
    private LinearLayout ll_yearlist;
    private LinearLayout ll_yangsheng;
    private LinearLayout ll_baoyang;
    private LinearLayout ll_yuedong;
    private LinearLayout ll_gongneng;
    private LinearLayout ll_yaoshan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_old_star);
        // initView must run after setContentView, because findViewById searches the layout
        // inflated there; before that it returns null and the setOnClickListener calls would
        // throw.
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("不老明星").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // From API 12 to 18 only the navigation bar can be hidden, and the system clears that flag
        // at the first touch. From API 19 IMMERSIVE_STICKY is added, so a swipe shows the bar only
        // briefly and it then hides again. On API 11 and below nothing is changed.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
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
        // Applied on each resume so the hidden bar is restored whenever the screen returns to the
        // foreground, for example after coming back from RankingListActivity, since the system may
        // clear the flag in between.
        hideBottomUIMenu();
    }

    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        ll_weeklist = (LinearLayout) findViewById(R.id.ll_weeklist);
        ll_weeklist.setOnClickListener(this);
        ll_monthlist = (LinearLayout) findViewById(R.id.ll_monthlist);
        ll_monthlist.setOnClickListener(this);
        ll_yearlist = (LinearLayout) findViewById(R.id.ll_yearlist);
        ll_yearlist.setOnClickListener(this);
        ll_yangsheng = (LinearLayout) findViewById(R.id.ll_yangsheng);
        ll_yangsheng.setOnClickListener(this);
        ll_baoyang = (LinearLayout) findViewById(R.id.ll_baoyang);
        ll_baoyang.setOnClickListener(this);
        ll_yuedong = (LinearLayout) findViewById(R.id.ll_yuedong);
        ll_yuedong.setOnClickListener(this);
        ll_gongneng = (LinearLayout) findViewById(R.id.ll_gongneng);
        ll_gongneng.setOnClickListener(this);
        ll_yaoshan = (LinearLayout) findViewById(R.id.ll_yaoshan);
        ll_yaoshan.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. The title_leftIco case depends on TitleBuilder
        // having attached this activity to that icon, because initView itself only attaches the
        // rows.
        switch (v.getId()) {
            case R.id.ll_weeklist:
                Intent intent = new Intent(NotOldStarActivity.this, RankingListActivity.class);
                startActivity(intent);
                break;
            case R.id.title_leftIco:
                finish();
                break;
        }
    }
}
