/*
 * Lists the people the user follows, lets an entry be unfollowed and opens a profile when its
 * avatar is tapped. onCreate builds the title bar, reads the token and loads the list. Each server
 * reply is read on the OkHttp thread and applied on the main thread through the Handler.
 * CanCelFouson reloads the whole list when the server reports success, so the list is rebuilt from
 * the server rather than edited in place.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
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
 * 关注界面：我关注的人，可取消关注，点头像看他的资料
 */

public class FocusonActivity extends AppCompatActivity implements View.OnClickListener {
    private Handler handler = new Handler();
    private String strtoken;
    /**
     * Replaced by each successful load. The click listeners read this field when tapped, so a
     * position indexes the list behind the current adapter.
     */
    private List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList;
    private FouconAdapter fouconAdapter;
    private ImageView title_leftIco;
    private TextView title_text;
    private ListView focusonlistview;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focuson);
        new TitleBuilder(this).setTitleText("关注").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        StatusBarUtils.setImage(this);
        initView();
        showFocusonList();
    }

    private void initView() {
        // Empty string when no token is saved; it is sent as the Authorization value as is.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        focusonlistview = (ListView) findViewById(R.id.focusonlistview);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    // 底部navigationBar消失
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

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Saved size level: 0, 1 and 2 give 18, 21 and 24 sp for the title, while the default 99
        // or any other value keeps the layout size.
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
        switch (view.getId()) {
            // Back icon, whose listener is set by TitleBuilder in onCreate.
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    // 关注列表
    public void showFocusonList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // An empty name filter with page 1 and page size 50 asks for at most the first 50 entries;
        // no further pages are requested.
        params.put("followName", "");
        params.put("pageindex", "1");
        params.put("pagesize", "50");
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/getfollowlist", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(FocusonActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread, then handed to the main thread before any view is
                // touched.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FocusonBean focusonBean = OkHttp3Utils.fromJson(body, FocusonBean.class);
                        // A reply that does not parse is dropped silently.
                        if (focusonBean == null) {
                            return;
                        }
                        // Code 1 shows the list and 0 shows the empty view. Any other code shows
                        // the server's message, and the views stay as they were.
                        if (focusonBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            focusonlistview.setVisibility(View.VISIBLE);
                            beanList = focusonBean.getResultValue().get_CustomerFansMobiles();
                            fouconAdapter = new FouconAdapter(FocusonActivity.this, beanList);
                            fouconAdapter.setOnGuanZhuClick(new FouconAdapter.OnGuanZhuClick() {
                                @Override
                                public void onguanClick(int position) {
                                    // Sends the entry's ID with isshow "2" as given; the list
                                    // changes only after the server confirms.
                                    CanCelFouson(beanList.get(position).getID(), "2");
                                }
                            });
                            fouconAdapter.setOnHeaderClick(new FouconAdapter.OnHeaderClick() {
                                @Override
                                public void onheaderclick(int position) {
                                    Intent intent = new Intent(FocusonActivity.this, PersonalprofileActivity.class);
                                    // The profile screen receives the entry's CustomerId, not the
                                    // ID used for unfollowing.
                                    intent.putExtra("CustomerId", beanList.get(position).getCustomerId());
                                    startActivity(intent);
                                }
                            });
                            focusonlistview.setAdapter(fouconAdapter);
                        } else if (focusonBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            focusonlistview.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(FocusonActivity.this, focusonBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    // 取消关注
    public void CanCelFouson(String fansId, String isShow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("fansid", fansId);
        params.put("isshow", isShow);
        OkHttp3Utils.doPost("https://www.server.example:81/api/fans/editfans", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(FocusonActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            // On success the list is fetched again, so the removed entry
                            // disappears only after this second round trip.
                            showFocusonList();
                        }
                        // The server's message is shown for every reply that parses, whether or
                        // not it reports success.
                        ToastUtil.showToast(FocusonActivity.this, clubApplyforBean.getMessage());
                    }
                }, 0);
            }
        });
    }
}
