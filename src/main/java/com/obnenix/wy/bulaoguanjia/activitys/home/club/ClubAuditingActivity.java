/*
 * Shows a club's pending membership applications and lets the user approve or reject each one.
 * initViews reads the group id and chief from the launching intent and wires the header, while
 * onResume calls shenhelist(1) to reload the list and applies the saved text scale each time the
 * screen comes to the foreground. The adapter's agree and disagree taps call agreeclub with an
 * audit state of 1 or 2. A successful audit calls shenhelist11, which empties the current list and
 * fetches it again. The response handlers parse JSON and touch views only inside runOnUiThread,
 * where result code 1 shows the list, 0 shows the empty layout and any other code toasts the
 * server message.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.EditmeberlietAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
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

public class ClubAuditingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    /**
     * Read from shared preferences in initView and sent as the "Authorization" entry of every
     * request map built here.
     */
    private String strtoken;
    /**
     * Group id from the intent, used in both list requests and passed on to
     * ActivepersonnelActivity.
     */
    private String groupid;
    private ListView lv_shenhe;                                                      //申核名单
    /**
     * Replaced on every successful load, and the adapter is built around this same list. The click
     * callbacks index it by adapter position, so it must stay the list the current adapter was
     * created with.
     */
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> shenhelist;
    /**
     * Stays null until the first load returns result code 1, and is rebuilt on every later
     * success.
     */
    private EditmeberlietAdapter editAdapter;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    private ImageView iv_anshiheader;
    private String groupChief;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_auditing;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both extras are read without defaults, so a caller that omits them leaves null, which is
        // then put into the request maps and the forwarded intent.
        groupid = intent.getStringExtra("groupid"); //社团id
        groupChief = intent.getStringExtra("groupchief");
        StatusBarUtils.setImage(this);
        initView();

    }

    // 适配 android4.4以上隐藏状态栏
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //初始化控件
    private void initView() {
        // Token comes from the "TOKEN" preference file under key "ISTOKEN", and is an empty string
        // if it was never stored.
        strtoken = SharedPrefsUtil.getValue(ClubAuditingActivity.this, "TOKEN", "ISTOKEN", "");
        iv_textback = findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);

        tv_textcontent = findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("社团审核名单");

        tv_textright = findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);
        tv_textright.setText("名单");

        lv_shenhe = findViewById(R.id.lv_shenhe);
        tvkong_text = findViewById(R.id.tvkong_text);
        ll_konglayout = findViewById(R.id.ll_konglayout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();

                break;
            case R.id.tv_textright:
                // Opens the member list screen, tagged "from"="club" and given the same chief and
                // group id this screen received.
                Intent intent = new Intent(ClubAuditingActivity.this, ActivepersonnelActivity.class);
                intent.putExtra("from", "club");
                intent.putExtra("groupchief", groupChief);
                intent.putExtra("groupid", groupid);
                startActivity(intent);

                break;
        }
    }


    //申核名单数据
    public void shenhelist(int pageindex) {
        // Only pageindex varies between calls. With pagesize 500 and callers always passing 1, at
        // most 500 applications are ever shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid", groupid);
        map.put("membername", "");
        map.put("godo", "1");
        map.put("pageindex", pageindex + "");
        map.put("pagesize", "500");

        OkHttp3Utils.doPost("https://api.example:81/api/group/groupmemberlist", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ClubAuditingActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread because string() blocks and can
                // be consumed only once. The parsed result is handled on the UI thread afterwards.
                body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupmemberListBean groupmemberListBean = OkHttp3Utils.fromJson(body, GroupmemberListBean.class);
                        // An unparsable body leaves the screen unchanged without any message.
                        if (groupmemberListBean == null) {
                            return;
                        }
                        if (groupmemberListBean.getResultCode() == 1) {
                            lv_shenhe.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            // A new adapter is built each time rather than updating the old one,
                            // so the click listeners below are attached again on every load.
                            shenhelist = groupmemberListBean.getResultValue().get_GroupMemberMobils();
                            editAdapter = new EditmeberlietAdapter(ClubAuditingActivity.this, shenhelist);
                            lv_shenhe.setAdapter(editAdapter);

                            //同意
                            editAdapter.setOnAgreeClick(new EditmeberlietAdapter.OnAgreeClick() {
                                @Override
                                public void onAgreeClick(int position) {
                                    // Audit state 1 approves the application whose row was tapped.
                                    agreeclub(1, shenhelist.get(position).getID());
                                }
                            });

                            //拒绝
                            editAdapter.setOnDisAgreeClick(new EditmeberlietAdapter.OnDisAgreeClick() {
                                @Override
                                public void onDisAgreeClick(int position) {
                                    // Audit state 2 rejects. The redraw here runs before the
                                    // server answers, so the row changes only after agreeclub's
                                    // success branch reloads the list.
                                    agreeclub(2, shenhelist.get(position).getID());
                                    editAdapter.notifyDataSetChanged();
                                }
                            });

                        } else if (groupmemberListBean.getResultCode() == 0) {
                            // Result code 0 is treated as "no applications" and swaps the list for
                            // the empty placeholder.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_shenhe.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(ClubAuditingActivity.this, groupmemberListBean.getMessage());
                        }


                    }

                });
            }
        });


    }

    /**
     * idsure becomes the "auditstate" field (1 = agree, 2 = reject, as the callers pass it), sent
     * with an empty explanation for the member row id.
     */
    public void agreeclub(int idsure, String memberid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("memberid", memberid);
        map.put("auditstate", idsure + "");
        map.put("auditexplain", "");

        OkHttp3Utils.doPost("https://api.example:81/api/group/updategroupmember", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ClubAuditingActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            // On success the list is reloaded through shenhelist11(1). The toast
                            // appends fixed text to whatever message the server returned.
                            editAdapter.notifyDataSetChanged();
                            shenhelist11(1);
                            ToastUtil.showToast(ClubAuditingActivity.this, clubApplyforBean.getMessage() + "agree成功 或者disagree成功");

                        } else {
                            // On any other result code the rows are only redrawn and the server
                            // message is shown, so the list keeps its current contents.
                            editAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(ClubAuditingActivity.this, clubApplyforBean.getMessage());
                        }

                    }

                });
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Reloading on every resume also refreshes the list after returning from the member list
        // screen.
        shenhelist(1);   //显示申核名单
        // Scale level comes from "STARTPAGE"/"WHISESIZE". The default 99 matches no branch, so the
        // layout's own sizes stay. For example, level 1 gives a 21sp title and 19sp right text.
        int whisesize = SharedPrefsUtil.getValue(ClubAuditingActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            //100%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (whisesize == 1) {
            //125%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

        } else if (whisesize == 2) {
            //150%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }

    }

    //申核名单数据
    public void shenhelist11(int pageindex) {
        shenhelist.clear();
        editAdapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid", groupid);
        map.put("membername", "");
        map.put("godo", "1");
        map.put("pageindex", pageindex + "");
        map.put("pagesize", "500");
        OkHttp3Utils.doPost("https://api.example:81/api/group/groupmemberlist", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubAuditingActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is shown before parsing, so a null parse result leaves a
                        // visible but empty list.
                        lv_shenhe.setVisibility(View.VISIBLE);
                        ll_konglayout.setVisibility(View.GONE);

                        GroupmemberListBean groupmemberListBean = OkHttp3Utils.fromJson(body, GroupmemberListBean.class);
                        if (groupmemberListBean == null) {
                            return;
                        }
                        if (groupmemberListBean.getResultCode() == 1) {
                            shenhelist = groupmemberListBean.getResultValue().get_GroupMemberMobils();
                            editAdapter = new EditmeberlietAdapter(ClubAuditingActivity.this, shenhelist);

                            lv_shenhe.setAdapter(editAdapter);

                            //同意按钮
                            editAdapter.setOnAgreeClick(new EditmeberlietAdapter.OnAgreeClick() {
                                @Override
                                public void onAgreeClick(int position) {
                                    // Agreeing here also starts an immediate reload, on top of the
                                    // one agreeclub starts after a successful reply. Both reloads
                                    // clear the list and request it again.
                                    agreeclub(1, shenhelist.get(position).getID());
                                    shenhelist11(1);

                                }
                            });

                            //不同意按钮
                            editAdapter.setOnDisAgreeClick(new EditmeberlietAdapter.OnDisAgreeClick() {
                                @Override
                                public void onDisAgreeClick(int position) {
                                    // Rejecting does not reload directly. It relies on agreeclub's
                                    // success branch to refresh.
                                    agreeclub(2, shenhelist.get(position).getID());
                                    editAdapter.notifyDataSetChanged();
                                }
                            });


                        } else if (groupmemberListBean.getResultCode() == 0) {
                            // As in shenhelist, result code 0 shows the empty placeholder instead
                            // of the list.
                            lv_shenhe.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showToast(ClubAuditingActivity.this, groupmemberListBean.getMessage());
                        }

                    }

                });
            }
        });


    }
}
