/*
 * Loads the pending friend applications each time the screen resumes and shows them in a list. An
 * empty-state view replaces the list when there are none or the request fails. Accepting an
 * application is a two-step chain: the IM SDK accepts the invitation first, and only on success is
 * the server asked to mark the application accepted, after which the friend-settings screen opens
 * with the applicant's id. Network callbacks arrive off the main thread, so every view change is
 * posted to the handler.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.adapters.NewFriendAdapter;
import com.obnenix.wy.bulaoguanjia.activitys.chat.beans.NewFriendBean;
import com.obnenix.wy.bulaoguanjia.activitys.message.jiguang.HandleResponseCode;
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
 * 新的朋友：别人发给我的好友申请。点"同意"先在极光接受申请，成功后把申请改为已是好友（applystate 1），
 * 然后去给新好友设置备注。
 */
public class NewFriendsActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_text;
    private ListView lv_newfriend;
    private LinearLayout ll_nfkong;
    /**
     * Read once in initViews and sent as the Authorization form field on every request; it is
     * empty when no token was saved.
     */
    private String strtoken;
    /**
     * Created during construction on the main thread, so runnables posted from OkHttp callbacks
     * touch views on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this)
                .setTitleText("新的朋友");
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_text = (TextView) findViewById(R.id.title_text);
        lv_newfriend = (ListView) findViewById(R.id.lv_newfriend);
        ll_nfkong = (LinearLayout) findViewById(R.id.ll_nfkong);
    }

    /**
     * API 12 to 18 only hide the navigation bar. API 19 and up add immersive sticky mode, so the
     * bar hides again after a swipe reveals it. API 11 and below are left alone.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Reloading on every resume refreshes the list after the user returns from the
        // friend-settings screen.
        showData();
        // Font-size setting: 0, 1 and 2 give 18, 21 and 24 sp. Any other value, including the
        // default 99 when nothing is saved, keeps the layout's size.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (value == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (value == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (value == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled.
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    /**
     * 待处理的好友申请列表
     */
    public void showData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // applystate 0 selects applications that are still waiting for an answer.
        params.put("applystate", "0");
        OkHttp3Utils.doPost("https://www.chatserver.example:81/api/gossip/getgossipapplylist", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        lv_newfriend.setVisibility(View.GONE);
                        ll_nfkong.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(NewFriendsActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting because string() does
                // blocking I/O.
                final String responseBody = response.body().string();
                // A zero delay makes this the same as post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NewFriendBean bean = OkHttp3Utils.fromJson(responseBody, NewFriendBean.class);
                        // Null means the body could not be parsed, and the screen treats it like
                        // an empty list.
                        if (bean == null) {
                            lv_newfriend.setVisibility(View.GONE);
                            ll_nfkong.setVisibility(View.VISIBLE);
                            return;
                        }
                        // resultCode 1 shows the list, 0 shows the empty state, 3 changes nothing,
                        // and any other code shows the server message as a toast.
                        if (bean.getResultCode() == 1) {
                            final List<NewFriendBean.ResultValueBean.GOSGossipAppliesBean> list = bean.getResultValue().getGOSGossipApplies();
                            lv_newfriend.setVisibility(View.VISIBLE);
                            ll_nfkong.setVisibility(View.GONE);
                            NewFriendAdapter adapter = new NewFriendAdapter(NewFriendsActivity.this, list);
                            adapter.setOnButtonClick(new NewFriendAdapter.OnButtonClick() {
                                @Override
                                public void onClick(int position) {
                                    // position comes from the adapter's button and indexes the
                                    // same list the adapter shows.
                                    agree(list.get(position).getApplyCustomerID());
                                }
                            });
                            lv_newfriend.setAdapter(adapter);
                        } else if (bean.getResultCode() == 0) {
                            lv_newfriend.setVisibility(View.GONE);
                            ll_nfkong.setVisibility(View.VISIBLE);
                        } else if (bean.getResultCode() != 3) {
                            ToastUtil.showToast(NewFriendsActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 同意好友申请：极光接受成功后再改申请状态
     */
    private void agree(final String applyCustomerID) {
        // The server update happens only inside the success branch, so a failed IM acceptance
        // never marks the application as accepted.
        ContactManager.acceptInvitation(applyCustomerID, "", new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    AgreeFriend(applyCustomerID);
                } else {
                    // Any nonzero status is handed to HandleResponseCode, and the server is not
                    // called.
                    HandleResponseCode.onHandle(NewFriendsActivity.this, status, false);
                }
            }
        });
    }

    public void AgreeFriend(final String applyCustomerID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("beapplycustomerid", applyCustomerID);
        // applystate 1 records the applicant, sent as beapplycustomerid, as a friend.
        params.put("applystate", "1");
        OkHttp3Utils.doPost("https://www.chatserver.example:81/api/gossip/editgossipapplybyrelationship", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NewFriendsActivity.this, "网络请求失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        // A response that cannot be parsed is dropped without any message.
                        if (bean == null) {
                            return;
                        }
                        // The list is not refreshed here; it reloads in onResume when the user
                        // comes back.
                        if (bean.getResultCode() == 1) {
                            ToastUtil.showToast(NewFriendsActivity.this, "已添加好友");
                            Intent intent = new Intent(NewFriendsActivity.this, FriendSetActivity.class);
                            intent.putExtra("applyCustomerID", applyCustomerID);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(NewFriendsActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
