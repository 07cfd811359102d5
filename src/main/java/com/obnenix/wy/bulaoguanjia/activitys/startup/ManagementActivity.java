/*
 * Admin login form. submit checks that the trimmed user name and then the password are non-empty,
 * and GuanLiLogin posts them as a form to the login service while a loading dialog shows. The
 * response is read on the callback thread and parsed on the main thread through a Handler. Result
 * code 1 stores the returned token under GLLOGION/ISGLLOGION and opens CustodyBackstageActivity in
 * a new, cleared task with the admin URL as the "guanliurl" extra. Any other code shows the server
 * message, and a null parse just closes the dialog.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.ManagmentLoginBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ManagementActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private EditText gl_usename;
    private EditText gl_password;
    private ImageView iv_gllogin;
    /**
     * The Handler is created with the activity on the main thread, so runnables posted to it run
     * on the main thread, where the dialog and activity calls are made.
     */
    private final Handler handler = new Handler();
    private CatLoadingView catLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        StatusBarUtils.setImage(this);
        initView();
    }

    /**
     * Hides only the navigation bar; the status bar styled in onCreate stays visible.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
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

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    private void initView() {
        catLoadingView = new CatLoadingView();
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("登录");
        gl_usename = (EditText) findViewById(R.id.gl_usename);
        gl_password = (EditText) findViewById(R.id.gl_password);
        iv_gllogin = (ImageView) findViewById(R.id.iv_gllogin);
        iv_gllogin.setOnClickListener(this);
    }

    //确定按钮的点击事件
    private void submit() {
        String usename = gl_usename.getText().toString().trim();
        // The password is checked only after a user name is present, so each tap shows at most one
        // prompt.
        if (TextUtils.isEmpty(usename)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else {

            String password = gl_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                GuanLiLogin(usename, password);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gllogin:
                submit();
                break;
            case R.id.title_leftIco:
                this.finish();
                break;
        }
    }

    public void GuanLiLogin(String usename, String password) {
        // The dialog is dismissed on each outcome path: failure, an unparsable body, success and a
        // rejected login.
        catLoadingView.show(getSupportFragmentManager(), "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", usename);
        hashMap.put("password", password);
        OkHttp3Utils.doPost("https://www.login-service.example:81/api/user/userlogin", hashMap, new Callback() {

            // Holds the response text so the main-thread runnable can read it after onResponse
            // returns.
            private String body;

            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(ManagementActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed here, off the main thread, because reading it does network
                // I/O and an OkHttp body can be read only once.
                body = response.body().string();
                // A zero delay makes this the same as post: the parse runs on the next pass of the
                // main-thread loop.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ManagmentLoginBean managmentLoginBean = OkHttp3Utils.fromJson(body, ManagmentLoginBean.class);
                        if (managmentLoginBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        // Result code 1 is the only success value checked; every other code goes
                        // to the message branch.
                        if (managmentLoginBean.getResultCode() == 1) {
                            // Clearing the task means that pressing back on the admin screen
                            // leaves the app instead of returning to a login screen.
                            Intent intent = new Intent(ManagementActivity.this, CustodyBackstageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            SharedPrefsUtil.putValue(ManagementActivity.this, "GLLOGION", "ISGLLOGION", managmentLoginBean.getResultValue().getToken());
                            intent.putExtra("guanliurl", managmentLoginBean.getResultValue().getSignAdminUrl());
                            startActivity(intent);
                            ManagementActivity.this.finish();
                            catLoadingView.dismiss();
                        } else {
                            ToastUtil.showToast(ManagementActivity.this, managmentLoginBean.getMessage());
                            catLoadingView.dismiss();
                        }
                    }
                }, 0);
            }
        });

    }
}
