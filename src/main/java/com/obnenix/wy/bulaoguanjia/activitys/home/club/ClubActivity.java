/*
 * Shows club categories as tabs over a ViewPager, with one ClubTypeFragment page per category
 * fetched from the server. initViews creates the lists, binds the views, shows a loading dialog
 * and starts the category request. The callback switches to the UI thread, fills a title list and
 * a fragment list side by side, and attaches a new pager adapter linked to the tabs. Every
 * callback path dismisses the loading dialog. When the create-club screen returns result 6 for
 * request 5, both lists are cleared and the categories are fetched again.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubFragmentPagerAdapter;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubTypeBean;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubTypeFragment;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClubActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewpager_shetuan;
    private ImageView iv_shetuanback;
    private ImageView ic_addclub;
    private String strtoken;
    ///加入社团页面
    private ImageView iv_clubzhuye;
    private CatLoadingView catLoadingView;
    private ClubFragmentPagerAdapter pagerAdapter;
    private TabLayout tab_shetuan;
    /**
     * Category list from the latest successful response. Its order sets the order of the tabs and
     * pages.
     */
    private List<ClubTypeBean.ResultValueBean> typelist;
    /**
     * Parallel to stringtypelist: index i of both lists comes from category i, and both are handed
     * to the pager adapter together.
     */
    private ArrayList<Fragment> fragmentlist;
    private ArrayList<String> stringtypelist;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_club;
    }

    @Override
    protected void initViews() {
        initView();
        // The status bar is styled after initView, which has already started the network request
        // and shown the dialog.
        StatusBarUtils.setImage(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 获取社团种类
     */
    public void getClubType() {
        HashMap<String, String> map = new HashMap<>();
        // The only parameter is the token, so the server decides which categories to return.
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://www.club-service.example:81/api/group/gettype", map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // Network callbacks arrive off the main thread, but the dialog and the toast must
                // be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                        ToastUtil.showToast(ClubActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubTypeBean clubTypeBean = OkHttp3Utils.fromJson(responseBody, ClubTypeBean.class);
                        // A null parse result still dismisses the dialog so the screen is not left
                        // blocked, but no message is shown.
                        if (clubTypeBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        if (clubTypeBean.getResultCode() == 1) {
                            // The loop appends to the lists without clearing them.
                            // onActivityResult clears both lists before fetching again, so each
                            // category appears once.
                            typelist = clubTypeBean.getResultValue();
                            //每个种类对应一个标签和一个页面
                            for (int i = 0; i < typelist.size(); i++) {
                                stringtypelist.add(typelist.get(i).getGroupTypeName());
                                fragmentlist.add(ClubTypeFragment.newInstance(typelist.get(i).getID()));
                            }
                            // A new adapter is created on each successful load. It receives the
                            // same list objects the loop just filled.
                            pagerAdapter = new ClubFragmentPagerAdapter(getSupportFragmentManager(), stringtypelist, fragmentlist);
                            //给ViewPager设置适配器
                            viewpager_shetuan.setAdapter(pagerAdapter);
                            //将TabLayout和ViewPager关联起来
                            tab_shetuan.setupWithViewPager(viewpager_shetuan);
                            catLoadingView.dismiss();
                        } else {
                            // Any result code other than 1 shows the server's message and leaves
                            // the pager without pages.
                            catLoadingView.dismiss();
                            ToastUtil.showToast(ClubActivity.this, clubTypeBean.getMessage());
                        }
                    }
                });

            }
        });
    }

    private void initView() {
        catLoadingView = new CatLoadingView();
        stringtypelist = new ArrayList<>();
        fragmentlist = new ArrayList<>();
        // When no token is stored, a non-empty placeholder is used instead, and it is still sent
        // as Authorization.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "有误");
        ic_addclub = (ImageView) findViewById(R.id.ic_addclub);
        ic_addclub.setOnClickListener(this);
        iv_shetuanback = (ImageView) findViewById(R.id.iv_shetuanback);
        iv_shetuanback.setOnClickListener(this);
        //加入社团
        iv_clubzhuye = (ImageView) findViewById(R.id.iv_clubzhuye);
        iv_clubzhuye.setOnClickListener(this);
        tab_shetuan = (TabLayout) findViewById(R.id.tab_shetuan);
        viewpager_shetuan = (ViewPager) findViewById(R.id.viewpager_shetuan);
        // The dialog is shown before the request starts, and getClubType's callback dismisses it
        // on every outcome.
        catLoadingView.show(getSupportFragmentManager(), "");
        getClubType();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shetuanback:
                finish();
                break;

            //创建社团
            case R.id.ic_addclub:
                Intent intent = new Intent(ClubActivity.this, CreateClubActivity.class);
                // Request code 5 is the one onActivityResult checks for a reload.
                startActivityForResult(intent, 5);
                break;
            case R.id.iv_clubzhuye:
                Intent intent1 = new Intent(ClubActivity.this, JoinClubActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 6 for request 5 triggers a reload. For example, leaving the create screen
        // with the back key returns RESULT_CANCELED, so the current tabs stay.
        if (requestCode == 5 && resultCode == 6) {
            stringtypelist.clear();
            fragmentlist.clear();
            // pagerAdapter is still null if no load has succeeded yet. Otherwise it is notified
            // after the lists are cleared, before the refetch builds a new adapter.
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
            getClubType();
        }
    }
}
