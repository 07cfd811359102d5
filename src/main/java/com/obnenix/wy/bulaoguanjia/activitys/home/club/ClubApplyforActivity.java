/*
 * Sends a request to join one club. The group id comes from the launching intent, the token from
 * shared preferences, and the explanation from the text typed into the message field. Tapping the
 * right-hand header label trims that text and posts it to the server. Result code 1 shows the
 * server's message and closes the screen; any other code shows the message and keeps the screen
 * open so the user can try again.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.os.Build;
import android.os.Bundle;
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
import okhttp3.Response;

public class ClubApplyforActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private EditText ed_message_yanzheng;
    private String groupid;
    private String strtoken;
    private String yanzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_applyfor);
        StatusBarUtils.setImage(this);
        // The club to join is identified only by this intent extra. It is read once, before the
        // views are bound.
        groupid = getIntent().getStringExtra("groupid");
        // An empty token is used when none is stored, and it is still sent with the request.
        strtoken = SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        initView();
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    private void initView() {
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        // Sets the back icon in code, in addition to wiring it to finish the screen.
        iv_textback.setBackgroundResource(R.drawable.ic_back);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("验证申请");
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("发送");
        tv_textright.setOnClickListener(this);
        ed_message_yanzheng = (EditText) findViewById(R.id.ed_message_yanzheng);
    }

    private void submit() {
        // The text is trimmed before sending. An empty message is not checked and is posted as an
        // empty explanation.
        yanzheng = ed_message_yanzheng.getText().toString().trim();
        applyforclub();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_textright:
                submit();
                break;
            case R.id.iv_textback:
                finish();
                break;
        }
    }

    /**
     * 申请加入社团
     */
    public void applyforclub() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid", groupid);
        // The trimmed message is sent as the auditexplain parameter.
        map.put("auditexplain", yanzheng);
        OkHttp3Utils.doPost("https://www.club-service.example:81/api/group/insertgroupmember", map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On network failure a toast reports that the request was not sent, and
                        // the screen stays open with the typed text intact.
                        ToastUtil.showToast(ClubApplyforActivity.this, "网络请求失败，申请未发送");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback's worker thread. Parsing and the toast happen
                // in the runnable on the UI thread.
                responseBody = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean applyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        // A null parse result does nothing: no toast is shown and the screen stays
                        // open.
                        if (applyforBean == null) {
                            return;
                        }
                        // Success shows the server's message and closes the screen. Any other
                        // result code shows the message but stays, so the user can edit the text
                        // and send again.
                        if (applyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(ClubApplyforActivity.this,applyforBean.getMessage());
                            finish();
                        }
                        else{
                            ToastUtil.showToast(ClubApplyforActivity.this,applyforBean.getMessage());
                        }
                    }
                });

            }
        });
    }


}
