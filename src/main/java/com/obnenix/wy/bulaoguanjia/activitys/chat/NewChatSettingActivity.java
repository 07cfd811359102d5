/*
 * Builds the chat-settings screen for a conversation with a friend, identified by the "username"
 * intent extra: it shows the friend's avatar and reflects and changes their do-not-disturb and
 * blacklist state through JMessageClient. It also offers to clear the local chat history or delete
 * the friend. Deleting first sends a relationship change to the app server and only then removes
 * the friend from the JMessage friend list. If that second step fails, HuanYuan posts the earlier
 * relationship state back to the server. Network and SDK callbacks may arrive off the main thread,
 * so UI work is posted through the shared handler, and onResume re-applies font size and hidden
 * navigation each time the screen returns.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NewChatSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private BGAImageView biv_setheader;
    private ImageView title_leftIco;
    private TextView title_text;
    private LinearLayout ll_chatbeizhu, ll_chatdelete, ll_chatclear;
    private SwitchButton sb_chatrao, sb_chatlahei;
    /**
     * Friend's JMessage username from the launching intent; used for every SDK lookup, both server
     * requests and the extras passed to the next screens.
     */
    private String username;
    /**
     * Confirmation dialog for clearing chat history; replaced each time that row is tapped.
     */
    private AlertDialog dialog;
    private TextView tv_chatbeizhu, tv_chatdelete, tv_chatclear, tv_chatrao, tv_chatlahei;
    /**
     * Confirmation dialog for deleting the friend, kept separately so its button listeners can
     * dismiss it.
     */
    private AlertDialog dialog1;
    /**
     * Auth token read from shared preferences in initView and sent with both relationship
     * requests.
     */
    private String strtoken;
    /**
     * Raw response body of the delete request, stored so the main-thread runnable can parse it
     * after the network thread has read it.
     */
    private String strdelete;
    /**
     * Created while the activity is constructed, on the main thread, so runnables posted from
     * OkHttp callbacks run on the UI thread.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_setting);
        // initView must run before onResume, because onResume resizes the text views that initView
        // looks up.
        initView();
        StatusBarUtils.setImage(this);
    }


    protected void hideBottomUIMenu() {

        // API levels 12 to 18 can only hide the navigation bar, which reappears on the first
        // touch; level 11 and below get no change.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= 19) {

//for new api versions.

            View decorView = getWindow().getDecorView();

            // IMMERSIVE_STICKY lets the user swipe the bars back briefly; they hide again on their
            // own without clearing the flag.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; decorView.setSystemUiVisibility(uiOptions);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume because returning from another screen or a dialog can bring the
        // navigation bar back.
        hideBottomUIMenu();
        //获取字体大小
        int agetsize = SharedPrefsUtil.getValue(this,"STARTPAGE", "WHISESIZE", 99);

        // The stored size level picks one of three size sets; for example level 1 gives a 21sp
        // title and 19sp rows. The default 99, or any other value, matches no branch, so the
        // layout's own sizes stay.
        if(agetsize==0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_chatbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_chatdelete.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_chatclear.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_chatrao.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_chatlahei.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if(agetsize==1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_chatbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_chatdelete.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_chatclear.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_chatrao.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_chatlahei.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);

        }else if(agetsize==2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_chatbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_chatdelete.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_chatclear.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_chatrao.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_chatlahei.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }

    private void initView() {
        // Empty string when no token has been saved; it is still sent as is.
        strtoken= SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        Intent intent = getIntent();
        // Null when the extra is missing; every lookup below depends on it.
        username = intent.getStringExtra("username");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("聊天设置");
        biv_setheader = (BGAImageView) findViewById(R.id.biv_setheader);
        biv_setheader.setOnClickListener(this);
        tv_chatbeizhu = (TextView) findViewById(R.id.tv_chatbeizhu);
        ll_chatbeizhu = (LinearLayout) findViewById(R.id.ll_chatbeizhu);
        ll_chatbeizhu.setOnClickListener(this);
        tv_chatdelete = (TextView) findViewById(R.id.tv_chatdelete);
        ll_chatdelete = (LinearLayout) findViewById(R.id.ll_chatdelete);
        ll_chatdelete.setOnClickListener(this);
        tv_chatclear = (TextView) findViewById(R.id.tv_chatclear);
        ll_chatclear = (LinearLayout) findViewById(R.id.ll_chatclear);
        ll_chatclear.setOnClickListener(this);
        tv_chatrao = (TextView) findViewById(R.id.tv_chatrao);
        sb_chatrao = (SwitchButton) findViewById(R.id.sb_chatrao);
        tv_chatlahei = (TextView) findViewById(R.id.tv_chatlahei);
        sb_chatlahei = (SwitchButton) findViewById(R.id.sb_chatlahei);
        // Everything that depends on the friend's profile, including wiring both switches, happens
        // only inside this callback. When the lookup returns a non-zero code, the switches keep
        // their layout state and nothing is attached to them.
        JMessageClient.getUserInfo(username, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, final UserInfo info) {
                if (i == 0) {
                    //免打扰状态
                    if (info.getNoDisturb() == 1) {
                        // A NoDisturb value of 1 checks the switch; any other value unchecks it.
                        sb_chatrao.setChecked(true);
                    } else {
                        sb_chatrao.setChecked(false);
                    }
                    //是否加入黑名单
                    if(info.getBlacklist()==1){
                        // Only 1 and 0 are handled; any other blacklist value leaves the switch in
                        // its layout state.
                        sb_chatlahei.setChecked(true);
                    }else if(info.getBlacklist()==0){
                        sb_chatlahei.setChecked(false);
                    }

                    // Second asynchronous call; the avatar loads into the header only when it
                    // succeeds and otherwise stays as the layout shows it.
                    info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if (i == 0) {
                                Glide.with(NewChatSettingActivity.this).load(bitmap).into(biv_setheader);
                            }
                        }
                    });
                    // Listeners are attached only after the initial setChecked calls, so showing
                    // the current state does not send a setNoDisturb or blacklist request back to
                    // the server.
                    sb_chatrao.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                            // Each toggle sends one request. Only success shows a toast; on a
                            // failure code the switch still shows the new position.
                            if (view.isChecked()) {
                                info.setNoDisturb(1, new CreateGroupCallback() {
                                    @Override
                                    public void gotResult(int i, String s, long l) {
                                        if (i == 0) {
                                            ToastUtil.showToast(NewChatSettingActivity.this, "已设置为免打扰");
                                        }
                                    }
                                });
                            } else {
                                info.setNoDisturb(0, new CreateGroupCallback() {
                                    @Override
                                    public void gotResult(int i, String s, long l) {
                                        if (i == 0) {
                                            ToastUtil.showToast(NewChatSettingActivity.this, "已取消打扰");
                                        }
                                    }
                                });
                            }
                        }
                    });

                    sb_chatlahei.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                            if (view.isChecked()) {
                                // The blacklist calls take a list, so the single friend is wrapped
                                // in a one-element list.
                                ArrayList<String> blackList = new ArrayList<String>();
                                blackList.add(username);
                                JMessageClient.addUsersToBlacklist(blackList, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            ToastUtil.showToast(NewChatSettingActivity.this, "已设置黑名单");
                                        }
                                    }
                                });
                            } else {
                                ArrayList<String> blackList = new ArrayList<String>();
                                blackList.add(username);
                                JMessageClient.delUsersFromBlacklist(blackList, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            ToastUtil.showToast(NewChatSettingActivity.this, "已移除黑名单");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One listener serves the back icon, the avatar and the three rows; the switches are
        // handled by their own listeners.
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.biv_setheader:
                Intent intent1 = new Intent(NewChatSettingActivity.this, PersonalprofileActivity.class);
                // The profile screen reads the chat username under the "CustomerId" key.
                intent1.putExtra("CustomerId", username);
                startActivity(intent1);
                break;
            case R.id.ll_chatbeizhu:
                intent = new Intent(this, ChatNickNameActivity.class);
                intent.putExtra("username", username);
                startActivity(intent);
                break;
            case R.id.ll_chatdelete:
                //用Alertdialog
                AlertDialog.Builder builder1 = new AlertDialog.Builder(NewChatSettingActivity.this);
                // Shared confirm/cancel layout, inflated without a parent because the dialog
                // supplies the container.
                View view1 = LayoutInflater.from(NewChatSettingActivity.this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_delqueren = (LinearLayout) view1.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_delquxiao = (LinearLayout) view1.findViewById(R.id.ll_aldqvxiao);
                TextView tv_title = (TextView) view1.findViewById(R.id.tv_altitle);
                tv_title.setText("确定删除好友？");
                ll_delqueren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // DeleteFriend only starts the request, so the dialog closes at once; the
                        // outcome appears later as a toast.
                        DeleteFriend();
                        dialog1.dismiss();
                    }
                });
                ll_delquxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                builder1.setView(view1);
                // Cancelable, so back or an outside tap also closes it and triggers the dismiss
                // listener below.
                dialog1 = builder1.setCancelable(true).create();
                dialog1.show();
                // A shown dialog can bring the navigation bar back; re-hiding it on every kind of
                // dismissal keeps the screen immersive.
                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        hideBottomUIMenu();
                    }
                });

                break;
            case R.id.ll_chatclear:
                //用Alertdialog
                AlertDialog.Builder builder = new AlertDialog.Builder(NewChatSettingActivity.this);
                View view = LayoutInflater.from(NewChatSettingActivity.this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_queren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_quxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
                TextView tv_title1 = (TextView) view.findViewById(R.id.tv_altitle);
                tv_title1.setText("确定清空聊天记录？");
                ll_queren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null when no local conversation with this user exists yet; there is then
                        // nothing to delete, and success is still reported.
                        Conversation conversation = JMessageClient.getSingleConversation(username, "");
                        if (conversation != null) {
                            conversation.deleteAllMessage();
                        }
                        // Must come before finish so the calling screen receives result code 77
                        // and can refresh its message list.
                        setResult(77);
                        finish();
                        ToastUtil.showToast(NewChatSettingActivity.this, "清空成功");
                        // The dialog is dismissed after finish, which only schedules the
                        // activity's end, so the dialog still belongs to a live window.
                        dialog.dismiss();
                    }
                });
                ll_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                builder.setView(view);
                dialog = builder.setCancelable(true).create();
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        hideBottomUIMenu();
                    }
                });
                break;
        }

    }
    /**
     * Step one of deletion. The server relationship is changed first, and the JMessage friend is
     * removed only after the server reports result code 1.
     */
    public void DeleteFriend() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", strtoken);
        params.put("beapplycustomerid", username);
        // Apply state 3 is sent for deletion; HuanYuan sends 1 to put the relationship back.
        params.put("applystate", "3");
        OkHttp3Utils.doPost("https://www.chatserver.example:81/api/gossip/editgossipapplybyrelationship", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure arrives on an OkHttp thread, so the toast is posted to the main
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewChatSettingActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //解析json
                strdelete = response.body().string();
                // The body can be read only once and only off the main thread, so it is read here
                // and parsing happens in the posted runnable.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean botfBean = OkHttp3Utils.fromJson(strdelete, ClubApplyforBean.class);
                        // Null when the body cannot be parsed into ClubApplyforBean.
                        if (botfBean == null) {
                            Toast.makeText(NewChatSettingActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                        } else if (botfBean.getResultCode() == 1) {
                            // Profile is fetched again because removeFromFriendList is a method on
                            // UserInfo.
                            JMessageClient.getUserInfo(username, "", new GetUserInfoCallback() {
                                @Override
                                public void gotResult(int i, String s, UserInfo userInfo) {
                                    if(i == 0){
                                        userInfo.removeFromFriendList(new BasicCallback() {
                                            @Override
                                            public void gotResult(int i, String s) {
                                                if(i == 0){
                                                    Toast.makeText(NewChatSettingActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }else {
                                                    Toast.makeText(NewChatSettingActivity.this,"极光删除失败",Toast.LENGTH_SHORT).show();
                                                    // The server already recorded the deletion, so it is
                                                    // reverted to keep server and JMessage friend lists
                                                    // the same.
                                                    HuanYuan();
                                                }
                                            }
                                        });
                                    } else {
                                        Toast.makeText(NewChatSettingActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                                        // A failed lookup also reverts the server change, since
                                        // the friend could not be removed from JMessage.
                                        HuanYuan();
                                    }
                                }
                            });

                        } else if (botfBean.getResultCode() == 3) {
                        }
                    }
                },0);

            }
        });
    }
    /**
     * Rollback for DeleteFriend. It posts the same request with apply state 1 and reports only
     * through logs or a failure toast, so the user is not told when a restore succeeds.
     */
    public void HuanYuan() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", strtoken);
        params.put("beapplycustomerid", username);
        params.put("applystate", "1");
        OkHttp3Utils.doPost("https://www.chatserver.example:81/api/gossip/editgossipapplybyrelationship", params, new Callback() {
            // Kept on the callback object so the posted runnable can read the body this callback's
            // network thread already consumed.
            private String responseText;

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is logged with its exception; the toast is posted to the
                // main thread.
                Log.e("Delete","还原失败", e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewChatSettingActivity.this,"还原失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //解析json
                responseText = response.body().string();
                // Parsing is posted to the main thread; a zero delay just queues it behind work
                // already pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean botfBean = OkHttp3Utils.fromJson(responseText, ClubApplyforBean.class);
                        if (botfBean == null) {
                            // An unparseable response ends the rollback silently, with no log and
                            // no toast.
                            return;
                        }
                        if (botfBean.getResultCode() == 1) {
                            Log.e("Delete","还原成功");
                        } else  {
                            Log.e("Delete","还原失败");
                        }
                    }
                },0);

            }
        });
    }

}
