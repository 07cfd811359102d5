/*
 * Lets the current club chief search the club's members and hand the chief role to one of them.
 * initViews reads the group id and current chief id from the launching intent, then initView loads
 * the saved token, wires the search button, text field and list, and fetches the member list.
 * showmemberList posts to the member-list endpoint and, on success, replaces memberList and
 * rebinds the ListView. The item click handler reads memberList by position and, after
 * confirmation in a dialog, posts an edit request naming that member as groupchief, closing the
 * activity on success. onResume refreshes the list and applies the saved title text size.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.GroupmeberlietAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.EditClubBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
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

public class TransferClubActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_zhuanrang;
    private TextView tv_zrsearch;
    private ImageView title_leftIco;
    private TextView title_text;
    private ListView lv_zhuanrang;
    /**
     * Replaced on each successful list response and handed to the adapter, so a clicked position
     * indexes the same rows that are shown; a failed or empty search leaves the previous list in
     * place.
     */
    List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;
    private GroupmeberlietAdapter meberlietadapter;
    private String zhuanrang;
    private String groupid;
    String strtoken;
    /**
     * Customer id of the current chief, taken from the intent; item clicks compare it with each
     * member's CustomerId, so the extra must be present.
     */
    String groupChief;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_club;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        groupid = intent.getStringExtra("groupid");
        groupChief = intent.getStringExtra("GroupChief");

        // Runs after groupid is read because initView immediately calls showmemberList, which
        // sends groupid.
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).
                setTitleText("转让该团").
                setLeftIco(R.drawable.ic_back).
                setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    protected void hideBottomUIMenu() {
        // Below API 19 only the navigation bar is hidden; from 19 on, IMMERSIVE_STICKY lets a
        // swipe show the bar briefly before it hides again. API levels 11 and below are left
        // unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            TransferClubActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = TransferClubActivity.this.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        // The token defaults to an empty string and must be read before showmemberList below,
        // since every request sends it as the Authorization parameter.
        strtoken = SharedPrefsUtil.getValue(TransferClubActivity.this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        ed_zhuanrang = (EditText) findViewById(R.id.ed_zhuanrang);
        tv_zrsearch = (TextView) findViewById(R.id.tv_zrsearch);
        tv_zrsearch.setOnClickListener(this);
        lv_zhuanrang = (ListView) findViewById(R.id.lv_zhuanrang);
        ed_zhuanrang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field re-requests the list with an empty membername, the same call
                // initView and onResume make, so the search result is replaced without pressing
                // search.
                if (charSequence.length() == 0) {
                    showmemberList("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        showmemberList("");
        lv_zhuanrang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current chief cannot be chosen and gets a toast; any other member gets a
                // confirmation dialog.
                if (groupChief.equals(memberList.get(position).getCustomerId())) {
                    Toast.makeText(TransferClubActivity.this, "团长不可转让", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TransferClubActivity.this);
                    View v = LayoutInflater.from(TransferClubActivity.this).inflate(R.layout.alerdialog1, null);
                    TextView tv_altitle = (TextView) v.findViewById(R.id.tv_altitle);
                    // The prompt names the chosen member and warns that the caller will lose the
                    // chief role.
                    tv_altitle.setText("转让给" + memberList.get(position).getCustomerName() + "后，你将失去群主身份，确定这么做么？");
                    LinearLayout ll_aldqueren = (LinearLayout) v.findViewById(R.id.ll_aldqueren);
                    LinearLayout ll_aldqvxiao = (LinearLayout) v.findViewById(R.id.ll_aldqvxiao);
                    builder.setView(v);
                    builder.setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // Built once when the dialog opens and captured by the confirm listener. The
                    // group id comes from the clicked member row, not the intent, and the member's
                    // CustomerId becomes the new groupchief; the other fields are sent empty, with
                    // deletemark "0".
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("Authorization", strtoken);
                    params.put("groupid", memberList.get(position).getGroupId());
                    params.put("groupname", "");
                    params.put("introduce", "");
                    params.put("groupchief", memberList.get(position).getCustomerId());
                    params.put("maxcount", "");
                    params.put("coverpath", "");
                    params.put("grouptypeid", "");
                    params.put("deletemark", "0");
                    ll_aldqueren.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OkHttp3Utils.doPost("https://www.server.example:81/api/group/editgroup", params, new Callback() {
                                private String responseBody;

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(TransferClubActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read on the callback's thread and kept in a
                                    // field so the UI-thread Runnable can parse it.
                                    responseBody = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EditClubBean editClubBean = OkHttp3Utils.fromJson(responseBody, EditClubBean.class);
                                            // A null parse result is treated the same as a network
                                            // failure.
                                            if (editClubBean == null) {
                                                Toast.makeText(TransferClubActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // Result code 1 means the transfer succeeded, so the
                                            // activity closes after showing the server message;
                                            // any other code only shows the message and leaves the
                                            // dialog-free list open.
                                            if (editClubBean.getResultCode()==1){
                                                Toast.makeText(TransferClubActivity.this, editClubBean.getMessage(), Toast.LENGTH_SHORT).show();
                                                finish();
                                            }else {
                                                Toast.makeText(TransferClubActivity.this, editClubBean.getMessage(), Toast.LENGTH_SHORT).show();
                                            }


                                        }
                                    });

                                }
                            });
                            // The dialog is dismissed as soon as doPost returns, not when the
                            // response arrives.
                            dialog.dismiss();
                        }
                    });
                    ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Cancelling only closes the dialog; no request is sent.
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the trimmed search text; an empty or blank entry shows a toast and sends no request,
     * otherwise the text is sent as membername.
     */
    private void submit() {
        // validate
        zhuanrang = ed_zhuanrang.getText().toString().trim();
        if (TextUtils.isEmpty(zhuanrang)) {
            Toast.makeText(this, "搜索内容不可为空", Toast.LENGTH_SHORT).show();
            return;
        }else {
            showmemberList(zhuanrang);
        }
    }

    public void zhuanrangclub() {

    }

    //显示团成员列表
    public void showmemberList(String membername) {

        // Every list request uses the same parameters apart from membername, which is empty for
        // the full list or the search text.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("groupid", groupid);
        params.put("membername", membername);
        // Page index 1 and page size 20 are fixed, and no later page is ever requested here.
        params.put("godo", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "20");
        OkHttp3Utils.doPost("https://www.server.example:81/api/group/groupmemberlist", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(TransferClubActivity.this, "网络异常，请稍后重试");
                    }
                });


            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // As in the transfer callback, the body is read off the UI thread and parsed
                // inside runOnUiThread, where the views can be touched.
                responseBody = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        GroupmemberListBean groupmemberListBean = OkHttp3Utils.fromJson(responseBody, GroupmemberListBean.class);
                        if (groupmemberListBean == null) {
                            ToastUtil.showToast(TransferClubActivity.this, "网络异常，请稍后重试");
                            return;
                        }
                        // Code 1 replaces memberList and builds a new adapter that also gets
                        // groupChief. Code 0 shows a not-found toast and keeps the old list and
                        // adapter. Any other code shows the server message.
                        if (groupmemberListBean.getResultCode() == 1) {
                            memberList = groupmemberListBean.getResultValue().get_GroupMemberMobils();

                            Log.e("memberListname", "----------" + groupmemberListBean.getResultValue().get_GroupMemberMobils().get(0).getCustomerName() + "--------");
                            Log.e("memberListSize", "----------" + groupmemberListBean.getResultValue().get_GroupMemberMobils().get(0).getApplyTime() + "--------");
                            Log.e("memberListSize", "----------" + memberList.size() + "--------");
                            meberlietadapter = new GroupmeberlietAdapter(TransferClubActivity.this, memberList, groupChief);
                            lv_zhuanrang.setAdapter(meberlietadapter);
                        } else if (groupmemberListBean.getResultCode() == 0) {
                            ToastUtil.showToast(TransferClubActivity.this,"没有搜索到该用户");
                        } else {
                            ToastUtil.showToast(TransferClubActivity.this,groupmemberListBean.getMessage());

                        }
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Only the search button is registered with this listener.
        switch (view.getId()) {
            case R.id.tv_zrsearch:
                submit();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen returns to the foreground, so changes made
        // elsewhere are picked up.
        showmemberList("");
        hideBottomUIMenu();
        // The stored size index picks the title size: 0 gives 18sp, 1 gives 21sp, 2 gives 23sp;
        // the default 99 or any other value leaves the layout's size unchanged.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (0 == whisesize) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (1 == whisesize) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (2 == whisesize) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        }

    }
}
