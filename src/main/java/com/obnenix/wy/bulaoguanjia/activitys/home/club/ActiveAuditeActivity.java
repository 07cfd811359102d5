/*
 * Lists the members of one club activity who are waiting for approval, and lets the reviewer
 * accept or refuse each of them. initViews reads the activity and creator ids from the Intent and
 * the token from preferences. shenhelist(1) then loads up to 500 entries into a ListView through
 * EditAcitvelietAdapter, or shows an empty-state layout when the server answers 0. Agree and
 * disagree taps from the adapter call agreeclub with audit state 1 or 2 behind a loading dialog,
 * and a successful update reloads the list from page 1. The title's right button opens
 * ActivepersonnelActivity for the same activity.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.EditAcitvelietAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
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
 * 活动审核名单
 */

public class ActiveAuditeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private ListView iv_activeaudite;
    private EditAcitvelietAdapter editAcitvelietAdapter;
    private String activityid;
    private String createCustomerId;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    /**
     * Rows currently shown. Every successful load replaces them, and the agree and disagree
     * handlers read them by position, together with the adapter built in the same load.
     */
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList;
    private String strstoken;
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        // Layout resource supplied to BaseActivity for this screen.
        return R.layout.activity_active_audite;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        // initView has to run first, because shenhelist sends the token and activity id that it
        // reads.
        initView();
        shenhelist(1);
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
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

    private void initView() {
        Intent intent = getIntent();
        activityid = intent.getStringExtra("activityid");
        createCustomerId = intent.getStringExtra("CreateCustomerId");
        strstoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("名单");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("活动审核名单");
        iv_activeaudite = (ListView) findViewById(R.id.iv_activeaudite);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Stored text-size choice: 0 gives an 18sp title and a 17sp button, 1 gives 21/19, and 2
        // gives 23/20. The default 99, or any other value, leaves the sizes from the layout.
        int whishsize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whishsize == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (whishsize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (whishsize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    public void shenhelist(int pageindex) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strstoken);
        hashMap.put("activityid", activityid);
        hashMap.put("membername", "");
        hashMap.put("godo", "1");
        // pageindex is sent as text, so 1 becomes "1". With pagesize 500, one request for page 1
        // returns up to 500 members.
        hashMap.put("pageindex", pageindex + "");
        hashMap.put("pagesize", "500");
        OkHttp3Utils.doPost("https://www.service.example:81/api/group/groupactivitymemberlist", hashMap, new Callback() {
            private String responseText;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ActiveAuditeActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread; runOnUiThread then moves the parsing and every view
                // change to the main thread.
                responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActiceNumberBean numberBean = OkHttp3Utils.fromJson(responseText, ActiceNumberBean.class);
                        if (numberBean == null) {
                            return;
                        }
                        // Code 1 shows the list and hides the empty layout, and code 0 does the
                        // reverse. Any other code only shows the server message and leaves both
                        // views as they were.
                        if (numberBean.getResultCode() == 1) {
                            iv_activeaudite.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            beanList = numberBean.getResultValue().get_GroupActivityMemberMobils();
                            // A new adapter is built for every successful load, so the click
                            // listeners below are attached again each time and read the new
                            // beanList.
                            editAcitvelietAdapter = new EditAcitvelietAdapter(ActiveAuditeActivity.this, beanList);
                            iv_activeaudite.setAdapter(editAcitvelietAdapter);
                            editAcitvelietAdapter.setOnAgreeClick(new EditAcitvelietAdapter.OnAgreeClick() {
                                @Override
                                public void onAgreeClick(int i) {
                                    // The dialog stays up until agreeclub's callback dismisses it.
                                    // Example: tapping agree on row 2 sends memberid
                                    // beanList.get(2).getID(), that row's AuditExplain and
                                    // auditstate "1".
                                    showLoadingDialog(ActiveAuditeActivity.this);
                                    agreeclub(1, beanList.get(i).getID(), beanList.get(i).getAuditExplain(), i);
                                    editAcitvelietAdapter.notifyDataSetChanged();
                                }
                            });
                            editAcitvelietAdapter.setOnDisAgreeClick(new EditAcitvelietAdapter.OnDisAgreeClick() {
                                @Override
                                public void onDisAgreeClick(int i) {
                                    showLoadingDialog(ActiveAuditeActivity.this);
                                    // Same as agree, but sends audit state 2.
                                    agreeclub(2, beanList.get(i).getID(), beanList.get(i).getAuditExplain(), i);
                                    editAcitvelietAdapter.notifyDataSetChanged();
                                }
                            });
                        } else if (numberBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            iv_activeaudite.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(ActiveAuditeActivity.this, numberBean.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * Posts the decision for one member: auditstate 1 or 2, the member id and that member's
     * explanation text. Every path in the callbacks dismisses the loading dialog, including a
     * network failure and an unparseable reply.
     */
    public void agreeclub(int auditstate, String memberid, String auditexplain, final int position) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strstoken);
        hashMap.put("memberid", memberid);
        hashMap.put("auditstate", auditstate + "");
        hashMap.put("auditexplain", auditexplain);
        OkHttp3Utils.doPost("https://www.service.example:81/api/group/updategroupactivitymember", hashMap, new Callback() {
            private String responseText;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissdingDialog();
                        ToastUtil.showToast(ActiveAuditeActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseText = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean fromJson = OkHttp3Utils.fromJson(responseText, ClubApplyforBean.class);
                        if (fromJson == null) {
                            dismissdingDialog();
                            return;
                        }
                        // On success the first page is loaded again from the server, so the list
                        // shows the state after the decision. On any other code the current rows
                        // are only redrawn.
                        if (fromJson.getResultCode() == 1) {
                            dismissdingDialog();
                            shenhelist(1);
                        } else {
                            dismissdingDialog();
                            editAcitvelietAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // Passes the activity id under the key activeid, not activityid, together with the
                // creator id and from set to active, to the member list screen.
                Intent intent = new Intent(ActiveAuditeActivity.this, ActivepersonnelActivity.class);
                intent.putExtra("from", "active");
                intent.putExtra("activeid", activityid);
                Log.e("active2", activityid);
                intent.putExtra("CreateCustomerId", createCustomerId);
                startActivity(intent);
                break;
        }
    }
}
