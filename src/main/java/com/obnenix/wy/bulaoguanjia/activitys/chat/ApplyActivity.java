/*
 * Sends a friend request to the customer named by the "customerId" extra and then records that
 * request on the server. Tapping the right title text "完成" calls submit, which sends an invitation
 * through ContactManager. AddFriend then posts the same trimmed message to the server, but only
 * when the invitation returns status 0. Server replies are parsed on the main thread through the
 * handler, and a result code of 1 shows a success toast and closes the screen. onResume hides the
 * navigation bar and reapplies the stored font size each time the screen comes back to the
 * foreground.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ApplyActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private TextView tv_chatyanzheng;
    private EditText ed_chatapply;
    /**
     * Bound to the main thread when the activity is constructed. Callbacks from the invitation and
     * from OkHttp post through it before they show toasts.
     */
    private Handler handler=new Handler();
    private String customerId;
    private String strtoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        StatusBarUtils.setImage(this);
        initView();
    }

    private void initView() {
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        // The target id is passed first to sendInvitationRequest and later as beapplycustomerid,
        // so both records name the same customer.
        customerId=getIntent().getStringExtra("customerId");
        iv_textback=(ImageView)findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright=(TextView)findViewById(R.id.tv_textright);
        tv_textright.setText("完成");
        // Registered with this activity, so a tap reaches onClick and calls submit.
        tv_textright.setOnClickListener(this);
        tv_textcontent=(TextView)findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("验证申请");
        tv_chatyanzheng=(TextView)findViewById(R.id.tv_chatyanzheng);
        ed_chatapply=(EditText)findViewById(R.id.ed_chatapply);
    }
    // 隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            // API 12 to 18 hide only the navigation bar; API 11 and lower fall through both
            // branches and keep it.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the sticky immersive flag lets a swipe reveal the bars briefly before
            // they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // 字体大小设置
        int size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        // Each branch sets the title and the right text in sp: index 1 gives a 21sp title and 19sp
        // right text, and index 2 gives 24sp and 21sp.
        if (size == 0) {// 小号字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (size == 1) {// 正常字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (size == 2) {// 大号字体
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
    }
    private void submit(){
        // Trimmed once and captured as final, so the invitation and the later server record carry
        // the same text; an empty field is still sent.
        final String message = ed_chatapply.getText().toString().trim();
            // The message goes out with an empty second argument. Only status 0 leads on to
            // AddFriend, and every other status ends with a failure toast.
            ContactManager.sendInvitationRequest(customerId, "", message, new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if(status==0){
                        // AddFriend only starts an asynchronous request, so calling it straight
                        // from this callback does not block the callback.
                        AddFriend(message);
                    }else{
                        // Posted through the handler so the toast is shown on the main thread,
                        // whatever thread delivers this callback.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ApplyActivity.this,"申请失败");
                            }
                        });
                    }
                }
            });

    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen without sending anything. The right text starts submit,
        // and each tap sends a new invitation.
        switch (v.getId()){
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                submit();
                break;
        }
    }
    //通过okhttp3添加好友
    public void AddFriend(String applyreason)  {
        // applystate is sent as "0" together with the reason and the target id; this request is
        // made only after the invitation has succeeded.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization",strtoken);
        params.put("beapplycustomerid",customerId );
        params.put("applyreason", applyreason);
        params.put("applystate", "0");
        OkHttp3Utils.doPost("https://api.example:81/api/gossip/addgossipapply", params, new Callback() {

            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ApplyActivity.this,"申请失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here on the callback thread, and only the resulting string
                // is used by the Runnable.
                responseBody=response.body().string();
                // A delay of 0 queues the parsing on the main thread, so finish and the toasts run
                // there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean bean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (bean == null) {
                            return;
                        }
                        // Only code 1 closes the screen. Code 0, and every other code except 3,
                        // shows a failure toast; code 3 shows nothing and keeps the screen open.
                        if(bean.getResultCode()==1){
                            ToastUtil.showToast(ApplyActivity.this,"申请成功");
                            finish();
                        }else if(bean.getResultCode()==0){
                            ToastUtil.showToast(ApplyActivity.this,"申请失败");
                        }else if(bean.getResultCode()==3){
                        }else{
                            ToastUtil.showToast(ApplyActivity.this,"申请失败");
                        }
                    }
                },0);
            }
        });
    }
}
