/*
 * Shows all comments for the activity id passed in the intent and reloads them on every onResume,
 * so coming back from the detail or profile screens shows fresh data. Each write (like, unlike,
 * delete, post) sends one POST with the stored token. On result code 1 it calls showPingLunList
 * again instead of changing the list locally. Response handling is posted to handler, created on
 * the main thread, before it touches views. Each load builds a new adapter over the fetched list,
 * and its callbacks index into beanList by row position.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.adapters.club.LiuyanAdpter;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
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
 * 活动的全部留言：查看、点赞、删除自己的留言、发留言
 */

public class ActiveLeavewordActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView lv_activeliuyan;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private EditText ed_liuyan;
    private ImageView iv_liuyansend;
    /**
     * Sent as the Authorization value in every request; it is empty if no token is stored.
     */
    private String strtoken;
    /**
     * The stored chat user name, sent as parentid when posting a comment.
     */
    private String username;
    /**
     * Taken from the intent extra and used as relationid for loading and posting; it stays null if
     * the extra is missing.
     */
    private String activityid;
    private Handler handler = new Handler();
    /**
     * Replaced on each successful load. The adapter callbacks read it by position at click time,
     * so positions refer to the latest load.
     */
    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; each call to showAlerDelete
     * overwrites it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_leaveword);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("活动留言").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityid = getIntent().getStringExtra("activityid");
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        username = SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        lv_activeliuyan = (ListView) findViewById(R.id.lv_activeliuyan);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        ed_liuyan = (EditText) findViewById(R.id.ed_liuyan);
        iv_liuyansend = (ImageView) findViewById(R.id.iv_liuyansend);
        iv_liuyansend.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, the first one included, so onCreate makes no request itself.
        showPingLunList(activityid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_liuyansend:
                //被禁言的成员不能留言
                String activeingroup = SharedPrefsUtil.getValue(this, "ACTIVEINGROUP", "ISACTIVEINGROUP", "");
                if ("4".equals(activeingroup)) {
                    ToastUtil.showToast(this, "您暂未拥有留言权限");
                    ed_liuyan.setText("");
                } else {
                    // Trimmed before the empty check, so whitespace-only input is rejected and the
                    // trimmed text is what gets sent.
                    String liuyan = ed_liuyan.getText().toString().trim();
                    if (TextUtils.isEmpty(liuyan)) {
                        Toast.makeText(this, "  留言内容不可为空！ ", Toast.LENGTH_SHORT).show();
                    } else {
                        // The arguments are parentid, mode, relationid and content, in that order.
                        AddPingLun(username, "1", activityid, liuyan);
                    }
                }
                break;
        }
    }

    /**
     * 活动留言列表
     */
    public void showPingLunList(String relationid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        // Only page 1 with a page size of 500 is requested, so at most 500 comments are shown.
        params.put("deletemark", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        OkHttp3Utils.doPost("https://app.example:81/api/comment/getcommentlist", params, new Callback() {
            // Passes the body from the network callback to the posted runnable. A new callback
            // object is made for each call, so overlapping loads do not share it.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActiveLeavewordActivity.this, "网络异常，留言加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read only for a successful HTTP status; otherwise null is handed to
                // fromJson.
                responseBody = response.isSuccessful() ? response.body().string() : null;
                // A delay of 0 just queues the parsing and UI work on the main thread; the other
                // requests below do the same.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PingLunListBean pingLunListBean = OkHttp3Utils.fromJson(responseBody, PingLunListBean.class);
                        if (pingLunListBean == null) {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, "留言加载失败");
                            return;
                        }
                        // Code 1 shows the list, code 0 shows the empty-state text, and any other
                        // code shows the server message and leaves the current views as they are.
                        if (pingLunListBean.getResultCode() == 1) {
                            lv_activeliuyan.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            // beanList is replaced before the callbacks are made, and they read
                            // the field when clicked, so they always use the newest list.
                            beanList = pingLunListBean.getResultValue().get_CommentMobiles();
                            LiuyanAdpter liuyanAdpter = new LiuyanAdpter(ActiveLeavewordActivity.this, beanList);
                            liuyanAdpter.setOnZhanClick(new DynaicAdapter.OnZhanClick() {
                                @Override
                                public void onZanClick(int position, String zanstatus) {
                                    // A status of "1" calls cancelZan with the row's praise ID,
                                    // "-1" calls addZan with the row's own ID, and any other value
                                    // does nothing.
                                    if ("1".equals(zanstatus)) {
                                        cancelZan(beanList.get(position).getPraiseID());
                                    } else if ("-1".equals(zanstatus)) {
                                        addZan(beanList.get(position).getID());
                                    }
                                }
                            });
                            liuyanAdpter.setOnPingLunClick(new DynaicAdapter.OnPingLunClick() {
                                @Override
                                public void onPinglunClick(int position) {
                                    Intent intent = new Intent(ActiveLeavewordActivity.this, DynamicDetailsActivity.class);
                                    // The detail screen gets the comment's ID and an isfrom value
                                    // of activeliuyan.
                                    intent.putExtra("id", beanList.get(position).getID());
                                    intent.putExtra("isfrom", "activeliuyan");
                                    startActivity(intent);
                                }
                            });
                            liuyanAdpter.setOnDeleteClick(new DynaicAdapter.OnDeleteClick() {
                                @Override
                                public void ondeleteClick(int position) {
                                    // Deletion only starts after the user confirms in the dialog.
                                    showAlerDelete(beanList.get(position).getID());
                                }
                            });
                            liuyanAdpter.setOnHeader(new DynaicAdapter.OnHeader() {
                                @Override
                                public void onheaderClick(int position) {
                                    Intent intent = new Intent(ActiveLeavewordActivity.this, PersonalprofileActivity.class);
                                    // Opens the profile screen with the comment creator's customer
                                    // id.
                                    intent.putExtra("CustomerId", beanList.get(position).getCreateCustomerId());
                                    startActivity(intent);
                                }
                            });
                            // Each load sets a new adapter with new callbacks instead of updating
                            // the old one.
                            lv_activeliuyan.setAdapter(liuyanAdpter);
                        } else if (pingLunListBean.getResultCode() == 0) {
                            lv_activeliuyan.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                            tvkong_text.setText("暂无留言");
                        } else {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, pingLunListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 点赞活动留言
     */
    public void addZan(String relationid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        // Uses the same relationid key as the list request, but here it carries the comment's own
        // ID, not the activity id.
        params.put("category", "2");
        params.put("praisestatus", "1");
        OkHttp3Utils.doPost("https://app.example:81/api/comment/insertpraise", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ActiveLeavewordActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed as DongTaiBean, of which only the result code and message are
                        // read.
                        DongTaiBean dongTaiBean = OkHttp3Utils.fromJson(responseBody, DongTaiBean.class);
                        if (dongTaiBean == null) {
                            // A body that does not parse is dropped with no message.
                            return;
                        }
                        if (dongTaiBean.getResultCode() == 1) {
                            // Reloads the whole list to show the new like state and count.
                            showPingLunList(activityid);
                        } else {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, dongTaiBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelZan(String pcaiseid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // Sends the row's praise ID under the pcaiseid key, not the comment ID.
        params.put("pcaiseid", pcaiseid);
        params.put("isread", "0");
        params.put("praisestatus", "0");
        OkHttp3Utils.doPost("https://app.example:81/api/comment/editpcaise", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ActiveLeavewordActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status; only the parsed result code decides
                // success.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            showPingLunList(activityid);
                        } else {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 删除自己的留言
     */
    public void deletePinglun(String commentid) {
        // Sets deletemark to 1 on the comment through the edit call, while the list request asks
        // for deletemark 0.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("commentid", commentid);
        params.put("isread", "0");
        params.put("deletemark", "1");
        OkHttp3Utils.doPost("https://app.example:81/api/comment/editcomment", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActiveLeavewordActivity.this, "网络异常，删除失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            showPingLunList(activityid);
                        } else {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Builds a dialog from a custom layout. Confirm starts the delete and closes it, cancel just
     * closes it, and setCancelable(true) lets back close it too.
     */
    public void showAlerDelete(final String commentid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确定删除这条留言？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right away; the list refreshes only when the server reply
                // arrives.
                deletePinglun(commentid);
                dialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.setCancelable(true).create();
        dialog.show();
    }

    /**
     * 发活动留言
     */
    public void AddPingLun(String parentid, String mode, String relationid, String content) {
        // Posts the trimmed text with the user name as parentid and mode "1". On code 1 the input
        // is cleared and the list reloads; otherwise the server message is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("relationid", relationid);
        params.put("category", "2");
        params.put("content", content);
        params.put("score", "0");
        params.put("parentid", parentid);
        params.put("mode", mode);
        OkHttp3Utils.doPost("https://app.example:81/api/comment/insertcomment", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActiveLeavewordActivity.this, "网络异常，留言发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            // Cleared only on success, so a failed send keeps the typed text.
                            ed_liuyan.setText("");
                            showPingLunList(activityid);
                        } else {
                            ToastUtil.showToast(ActiveLeavewordActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
