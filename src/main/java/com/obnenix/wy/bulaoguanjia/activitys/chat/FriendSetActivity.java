/*
 * Lets the user set a note name for the friend whose user name arrives in the "applyCustomerID"
 * extra. The note is typed into et_beizhu1. Tapping the right title text "完成" submits it by
 * fetching that user's info from JMessageClient and calling updateNoteName. The screen finishes
 * once the update reports back, whatever the result.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class FriendSetActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textright,tv_textcontent,tv_setbeizhu1,tv_beizhu1;
    private String applyCustomerID;
    private EditText et_beizhu1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_set);
        StatusBarUtils.setImage(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        applyCustomerID = getIntent().getStringExtra("applyCustomerID");
        iv_textback= (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright= (TextView) findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);
        tv_textright.setText("完成");
        tv_textcontent= (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("好友设置");
        tv_setbeizhu1= (TextView) findViewById(R.id.tv_setbeizhu1);
        tv_beizhu1= (TextView) findViewById(R.id.tv_beizhu1);
        et_beizhu1= (EditText) findViewById(R.id.et_beizhu1);



    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    /**
     * Below API 19 the hide-navigation flag is set alone. From 19 on it is combined with sticky
     * immersive mode, so a swipe reveals the bar only briefly.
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
    /**
     * The note is trimmed first, so input of only spaces counts as empty; in that case the screen
     * closes without any change.
     */
    private void submit() {
        final String note = et_beizhu1.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            finish();
            return;
        } else {

            // Looks up the user by the extra's name with an empty app key string passed as the
            // second argument. The note is applied only when this lookup returns code 0.
            JMessageClient.getUserInfo(applyCustomerID, "", new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo myInfo) {

                    if(responseCode==0){
                        myInfo.updateNoteName(note, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                // Both outcomes of the update finish the activity; a failure is
                                // not reported to the user.
                                if(i==0){

                                    FriendSetActivity.this.finish();
                                }else{
                                    finish();
                                }
                            }
                        });
                    }else{
                        // On a failed lookup the error is only logged and the screen stays open,
                        // so the user can tap "完成" again.
                        Log.e("jg","获取用户信息失败");
                    }

                }
            });

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                submit();
                break;
        }
    }
}
