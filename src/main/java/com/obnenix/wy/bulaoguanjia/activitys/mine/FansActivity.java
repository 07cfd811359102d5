/*
 * Shows the fans tied to the saved token in a list and lets the user follow back or unfollow from
 * each row. onCreate loads the token, then showFansList posts it to the server. The reply is
 * parsed on the main thread and then fills the list through a new FansAdapter, shows the empty
 * layout, or toasts the server message. Each row's follow button calls AddFousonActivity or
 * CanCelFouson. Both of those reload the whole list through showFansList after a success, so the
 * adapter is rebuilt from fresh server data each time.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.adapters.mine.FansAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.mine.FouconAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.mine.FocusonBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 粉丝界面
 */

public class FansActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created with the activity on the main thread, so runnables posted to it from the network
     * callbacks run where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Read from preferences in initView and sent as the Authorization parameter on every request
     * here, so it must be loaded before any request is made.
     */
    private String strtoken;
    /**
     * Rows of the latest list reply. The click listeners index into it by adapter position, and it
     * is replaced on every reload.
     */
    private List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList;
    private FansAdapter fansAdapter;
    private ImageView title_leftIco;
    private TextView title_text;
    private ListView fanslistview;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        new TitleBuilder(this).setTitleText("粉丝").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        StatusBarUtils.setImage(this);
        initView();
        // Runs after initView because the request needs strtoken, which would still be null before
        // that.
        showFansList();
    }

    private void initView() {
        // Falls back to an empty string when no token has been saved.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        fanslistview = (ListView) findViewById(R.id.fanslistview);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    // 底部navigationBar消失
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only the navigation bar is hidden, and it returns on the next touch.
            // API 11 and below are left unchanged.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again
            // without the flags being cleared.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the bar is hidden again when the user comes back from
        // another screen.
        hideBottomUIMenu();
        // Shared font-size setting: 0, 1 and 2 give an 18, 21 or 24 sp title. The default 99, or
        // any other value, keeps the size from the layout.
        int WHisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (WHisesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (WHisesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (WHisesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon, registered through TitleBuilder, reaches this method, and it closes
        // the screen.
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    // 粉丝列表
    public void showFansList() {
        // Asks for the first page of up to 50 entries, so every reload goes back to page one.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("fansName", "");
        params.put("pageindex", "1");
        params.put("pagesize", "50");
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/getfanslist", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(FansActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here in the callback and the string is handed to the Runnable,
                // because parsing and view work happen later on the main thread.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A body that cannot be parsed gives null, and the screen is left as it
                        // was.
                        FocusonBean focusonBean = OkHttp3Utils.fromJson(body, FocusonBean.class);
                        if (focusonBean == null) {
                            return;
                        }
                        // Result code 1 shows the list, 0 swaps in the empty layout, and any other
                        // code toasts the server message.
                        if (focusonBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            fanslistview.setVisibility(View.VISIBLE);
                            beanList = focusonBean.getResultValue().get_CustomerFansMobiles();
                            // A new adapter is built on each reload instead of updating the old
                            // one, so both listeners below are attached again every time.
                            fansAdapter = new FansAdapter(FansActivity.this, beanList);
                            fanslistview.setAdapter(fansAdapter);
                            fansAdapter.setOnGuanZhuClick(new FansAdapter.OnGuanZhuClick() {
                                @Override
                                public void onguanClick(int position, boolean ischecked) {
                                    // FollowToFans must hold an integer string. With -1 or 2, a
                                    // follow request is sent for the fan's id; with 0 or 1, an
                                    // edit with isshow "2" is sent for the follow record id; any
                                    // other value does nothing. For example, a row holding "2"
                                    // calls AddFousonActivity(fansId).
                                    if (Integer.parseInt(beanList.get(position).getFollowToFans()) == -1 || Integer.parseInt(beanList.get(position).getFollowToFans()) == 2) {
                                        AddFousonActivity(beanList.get(position).getFansId());
                                        Log.e("GZ", "11111");
                                    } else if (Integer.parseInt(beanList.get(position).getFollowToFans()) == 0 || Integer.parseInt(beanList.get(position).getFollowToFans()) == 1) {
                                        CanCelFouson(beanList.get(position).getFollowToFansID(), "2");
                                        Log.e("GZ", "2222");
                                    }
                                }
                            });
                            fansAdapter.setOnHeaderClick(new FouconAdapter.OnHeaderClick() {
                                @Override
                                public void onheaderclick(int position) {
                                    Intent intent = new Intent(FansActivity.this, PersonalprofileActivity.class);
                                    // Opens the fan's profile by passing the fan id as the
                                    // CustomerId extra.
                                    intent.putExtra("CustomerId", beanList.get(position).getFansId());
                                    startActivity(intent);
                                }
                            });
                        } else if (focusonBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            fanslistview.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(FansActivity.this, focusonBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    // 取消关注
    public void CanCelFouson(String fansId, String isShow) {
        // fansId here receives the follow record id from getFollowToFansID, not the fan's own id.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("fansid", fansId);
        params.put("isshow", isShow);
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/editfans", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(FansActivity.this, "网络错误");
            }

            // Kept on the callback object so the posted Runnable can read it after onResponse
            // returns.
            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // On success the list is fetched again so each row's FollowToFans reflects
                        // the change. The server message is toasted in both branches.
                        if (clubApplyforBean.getResultCode() == 1) {
                            showFansList();
                            ToastUtil.showToast(FansActivity.this, clubApplyforBean.getMessage());
                        } else {
                            ToastUtil.showToast(FansActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    // 添加关注功能
    public void AddFousonActivity(String fouconid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // The fan's own id is sent as customerid, unlike the edit call, which takes the follow
        // record id.
        params.put("customerid", fouconid);
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/insertfans", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(FansActivity.this, "网络错误");
            }

            private String body;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Same flow as CanCelFouson: a success reloads the list, and both outcomes
                        // toast the server message.
                        if (clubApplyforBean.getResultCode() == 1) {
                            showFansList();
                            ToastUtil.showToast(FansActivity.this, clubApplyforBean.getMessage());
                        } else {
                            ToastUtil.showToast(FansActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
