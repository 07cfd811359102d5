/*
 * Edits the note name shown for another user, whose user name arrives as the "username" extra.
 * initView binds the views, hides the navigation bar once and asks JMessageClient for that user's
 * info. Only when that lookup returns status 0 is the edit field filled with the current note name
 * and the right title text given its click handler. That handler saves the trimmed text, or the
 * user's nickname when the field is empty, through updateNoteName and closes the screen on
 * success. onResume reapplies the stored font size to the title, the right text, the label and the
 * field.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

public class ChatNickNameActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private TextView tv_necktext;
    private EditText ed_necktext;
    private String username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_nick_name);
        StatusBarUtils.setImage(this);
        initView();
    }
    // 隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 字体大小设置
        int size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {// 小号字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (size == 1) {// 正常字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (size == 2) {// 大号字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ed_necktext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    private void initView() {
        // Called here rather than in onResume, so the navigation bar is hidden only when the
        // screen is created.
        hideBottomUIMenu();
        username=getIntent().getStringExtra("username");
        iv_textback=(ImageView)findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright=(TextView)findViewById(R.id.tv_textright);
        tv_textright.setText("完成");
        tv_textcontent=(TextView)findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("修改备注名");
        tv_necktext=(TextView)findViewById(R.id.tv_necktext);
        ed_necktext=(EditText) findViewById(R.id.ed_necktext);

        // The user name is sent with an empty second argument. This callback both fills the field
        // and wires up the save action.
        JMessageClient.getUserInfo(username, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, final UserInfo userInfo) {
                if(status==0){
                    ed_necktext.setText(userInfo.getNotename());
                    // The save handler is attached only after a successful lookup, so until then,
                    // or if the lookup fails, tapping the right text does nothing.
                    tv_textright.setOnClickListener(new View.OnClickListener() {
                        // Overwritten on each tap, so it holds only the value from the latest
                        // attempt.
                        private String nickName;
                        @Override
                        public void onClick(View v) {
                            nickName=ed_necktext.getText().toString().trim();
                            // Clearing the field does not remove the note: the user's nickname is
                            // saved in its place. For a user whose nickname is Lin, an empty field
                            // sets the note to Lin.
                            if("".equals(nickName)){
                                nickName=userInfo.getNickname();
                            }
                            // Status 0 means the note was saved, so the screen closes; any other
                            // status shows a failure toast and keeps the screen open for another
                            // try.
                            userInfo.updateNoteName(nickName, new CreateGroupCallback() {
                                @Override
                                public void gotResult(int status, String desc, long l) {
                                    if(status==0){
                                        Toast.makeText(ChatNickNameActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }else{
                                        Toast.makeText(ChatNickNameActivity.this,"修改失败",Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is routed here; the right text uses its own listener, set by the
        // lookup callback.
        switch (v.getId()){
            case R.id.iv_textback:
                finish();
                break;
        }
    }
}
