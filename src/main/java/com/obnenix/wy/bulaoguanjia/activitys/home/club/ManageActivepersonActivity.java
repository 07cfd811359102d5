/*
 * Lets a manager list and remove the members of either a club or an activity, with the mode chosen
 * once in onCreate from the "isform" extra. onCreate stores the matching ids, then initView reads
 * the saved token, binds the views and posts a list request. Its response builds the adapter that
 * the select-all toggle and the remove button both act on. Each removal posts an update request,
 * and each success refetches the list and installs a new adapter. The token, mode, member lists
 * and adapters are shared state kept in fields.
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
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubGuanLiAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 活动详情界面的的活动成员管理界面(社团Or活动)
 */

public class ManageActivepersonActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private ListView listview_guanli;
    private Button btn_moveout;
    /**
     * Set only in club mode; sent as the group id when fetching club members.
     */
    private String groupid;
    private String strtoken;
    /**
     * Rows from the latest club list response; the remove loop looks up member IDs here by row
     * position.
     */
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;
    private ClubGuanLiAdapter clubGuanLiAdapter;
    private String isform;
    /**
     * Holds only the most recently shown confirmation dialog, even when several are open at once.
     */
    private AlertDialog dialog;
    /**
     * Club-mode select-all state: true means the next tap on the right-hand text checks every row,
     * false means it clears them.
     */
    private boolean all = true;
    /**
     * Activity-mode counterpart of all, toggled separately so the two modes never share state.
     */
    private boolean all1 = true;
    /**
     * Passed to ClubGuanLiAdapter with the member list.
     */
    private String groupChief;
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2;
    private ActiveGuanLiAdapter activeGuanLiAdapter;

    /**
     * Set only in activity mode; sent as the activity id when fetching participants.
     */
    private String activeid;
    /**
     * Passed to ActiveGuanLiAdapter with the participant list.
     */
    private String createCustomerId;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread here, so posting to it from an OkHttp callback runs the work on the UI thread.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_activeperson);
        StatusBarUtils.setImage(this);
        Intent intent = getIntent();
        isform = intent.getStringExtra("isform");
        // Any other "isform" value leaves every id null, and initView then fetches nothing.
        if ("club".equals(isform)){
            groupid = intent.getStringExtra("groupid");
            groupChief = intent.getStringExtra("groupchief");
        }else if ("active".equals(isform)){
            activeid = intent.getStringExtra("activeid");
            Log.e("activeid",activeid);
            createCustomerId=intent.getStringExtra("CreateCustomerId");
            Log.e("CreateCustomerId",createCustomerId);
        }

        initView();
    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar, which comes back on the next touch. On
        // API 19 and up, immersive sticky lets a swipe show the bar briefly before it hides again.
        // API 11 and below are left unchanged.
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
        //获取自身token 用于网络请求
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");

        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);

        listview_guanli = (ListView) findViewById(R.id.listview_guanli);
        btn_moveout = (Button) findViewById(R.id.btn_moveout);
        btn_moveout.setOnClickListener(this);

        // Starts the one request that will create this mode's adapter; until its response arrives,
        // both click handlers ignore taps.
        if ("club".equals(isform)){
           showmemberList();
        }else if ("active".equals(isform)){
            showActiveList();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_textback:
                finish();
                break;
            //移除选中的成员
            case R.id.btn_moveout:
                // The adapter is null until the list response has arrived, so an early tap does
                // nothing instead of dereferencing null.
                if (("club".equals(isform) && clubGuanLiAdapter == null)
                        || ("active".equals(isform) && activeGuanLiAdapter == null)) {
                    break;
                }
                if ("club".equals(isform)){
                    // The adapter's map is keyed by row index, and a true value means that row is
                    // checked.
                    Map<Integer, Boolean> map = clubGuanLiAdapter.getMap();
                    int count = clubGuanLiAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        // The offset subtracts however many rows the adapter lost since the loop
                        // started. With count 5 and the adapter still reporting 5, position equals
                        // i.
                        int position = i - (count - clubGuanLiAdapter.getCount());
                        // The null check comes first because unboxing a missing entry would throw;
                        // rows that were never toggled may have no entry.
                        if (map.get(i) != null && map.get(i)) {
                            map.remove(i);//每一次发生变化，之前选中的集合就会发生变化
                            // Each checked row opens its own confirmation dialog. Checking three
                            // rows stacks three dialogs, and each is confirmed or cancelled on its
                            // own.
                            showRemoveMan(memberList.get(position).getID());

                        }
                    }
                    // Redraws the rows now that their map entries are gone.
                    clubGuanLiAdapter.notifyDataSetChanged();
                }else if ("active".equals(isform)){
                    Map<Integer, Boolean> map = activeGuanLiAdapter.getMap();
                    int count = activeGuanLiAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        int position = i - (count - activeGuanLiAdapter.getCount());
                        if (map.get(i) != null && map.get(i)) {
                            map.remove(i);//每一次发生变化，之前选中的集合就会发生变化
                            // Activity mode sends the removal at once, with no confirmation
                            // dialog.
                            removeoutActive(beanList2.get(position).getID());
                        }
                    }
                    activeGuanLiAdapter.notifyDataSetChanged();
                }


                break;

            case R.id.tv_textright:
                if (("club".equals(isform) && clubGuanLiAdapter == null)
                        || ("active".equals(isform) && activeGuanLiAdapter == null)) {
                    break;
                }

                if ("club".equals(isform)){
                    clubGuanLiAdapter.getMap();
                    // The label is set to the action the next tap will perform: "取消" after
                    // checking all, "全选" after clearing.
                    if (all) {

                        tv_textright.setText("取消");
                        clubGuanLiAdapter.initCheck(true);
                        clubGuanLiAdapter.notifyDataSetChanged();
                        all = false;
                    } else {

                        tv_textright.setText("全选");
                        clubGuanLiAdapter.initCheck(false);
                        clubGuanLiAdapter.notifyDataSetChanged();
                        all = true;
                    }

                }else if ("active".equals(isform)){

                    activeGuanLiAdapter.getMap();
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
                }

                break;
        }
    }
    //每次进入界面将右侧按钮文字重置为全选
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Runs on every return to the screen, after initView has bound the view, so the label
        // always starts as select-all.
        tv_textright.setText("全选");

        // Reads a saved text-size level of 0, 1 or 2. The default of 99 matches no branch and
        // keeps the layout's own sizes.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {

            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_moveout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisesize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            btn_moveout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (whisesize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            btn_moveout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }


    /**
     * 成员列表  (活动--社团)
     */
    public void showmemberList() {
        // Requests only page 1 with 20 rows, so a larger club shows just its first 20 members.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("groupid", groupid);
        params.put("membername", "");
        params.put("godo", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "20");

        // OkHttp delivers these callbacks on a background thread, which is why view updates are
        // wrapped in runOnUiThread.
        OkHttp3Utils.doPost("https://www.app-server.example:81/api/group/groupmemberlist", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ManageActivepersonActivity.this,"网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, and the resulting string is kept in
                // the callback's field for the UI runnable to parse.
                body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GroupmemberListBean groupmemberListBean = OkHttp3Utils.fromJson(body, GroupmemberListBean.class);
                        if (groupmemberListBean == null) {
                            return;
                        }
                        // Code 1 replaces memberList and installs a new adapter, so checks held in
                        // the old adapter's map no longer apply. Code 0 and any other code only
                        // show a toast.
                        if (groupmemberListBean.getResultCode() == 1) {
                            memberList = groupmemberListBean.getResultValue().get_GroupMemberMobils();

                            Log.e("memberListname", "----------" + groupmemberListBean.getResultValue().get_GroupMemberMobils().get(0).getCustomerName() + "--------");
                            Log.e("memberListSize", "----------" + groupmemberListBean.getResultValue().get_GroupMemberMobils().get(0).getApplyTime() + "--------");
                            Log.e("memberListSize", "----------" + memberList.size() + "--------");
                            // The heading uses the server's total member count, which can exceed
                            // the 20 rows listed.
                            tv_textcontent.setText("活动成员（"+groupmemberListBean.getResultValue().getMemberCount()+"）人");
                            clubGuanLiAdapter = new ClubGuanLiAdapter(ManageActivepersonActivity.this, memberList, groupChief);
                            listview_guanli.setAdapter(clubGuanLiAdapter);
                        }
                        else if (groupmemberListBean.getResultCode() == 0) {
                            ToastUtil.showToast(ManageActivepersonActivity.this,"没有用户");
                        } else {
                            ToastUtil.showToast(ManageActivepersonActivity.this,groupmemberListBean.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * 警告移除指定成员
     */
    public void showRemoveMan(final String memberID) {
        // Builds a dialog from a custom layout with confirm and cancel areas rather than the
        // builder's own buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(ManageActivepersonActivity.this);
        View view = LayoutInflater.from(ManageActivepersonActivity.this).inflate(R.layout.alerdialog1, null);

        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("您是否确认移除该成员？");
        builder.setView(view);
        // Cancelable, so back or an outside tap closes it without removing anyone.
        final AlertDialog removeDialog = builder.setCancelable(true).create();
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent before the dismiss; its result arrives later through
                // removeout's callback.
                removeout(memberID);
                removeDialog.dismiss();
            }
        });

        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeDialog.dismiss();
            }
        });

        dialog = removeDialog;
        dialog.show();
        // Any dismissal, whether by confirm, cancel or back, re-applies hideBottomUIMenu.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }

    /**
     * 移除成员
     */

    public void removeout(String id) {

        // Uses the same parameter set as removeoutActive; only the endpoint differs between club
        // and activity removals.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("memberid", id);
        params.put("auditstate", "3");
        params.put("auditexplain", "");

        OkHttp3Utils.doPost("https://www.app-server.example:81/api/group/updategroupmember", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ManageActivepersonActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the other callbacks, a failure here shows its toast straight from
                // OkHttp's callback thread.
                body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Each successful removal refetches the whole list, so removing three
                        // members triggers three reloads and three new adapters.
                        if (clubApplyforBean.getResultCode() == 1) {
                            showmemberList();
                        } else {
                            ToastUtil.showToast(ManageActivepersonActivity.this,clubApplyforBean.getMessage());

                        }
                    }
                });
            }
        });
    }

    /**
     * 参加活动人员列表
     */
    public void showActiveList() {

        // Asks for up to 50 participants on page 1; the heading still shows the server's full
        // count.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("activityid", activeid);
        params.put("membername", "");
        params.put("godo", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "50");

        OkHttp3Utils.doPost("https://www.app-server.example:81/api/group/groupactivitymemberlist", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                // Shows the failure toast straight from OkHttp's callback thread, with no hop to
                // the UI thread.
                ToastUtil.showToast(ManageActivepersonActivity.this, "网络请求失败");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // A zero delay on the main-thread handler acts like runOnUiThread, moving parsing
                // and view updates onto the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ActiceNumberBean activePersonNumberBean = OkHttp3Utils.fromJson(body, ActiceNumberBean.class);
                        if (activePersonNumberBean == null) {
                            return;
                        }
                        // Code 1 rebuilds the adapter and list, and code 0 shows an empty-data
                        // toast. Any other code returns with no message.
                        if (activePersonNumberBean.getResultCode() == 1) {
                            beanList2 = activePersonNumberBean.getResultValue().get_GroupActivityMemberMobils();
                            Log.e("beanList2", beanList2.size() + "");
                            tv_textcontent.setText("活动成员（" + activePersonNumberBean.getResultValue().getMemberCount() + "）人");
                            activeGuanLiAdapter = new ActiveGuanLiAdapter(ManageActivepersonActivity.this, beanList2, createCustomerId);
                            listview_guanli.setAdapter(activeGuanLiAdapter);
                        } else if (activePersonNumberBean.getResultCode() == 0) {
                            ToastUtil.showToast(ManageActivepersonActivity.this,"暂无数据");
                        }
                    }
                },0);
            }
        });
    }

    /**
     * 活动 移除人员
     */
    public void removeoutActive(String id) {

        // Same parameters as removeout but sent to the activity-member endpoint; called once per
        // checked row.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("memberid", id);
        params.put("auditstate", "3");
        params.put("auditexplain", "");

        OkHttp3Utils.doPost("https://www.app-server.example:81/api/group/updategroupactivitymember", params, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ManageActivepersonActivity.this, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the body on the callback thread, then hands it to the main-thread handler
                // for parsing.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // A successful removal reloads the participant list, which replaces
                        // activeGuanLiAdapter and drops its previous checks.
                        if (clubApplyforBean.getResultCode() == 1) {
                            showActiveList();

                        } else {
                            ToastUtil.showToast(ManageActivepersonActivity.this,clubApplyforBean.getMessage());

                        }
                    }
                },0);
            }
        });
    }
}
