/*
 * Lets a signed-in user change their password by typing the old password and the new one twice.
 * initView reads a stored token from shared preferences and sets up the views; the check box
 * switches all three fields between masked and plain text, and the confirm button runs submit.
 * submit checks the input locally and only then calls UpdataPassword, which posts the passwords
 * together with the token while a loading view is shown. The request callbacks hand their work to
 * a Handler created with the activity, which dismisses the loading view and acts on the parsed
 * result; on success the task is cleared and the login screen starts.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.UpdataPasswordBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class CustodyUpdatapasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private TextView tv_jiupassword1;
    private EditText et_jiupassword1;
    private TextView tv_newpassward1;
    private EditText et_newpassword1;
    private TextView tv_aginpassword1;
    private EditText et_aginpassword1;
    private CheckBox cb_rxianshi11;
    private TextView tv_xianshipassword1;
    private Button btn_confirm1;
    /**
     * Bound to the thread that builds the activity; the network callbacks post their UI work
     * through it.
     */
    private Handler handler = new Handler();
    /**
     * Token used as the "Authorization" value in UpdataPassword; read once in initView.
     */
    private String strtoken;
    /**
     * Shown when a request starts; each path through the callbacks dismisses it.
     */
    private CatLoadingView catLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custody_updatapassword);
        StatusBarUtils.setImage(this);
        initView();
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {

        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {

            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //Hides the nav (back, home) bar in sticky immersive mode.
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }


    private void initView() {
        catLoadingView = new CatLoadingView();
        // Token is read here only, so a value stored after this screen opens is not picked up.
        strtoken = SharedPrefsUtil.getValue(this, "GLLOGION", "ISGLLOGION", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        // Here the left icon is the back arrow; onClick finishes the activity for it.
        title_leftIco.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("修改密码");
        tv_jiupassword1 = (TextView) findViewById(R.id.tv_jiupassword1);
        et_jiupassword1 = (EditText) findViewById(R.id.et_jiupassword1);
        tv_newpassward1 = (TextView) findViewById(R.id.tv_newpassward1);
        et_newpassword1 = (EditText) findViewById(R.id.et_newpassword1);
        tv_aginpassword1 = (TextView) findViewById(R.id.tv_aginpassword1);
        et_aginpassword1 = (EditText) findViewById(R.id.et_aginpassword1);
        cb_rxianshi11 = (CheckBox) findViewById(R.id.cb_rxianshi11);
        tv_xianshipassword1 = (TextView) findViewById(R.id.tv_xianshipassword1);
        btn_confirm1 = (Button) findViewById(R.id.btn_confirm1);
        btn_confirm1.setOnClickListener(this);
        cb_rxianshi11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows all three fields as plain text, unchecked masks them again; the
                // same check box drives every field.
                if (isChecked) {
                    et_jiupassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    String s = et_jiupassword1.getText().toString();
                    // Moves the cursor back to the end of the text after the transformation method
                    // is swapped.
                    et_jiupassword1.setSelection(s.length());

                    et_newpassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    String s1 = et_newpassword1.getText().toString();
                    et_newpassword1.setSelection(s1.length());

                    et_aginpassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    String s2 = et_aginpassword1.getText().toString();
                    et_aginpassword1.setSelection(s2.length());

                } else {
                    // Masking branch mirrors the one above, again putting the cursor at the end of
                    // each field.
                    et_jiupassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String s = et_jiupassword1.getText().toString();
                    et_jiupassword1.setSelection(s.length());


                    et_newpassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String s1 = et_newpassword1.getText().toString();
                    et_newpassword1.setSelection(s1.length());

                    et_aginpassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String s2 = et_aginpassword1.getText().toString();
                    et_aginpassword1.setSelection(s2.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm1:
                //提交修改
                submit();
                break;
            case R.id.title_leftIco:
                //返回退出该页面
                this.finish();
                break;
        }
    }

    //密码提交
    private void submit() {
        // Values are trimmed, so a field holding only spaces counts as empty and "abc " is sent as
        // "abc".
        String oldPassword = et_jiupassword1.getText().toString().trim();
        //验证旧密码
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String newPassword = et_newpassword1.getText().toString().trim();
        //验证新密码
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String againPassword = et_aginpassword1.getText().toString().trim();

        // The confirmation field reuses the new-password prompt when empty.
        if (TextUtils.isEmpty(againPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared after trimming, so "abc " and "abc" count as the same password.
        if (!(newPassword).equals(againPassword)) {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Here againPassword equals newPassword, so either value can be sent as the new password.
        UpdataPassword(oldPassword, againPassword);
    }

    //请求网路更新密码
    public void UpdataPassword(String oldpass, String newpass) {
        // The loading view appears before the request goes out; the callbacks below close it on
        // failure, on an unparsable reply and on either result code.
        catLoadingView.show(getSupportFragmentManager(), "");
        HashMap<String, String> map = new HashMap<>();
        // The token travels in the same map as the two password values.
        map.put("Authorization", strtoken);
        map.put("oldpassword", oldpass);
        map.put("newpassword", newpass);
        OkHttp3Utils.doPost("https://www.service.example:81/api/user/edituserpassword", map, new okhttp3.Callback() {
            // Holds the body read in onResponse so the posted runnable can parse it later.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // Dismissing goes through the handler so it runs on the handler's thread rather
                // than the callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(CustodyUpdatapasswordActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, leaving the posted runnable only the
                // JSON parsing.
                responseBody = response.body().string();
                // A delay of 0 queues the runnable at once on the handler's thread, the same as
                // post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdataPasswordBean updataPasswordBean = OkHttp3Utils.fromJson(responseBody, UpdataPasswordBean.class);
                        // An unparsable reply closes the loading view with no message to the user.
                        if (updataPasswordBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = updataPasswordBean.getResultCode();
                        // Result code 1 means success; any other code shows the server's message
                        // and keeps the user on this screen.
                        if (resultCode==1){
                            catLoadingView.dismiss();
                            ToastUtil.showToast(CustodyUpdatapasswordActivity.this, "修改成功");
                            // NEW_TASK together with CLEAR_TASK clears the whole task, so the
                            // login screen is left alone and Back cannot return to the password
                            // screens.
                            Intent intent = new Intent(CustodyUpdatapasswordActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(CustodyUpdatapasswordActivity.this,updataPasswordBean.getMessage());
                        }

                    }
                },0);

            }
        });
    }
}
