/*
 * Shows the user's clubs on two swipeable tabs: one for clubs they created and one for clubs they
 * joined. Each tab is a MyCreateJoinClubFragment given its own server path. initViews sets up the
 * title bar, where the back icon closes the screen and the favorites icon opens
 * ClubCollectActivity. It then looks up the views and hands the tab titles and fragments to one
 * pager adapter tied to the tab strip. Each onResume hides the navigation bar and resizes the
 * title from a stored text size setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.ClubCollectActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.CreateJoinPagerAdapter;
import com.obnenix.wy.bulaoguanjia.fragments.club.MyCreateJoinClubFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.util.ArrayList;

public class JoinClubActivity extends BaseActivity {


    private ImageView title_leftIco;//左图标
    private TextView title_text;//标题文本
    private ImageView title_rightIco;//右图标

    private TabLayout tab_joinclub;
    private ViewPager viewpager_joinclub;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_club;
    }

    @Override
    protected void initViews() {

        StatusBarUtils.setImage(this);

        new TitleBuilder(this)
                .setTitleText("我参与的社团")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightIco(R.drawable.ic_shoucang)
                .setRightIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JoinClubActivity.this, ClubCollectActivity.class);
                        startActivity(intent);
                    }
                });
        // Must run before the pager code below, since viewpager_joinclub and tab_joinclub stay
        // null until this lookup.
        initView();

        ArrayList<String> stringList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        stringList.add("我创建的团");
        stringList.add("我参加的团");

        // Titles and fragments are filled in the same order, so position 0 pairs the created-clubs
        // title with the created-clubs path and position 1 pairs the joined ones; a third title
        // would get no fragment from this loop.
        for (int i = 0; i < stringList.size(); i++) {
            if (i == 0) {
                fragmentList.add(MyCreateJoinClubFragment.newCtrateJoinFragment("group/getmycreategroup"));
            } else if (i == 1) {
                fragmentList.add(MyCreateJoinClubFragment.newCtrateJoinFragment("group/getmyaddgroup"));
            }
        }
        CreateJoinPagerAdapter createJoinPagerAdapter = new CreateJoinPagerAdapter(getSupportFragmentManager(), stringList, fragmentList);
        viewpager_joinclub.setAdapter(createJoinPagerAdapter);
        // Linking after setAdapter lets the tab strip build its tabs from the adapter's pages.
        tab_joinclub.setupWithViewPager(viewpager_joinclub);


    }

    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        title_rightIco = (ImageView) findViewById(R.id.title_rightIco);

        tab_joinclub = (TabLayout) findViewById(R.id.tab_joinclub);
        viewpager_joinclub = (ViewPager) findViewById(R.id.viewpager_joinclub);


    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Text size level 0, 1 or 2 sets the title to 18, 21 or 24 sp; the default 99, returned
        // when nothing is stored, matches no branch and keeps the layout's size.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (value == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (value == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (value == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    /**
     * On API 12 to 18 only the hide flag is set, so the bar comes back on the first touch; from
     * API 19 the sticky immersive flag keeps it hidden except for a brief swipe reveal. API 11 and
     * lower are left unchanged.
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


}
