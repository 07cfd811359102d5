/*
 * Shows the member list of either a club or an activity, depending on the "from" intent extra
 * ("club" or "active"), and offers a management screen to users allowed to use it. onCreate reads
 * the matching ids from the launching intent, and initView reads the stored token and decides
 * whether the "管理" button shows. Each onResume fetches the list again, so edits made on the
 * management screen appear on return, and reapplies the text-size preference. Each fetch posts a
 * form on OkHttp's background thread, then hands the body to the main-thread Handler. There it is
 * parsed, the title shows the member count, and a ListView adapter is built whose row buttons open
 * that member's profile.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.club.ActivemeberlietAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.club.Groupmeberliet2Adapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 参与人名单(社团Or活动)，管理者可进入成员管理
 */

public class ActivepersonnelActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private ListView lv_activepersonnel;
    /**
     * Either "club" or "active"; any other value, or none, skips both fetches and leaves the title
     * and list empty.
     */
    private String from;
    /**
     * Set only in club mode, from the "groupid" extra; null in activity mode.
     */
    private String groupid;
    /**
     * Club chief id, passed to the list adapter and on to the management screen; club mode only.
     */
    private String groupChief;
    /**
     * Activity id and creator id below are set only in activity mode.
     */
    private String activeid;
    private String createCustomerId;
    private String strtoken;
    /**
     * Created during construction on the main thread, so runnables posted from network callbacks
     * run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so the row-click callback indexes the same list that was handed to the
     * adapter.
     */
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> activeMemberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activepersonnel);
        StatusBarUtils.setImage(this);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        if ("club".equals(from)) {
            groupid = intent.getStringExtra("groupid");
            groupChief = intent.getStringExtra("groupchief");
        } else if ("active".equals(from)) {
            activeid = intent.getStringExtra("activeid");
            createCustomerId = intent.getStringExtra("CreateCustomerId");
        }
        initView();
    }

    protected void hideBottomUIMenu() {
        // API 12–18 only gets HIDE_NAVIGATION, which the system clears on the next touch; from API
        // 19 IMMERSIVE_STICKY lets a swipe show the bar briefly before it hides again; API 11 and
        // below are left alone.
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

    private void initView() {
        // Empty when no token is stored; sent as the "Authorization" form field by both list
        // requests.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("管理");
        tv_textright.setOnClickListener(this);
        lv_activepersonnel = (ListView) findViewById(R.id.lv_activepersonnel);

        //团长或活动创建人才能管理成员
        String username = SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        // Defaults to 99 when unset, which does not match 1.
        int godo = SharedPrefsUtil.getValue(this, "GODO", "ISGODO", 99);
        // Example: from="active", stored user name "A1" and createCustomerId "A1" shows the button
        // even when godo is 99; in club mode only godo == 1 counts, and a null creator id makes
        // equals return false.
        if (godo == 1 || ("active".equals(from) && username.equals(createCustomerId))) {
            tv_textright.setVisibility(View.VISIBLE);
        } else {
            tv_textright.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Runs on every resume, not just in onCreate, so the list and count are refreshed after
        // returning from any screen opened here.
        if ("club".equals(from)) {
            showmemberList();
        } else if ("active".equals(from)) {
            showActiveList();
        }
        // 0, 1 and 2 select title/button sizes of 18/17, 21/19 and 23/20 sp; the default 99 or any
        // other value keeps the layout's sizes.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisesize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (whisesize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            //进入成员管理
            case R.id.tv_textright:
                Intent intent = new Intent(ActivepersonnelActivity.this, ManageActivepersonActivity.class);
                // The mode goes under the key "isform", while the ids use the same keys this
                // activity reads from its own intent.
                intent.putExtra("isform", from);
                if ("club".equals(from)) {
                    intent.putExtra("groupid", groupid);
                    intent.putExtra("groupchief", groupChief);
                } else if ("active".equals(from)) {
                    intent.putExtra("activeid", activeid);
                    intent.putExtra("CreateCustomerId", createCustomerId);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the profile screen for one member; both list adapters reach it through their row
     * button callbacks.
     */
    private void showPersonal(String customerId) {
        Intent intent = new Intent(ActivepersonnelActivity.this, PersonalprofileActivity.class);
        intent.putExtra("CustomerId", customerId);
        startActivity(intent);
    }

    /**
     * 社团成员列表
     */
    public void showmemberList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("groupid", groupid);
        // Empty name filter, page 1, size 500: a single request returns at most 500 members, and
        // later pages are never requested.
        params.put("membername", "");
        params.put("godo", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        // OkHttp calls back on a worker thread, so every view update below is posted to the
        // handler.
        OkHttp3Utils.doPost("https://api.example:81/api/group/groupmemberlist", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActivepersonnelActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and routed through onFailure so the user sees the
                // same failure toast as for a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Read on the worker thread and stored in the callback's field, so the posted
                // runnable can parse it on the UI thread.
                body = response.body().string();
                // A delay of 0 queues the runnable behind any pending UI messages, just as post
                // would.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GroupmemberListBean groupmemberListBean = OkHttp3Utils.fromJson(body, GroupmemberListBean.class);
                        if (groupmemberListBean == null) {
                            ToastUtil.showToast(ActivepersonnelActivity.this, "网络请求失败");
                            return;
                        }
                        // Result code 1 fills the list, 0 means no members, and any other code
                        // shows the server's message; the list is left unchanged in the last two
                        // cases.
                        if (groupmemberListBean.getResultCode() == 1) {
                            memberList = groupmemberListBean.getResultValue().get_GroupMemberMobils();
                            tv_textcontent.setText("社团成员（" + groupmemberListBean.getResultValue().getMemberCount() + "）人");
                            // The chief id lets the adapter compare it with each member's id.
                            Groupmeberliet2Adapter adapter = new Groupmeberliet2Adapter(ActivepersonnelActivity.this, memberList, groupChief);
                            adapter.setOnButtonClick(new Groupmeberliet2Adapter.OnButtonClick() {
                                @Override
                                public void onClick(int i) {
                                    // i is the row position, so it indexes memberList, the same
                                    // list the adapter renders.
                                    showPersonal(memberList.get(i).getCustomerId());
                                }
                            });
                            lv_activepersonnel.setAdapter(adapter);
                        } else if (groupmemberListBean.getResultCode() == 0) {
                            ToastUtil.showToast(ActivepersonnelActivity.this, "没有用户");
                        } else {
                            ToastUtil.showToast(ActivepersonnelActivity.this, groupmemberListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 参加活动人员列表
     */
    public void showActiveList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // Same request shape as the club list, but keyed by "activityid" and sent to the activity
        // member endpoint.
        params.put("activityid", activeid);
        params.put("membername", "");
        params.put("godo", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://www.service.example:81/api/group/groupactivitymemberlist", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActivepersonnelActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Same non-2xx handling as the club list: close, then reuse onFailure for the
                // toast.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed on the UI thread; a null bean gets the generic failure toast.
                        ActiceNumberBean acticeNumberBean = OkHttp3Utils.fromJson(body, ActiceNumberBean.class);
                        if (acticeNumberBean == null) {
                            ToastUtil.showToast(ActivepersonnelActivity.this, "网络请求失败");
                            return;
                        }
                        if (acticeNumberBean.getResultCode() == 1) {
                            activeMemberList = acticeNumberBean.getResultValue().get_GroupActivityMemberMobils();
                            tv_textcontent.setText("活动成员（" + acticeNumberBean.getResultValue().getMemberCount() + "）人");
                            //第三个参数与成员的CustomerId比较，传活动创建人的ID
                            ActivemeberlietAdapter adapter = new ActivemeberlietAdapter(ActivepersonnelActivity.this, activeMemberList, createCustomerId);
                            adapter.setOnButtonClick(new ActivemeberlietAdapter.OnButtonClick() {
                                @Override
                                public void onClick(int position) {
                                    // position indexes activeMemberList, the list given to this
                                    // adapter, so the right member's CustomerId is opened.
                                    showPersonal(activeMemberList.get(position).getCustomerId());
                                }
                            });
                            lv_activepersonnel.setAdapter(adapter);
                        } else if (acticeNumberBean.getResultCode() == 0) {
                            ToastUtil.showToast(ActivepersonnelActivity.this, "暂无数据");
                        } else {
                            ToastUtil.showToast(ActivepersonnelActivity.this, acticeNumberBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
