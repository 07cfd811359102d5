/*
 * Lets the user send a request to join a club activity, with a short explanation. initView reads
 * the activity id passed in the Intent, and the login token and group id saved in shared
 * preferences. It then labels the title bar and its right-hand 发送 button. Tapping that button runs
 * submit, which posts the four values to the server. The reply is read on OkHttp's worker thread
 * and handed on through a main-thread Handler: a result code of 1 shows a success toast and closes
 * the screen, and any other code shows the server's message.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 验证申请
 */

public class ActiveApplyforActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private EditText ed_activeyanzheng;
    /**
     * Created while the activity is built on the main thread, so Runnables posted to it from the
     * network callbacks run on the UI thread, where toasts and finish are allowed.
     */
    private Handler handler = new Handler();
    private String activityid, strtoken;
    private String groupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImage(this);
        setContentView(R.layout.activity_active_applyfor);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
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
        Intent intent = getIntent();
        activityid = intent.getStringExtra("activityid");
        // Missing preference entries come back as empty strings and are sent that way. activityid
        // is null when the starting Intent carries no such extra.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        groupid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("发送");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("验证申请");
        ed_activeyanzheng = (EditText) findViewById(R.id.ed_activeyanzheng);
    }


    private void submit() {
        // Trimmed text from the input box. An empty box is still submitted, as an empty
        // auditexplain.
        String auditexplain = ed_activeyanzheng.getText().toString().trim();//内容
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("groupid",groupid);
        hashMap.put("activityid", activityid);
        hashMap.put("auditexplain", auditexplain);
        // doPost completes asynchronously, so submit returns at once and the result arrives in one
        // of the two callbacks below.
        OkHttp3Utils.doPost("https://www.service.example:81/api/group/insertgroupactivitymember", hashMap, new Callback() {
            private String responseText;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ActiveApplyforActivity.this, "网络错误，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread because string() blocks on network
                // I/O; only the resulting text is handed to the main thread.
                responseText = response.body().string();
                // A delay of 0 makes this behave like a plain post: the parsing and the UI updates
                // run on the main thread on its next turn.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean fromJson = OkHttp3Utils.fromJson(responseText, ClubApplyforBean.class);
                        // A null result from fromJson ends the callback without any message to the
                        // user.
                        if (fromJson == null) {
                            return;
                        }
                        // Result code 1 means the request was accepted and now waits for approval,
                        // so the screen closes. Any other code, for example 0, shows the server's
                        // message text and leaves the typed explanation in place for another try.
                        if (fromJson.getResultCode() == 1) {
                            ToastUtil.showToast(ActiveApplyforActivity.this, "申请成功等待验证");
                            finish();
                        } else {
                            ToastUtil.showToast(ActiveApplyforActivity.this, fromJson.getMessage());
                        }
                    }
                }, 0);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                submit();
                break;
        }
    }
}
