/*
 * Lets a club activity's creator pick members from a list and bar them from leaving messages. The
 * activity id, creator id and stored token are read once in initView. Every onResume resets the
 * select-all toggle and fetches up to 50 members, then builds a fresh ActiveGuanLiAdapter on the
 * main thread from the response. The select-all text toggles every row's check, and the mute
 * button collects the checked members' IDs and asks for confirmation in a dialog. Confirming sends
 * one update request per ID, and each success reloads the list, which replaces the adapter and its
 * checks.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.club.ActiveGuanLiAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LeaveWordGuanliActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created along with the activity on the main thread, so posting to it moves network results
     * back to the UI thread for parsing and view updates.
     */
    private Handler handler = new Handler();
    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private ListView lv_avtiveliuyan;
    private String activeid;
    private Button btn_jinyan;
    /**
     * True while the next tap on tv_textright should check every row; each tap flips it, and
     * onResume resets it to true.
     */
    private boolean all1 = true;
    /**
     * Members from the latest list response; the mute loop indexes it by row position, so it must
     * be the same list the current adapter was built from.
     */
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2;
    private ActiveGuanLiAdapter activeGuanLiAdapter;
    private AlertDialog dialog;
    private String strtoken;
    private String createCustomerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_word_guanli);

        StatusBarUtils.setImage(this);

        initView();
    }

    /**
     * Same navigation hiding as in JoinClubActivity: API 12 to 18 sets only the hide flag, API 19
     * and up adds the sticky immersive flag, and older APIs are untouched. It runs on resume and
     * again whenever the confirmation dialog closes.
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


    private void initView() {
        // The token is sent as the Authorization field of every request; the activity and creator
        // IDs come from the launching intent and are null if those extras are absent.
        strtoken = SharedPrefsUtil.getValue(LeaveWordGuanliActivity.this, "TOKEN", "ISTOKEN", "");
        Intent intent = getIntent();
        activeid = intent.getStringExtra("activeid");
        createCustomerId = intent.getStringExtra("CreateCustomerId");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("留言管理");
        lv_avtiveliuyan = (ListView) findViewById(R.id.lv_avtiveliuyan);
        btn_jinyan = (Button) findViewById(R.id.btn_jinyan);
        btn_jinyan.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // Both list actions do nothing until the first successful list response has
                // created the adapter.
                if (activeGuanLiAdapter == null) {
                    break;
                }
                activeGuanLiAdapter.getMap();
                // First tap: the label becomes 取消 and all rows are checked. Second tap: 全选 returns
                // and all checks are cleared.
                if (all1) {
                    tv_textright.setText("取消");
                    activeGuanLiAdapter.initCheck(true);
                    activeGuanLiAdapter.notifyDataSetChanged();
                    all1 = false;
                } else {

                    tv_textright.setText("全选");
                    activeGuanLiAdapter.initCheck(false);
                    activeGuanLiAdapter.notifyDataSetChanged();
                    all1 = true;
                }

                break;
            case R.id.btn_jinyan://禁言
                if (activeGuanLiAdapter == null) {
                    break;
                }
                // Maps row position to checked state; rows never touched may have no entry, hence
                // the null check before unboxing.
                Map<Integer, Boolean> mapChecks = activeGuanLiAdapter.getMap();

                int index = activeGuanLiAdapter.getCount();
                List<String> ids = new ArrayList<>();

                for (int i = 0; i < index; i++) {
                    // z works out to i, since index was read from getCount() just above, so
                    // checked row i maps to beanList2 entry i. For example, checks on rows 0 and 2
                    // of 3 collect the IDs of members 0 and 2.
                    int z = i - (index - activeGuanLiAdapter.getCount());
                    if (mapChecks.get(i) != null && mapChecks.get(i)) {
                        ids.add(beanList2.get(z).getID());
                    }
                }
                // The confirmation dialog opens only when at least one row is checked.
                if (!ids.isEmpty()) {
                    showCanCelCollect(ids);
                }

                activeGuanLiAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Builds the confirmation dialog from a custom layout. Confirming posts one removal per ID and
     * closes it, cancelling just closes it, and any dismissal re-hides the navigation bar.
     */
    public void showCanCelCollect(final List<String> ids) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = LayoutInflater.from(this)
                .inflate(R.layout.alerdialog1, null);
        final AlertDialog alertDialog = builder.setView(view1).setCancelable(true).create();
        LinearLayout ll_aldqueren = (LinearLayout) view1.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view1.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view1.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确认禁止所选人员留言？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests go out together without waiting on each other, so with three IDs the
                // list can be reloaded three times as each success arrives.
                for (String memberId : ids) {
                    removeoutActive(memberId);
                }
                alertDialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The dismiss listener is attached after show() but still fires for the dialog's later
        // dismissal, whether by button or by cancelling.
        dialog = alertDialog;
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reset here because showActiveList builds a new adapter, so the label and flag start over
        // with the select-all action.
        tv_textright.setText("全选");
        all1 = true;
        hideBottomUIMenu();
        showActiveList();
        // Text size level 0, 1 or 2 scales the three texts together; the default 99, returned when
        // nothing is stored, keeps the layout sizes.
        int value = SharedPrefsUtil.getValue(LeaveWordGuanliActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (value == 0) {
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_jinyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (value == 1) {
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            btn_jinyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (value == 2) {
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            btn_jinyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

    }

    public void showActiveList() {
        // Only page 1 with a page size of 50 is requested, so an activity with more members shows
        // just its first 50.
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("Authorization", strtoken);
        hashMap1.put("activityid", activeid);
        hashMap1.put("membername", "");
        hashMap1.put("godo", "0");
        hashMap1.put("pageindex", "1");
        hashMap1.put("pagesize", "50");
        OkHttp3Utils.doPost("https://www.api.example:81/api/group/groupactivitymemberlist", hashMap1, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(LeaveWordGuanliActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread; parsing and adapter work are then
                // posted to the main-thread handler with no delay.
                body = response.body().string();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActiceNumberBean activiNumberBean = OkHttp3Utils.fromJson(body, ActiceNumberBean.class);
                        if (activiNumberBean == null) {
                            return;
                        }
                        // Result code 1 replaces the list and adapter; 0 shows a no-data toast and
                        // keeps whatever list was on screen; any other code does nothing.
                        if (activiNumberBean.getResultCode() == 1) {
                            beanList2 = activiNumberBean.getResultValue().get_GroupActivityMemberMobils();
                            Log.e("beanList2", "" + beanList2.size());
                            activeGuanLiAdapter = new ActiveGuanLiAdapter(LeaveWordGuanliActivity.this, beanList2, createCustomerId);
                            lv_avtiveliuyan.setAdapter(activeGuanLiAdapter);
                        } else if (activiNumberBean.getResultCode() == 0) {
                            ToastUtil.showToast(LeaveWordGuanliActivity.this, "暂无数据");
                        }
                    }
                }, 0);

            }
        });
    }

    /**
     * Posts auditstate 4 with an empty explanation for one member. A result code of 1 reloads the
     * list, and either way the server's message is shown as a toast; an unparsable response shows
     * nothing.
     */
    public void removeoutActive(String memberid) {
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("Authorization", strtoken);
        hashMap1.put("memberid", memberid);
        hashMap1.put("auditstate", "4");
        hashMap1.put("auditexplain", "");
        OkHttp3Utils.doPost("https://www.api.example:81/api/group/updategroupactivitymember", hashMap1, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is routed through the handler so the toast is shown on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(LeaveWordGuanliActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean applyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (applyforBean == null) {
                            return;
                        }
                        if (applyforBean.getResultCode() == 1) {
                            showActiveList();
                            ToastUtil.showToast(LeaveWordGuanliActivity.this, applyforBean.getMessage());
                        } else {
                            ToastUtil.showToast(LeaveWordGuanliActivity.this, applyforBean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }

}
