/*
 * Builds the chat-settings screen for a user who is not yet a friend, identified by the "username"
 * intent extra. It loads the user's avatar through JMessageClient, opens their profile or a
 * friend-request screen, and can clear the local chat history after a confirmation dialog. The
 * title bar is set up by TitleBuilder after initView has located the views, and onResume
 * re-applies the saved font size and hides the navigation bar whenever the screen is shown.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

public class NoFriendSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private BGAImageView biv_nosetheader;
    private ImageView title_leftIco;
    private TextView title_text, tv_noclear;
    private LinearLayout ll_noclear;
    private Button btn_nfadd;
    /**
     * Clear-history confirmation dialog, recreated on each tap of that row so its buttons can
     * dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Chat username of the non-friend from the intent; used for the avatar lookup, the
     * conversation lookup and as the id passed to the next screens.
     */
    private String strusername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_friend_setting);
        initView();
        StatusBarUtils.setImage(this);
        // Runs after initView, and the back icon's click is routed to this activity's onClick,
        // where it finishes the screen.
        new TitleBuilder(this)
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this)
                .setTitleText("聊天设置");
    }


    protected void hideBottomUIMenu() {

        // API levels 12 to 18 can only hide the navigation bar until the next touch; level 11 and
        // below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= 19) {

//for new api versions.

            View decorView = getWindow().getDecorView();

            // Sticky immersive mode re-hides the bars on its own after the user swipes them back.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; decorView.setSystemUiVisibility(uiOptions);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume because other screens can restore the navigation bar.
        hideBottomUIMenu();
        //获取字体大小
        int agetsize = SharedPrefsUtil.getValue(this,"STARTPAGE", "WHISESIZE", 99);

        // Size level 0, 1 or 2 selects a size set; for example level 2 gives a 24sp title, 20sp
        // row and 22sp button. The default 99 or any other value keeps the layout sizes.
        if(agetsize==0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_noclear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            btn_nfadd.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        }else if(agetsize==1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_noclear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            btn_nfadd.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);


        }else if(agetsize==2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_noclear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            btn_nfadd.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);

        }
    }
    private void initView() {
        Intent intent=getIntent();
        strusername=intent.getStringExtra("username");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        biv_nosetheader = (BGAImageView) findViewById(R.id.biv_nosetheader);
        biv_nosetheader.setOnClickListener(this);
        tv_noclear = (TextView) findViewById(R.id.tv_noclear);
        ll_noclear = (LinearLayout) findViewById(R.id.ll_noclear);
        ll_noclear.setOnClickListener(this);
        // Asynchronous, so the avatar appears later and only when both the profile and avatar
        // calls return code 0; on failure the header keeps its layout image.
        JMessageClient.getUserInfo(strusername, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, final UserInfo info) {
                if(i==0){
                    info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int i, String s, Bitmap bitmap) {
                            if(i==0){
                                Glide.with(NoFriendSettingActivity.this).load(bitmap).into(biv_nosetheader);
                            }
                        }
                    });
                }
            }
        });
        // Looked up here so onResume, which runs after onCreate, can resize the button.
        btn_nfadd = (Button) findViewById(R.id.btn_nfadd);
        btn_nfadd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.btn_nfadd:
                // The friend-request screen takes the id under "customerId", while the profile
                // screen below uses "CustomerId".
                intent=new Intent(NoFriendSettingActivity.this,ApplyActivity.class);
                intent.putExtra("customerId",strusername);
                startActivity(intent);
                // This screen closes so that Back from the request screen returns past it.
                finish();
                break;
            case R.id.biv_nosetheader:
                Intent intent1 = new Intent(NoFriendSettingActivity.this, PersonalprofileActivity.class);
                intent1.putExtra("CustomerId",strusername);
                startActivity(intent1);
                break;
            case R.id.ll_noclear:
                //用Alertdialog
                AlertDialog.Builder builder = new AlertDialog.Builder(NoFriendSettingActivity.this);
                View view = LayoutInflater.from(NoFriendSettingActivity.this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_queren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_quxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
                TextView tv_title1 = (TextView) view.findViewById(R.id.tv_altitle);
                tv_title1.setText("确定清空聊天记录？");
                ll_queren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Null when no local conversation with this user exists; the clear then
                        // deletes nothing but still reports success.
                        Conversation conversation = JMessageClient.getSingleConversation(strusername, "");
                        if (conversation != null) {
                            conversation.deleteAllMessage();
                        }
                        // Set before finish so the caller receives result code 32.
                        setResult(32);
                        finish();
                        ToastUtil.showToast(NoFriendSettingActivity.this, "清空成功");
                        // Dismissed after finish, which only schedules closing, so the dialog's
                        // window is still attached here.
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
                // Cancelable, so back or an outside tap closes it with no change.
                dialog = builder.setCancelable(true).create();
                dialog.show();
                break;
        }
    }
}
