/*
 * Lets a logged-in user change their password by entering the old password, a new password twice
 * and a four-digit SMS code. Tapping the code link posts the stored username and token to a
 * reset-SMS endpoint, and on result code 1 it starts the link's countdown. Tapping confirm first
 * checks the fields and compares the old password with the one saved in SharedPreferences, then
 * posts the username, code and new password to a reset endpoint. On result code 1 the new password
 * is saved locally, LoginActivity is opened and this screen closes. The loading dialog is shown
 * before each request and dismissed on the UI thread when a callback reports back, and text sizes
 * follow a stored size level on every resume.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.UpdataPassword;
import com.obnenix.wy.bulaoguanjia.entity.UpdataSendpassCode;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.SmsButtonUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holds the views found in initView, the trimmed input read by submit, and the username, token and
 * saved password loaded once from SharedPreferences when the screen is created.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btn_next;
    private Button btn_confirm;
    private TextView tv_getcode;
    private TextView title_text;
    private TextView tv_tishi;
    private EditText ed;
    private TextView tv_jiupassword;
    private EditText et_jiupassword;
    private TextView tv_newpassward;
    private EditText et_newpassword;
    private TextView tv_xianshipassword;
    private CheckBox cb_rxianshi1;
    private TextView tv_aginpassword;
    private EditText et_aginpassword;
    /**
     * 获取验证码按钮的倒计时
     */
    private SmsButtonUtil smsButtonUtil;
    private String edString;
    /**
     * Trimmed field values captured by submit; newpassword is read again inside the reset response
     * callback to store the new password, so it holds whatever submit last read.
     */
    private String jiupassword;
    private String newpassword;
    private String aginpassword;
    private String stryanzheng;
    /**
     * Loaded in initView with fallbacks when nothing is stored: the username falls back to "11"
     * and the saved password to "有误". With no stored password, the old-password check therefore
     * rejects any input except that fallback text.
     */
    private String username;
    private String userpassword;
    /**
     * Passed as the Authorization entry of the map given to OkHttp3Utils.doPost in both the reset
     * and the SMS request.
     */
    private String strtoken;//请求头


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls would otherwise
        // find no views, and onResume later sets text sizes on those same views.
        setContentView(R.layout.activity_reset_password);
        /**
         * 初始化
         */
        initView();
        /**
         * 状态栏的设置
         */
        StatusBarUtils.setImage(this);
        /**
         * 标题栏的设置启动
         */
        new TitleBuilder(this)
                .setTitleText("重置密码")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon only closes the screen; nothing typed is sent or saved.
                        finish();
                    }
                });
        /**
         * 加载动画
         */
        catLoadingView = new CatLoadingView();
    }

    //加载对话框
    private CatLoadingView catLoadingView;

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 through 18 get only the hide flag, because the immersive flag exists only
            // from API 19; on API 11 and below nothing is changed.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode lets a swipe reveal the navigation bar briefly, after which it
            // hides again without the app having to reset the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume rather than once in onCreate, so the bar is hidden again when
        // the user returns from another screen.
        hideBottomUIMenu();
        /***
         * 字体大范围调节
         */
        int aFloat = SharedPrefsUtil.getValue(this,"STARTPAGE","WHISESIZE",88);
        // Size levels 0, 1 and 2 set progressively larger sp sizes. The default 88 and any other
        // stored value match no branch, so the layout's own sizes stay. For example, level 1 sets
        // labels and fields to 20sp, the title and confirm button to 21sp, and the code link to
        // 14sp.
        if (aFloat == 0){
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            ed.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_getcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        else if (aFloat == 1){
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            ed.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_getcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }
        else if (aFloat == 2){
            tv_tishi.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            // At level 2 the code input gets 27sp, two steps above the 25sp used for labels and
            // password fields.
            ed.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
            tv_getcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        /**
         * SharedPreferences获取值
         */
        username = SharedPrefsUtil.getValue(this, "USERNAME", "ISUSERNAME", "11");
        //请求头的token
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "有误");
        userpassword =SharedPrefsUtil. getValue(this, "USERPASSWORD", "ISUSERPASSWORD", "有误");
        title_text = (TextView) findViewById(R.id.title_text);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        ed = (EditText) findViewById(R.id.ed);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_jiupassword = (TextView) findViewById(R.id.tv_jiupassword);
        et_jiupassword = (EditText) findViewById(R.id.et_jiupassword);
        tv_newpassward = (TextView) findViewById(R.id.tv_newpassward);
        et_newpassword = (EditText) findViewById(R.id.et_newpassword);
        tv_aginpassword = (TextView) findViewById(R.id.tv_aginpassword);
        et_aginpassword = (EditText) findViewById(R.id.et_aginpassword);
        tv_xianshipassword = (TextView) findViewById(R.id.tv_xianshipassword);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // The confirm button and the code link share this activity as their listener, and onClick
        // tells them apart by view id.
        btn_confirm.setOnClickListener(this);
        /**
         * 获取验证码按钮的倒计时设置
         */
        smsButtonUtil = new SmsButtonUtil( tv_getcode);
        smsButtonUtil.setCountDownText("重新获取（%ds）");
        // Tapping the link does not start the countdown by itself; sendCode starts it only after
        // the server accepts the request.
        tv_getcode.setOnClickListener(this);
        //控制明暗文CheckBox
        cb_rxianshi1 = (CheckBox) findViewById(R.id.cb_rxianshi1);
        // One checkbox switches all three password fields between plain and masked text together.
        cb_rxianshi1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    et_jiupassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After each switch, the field's cursor is placed at the end of its current
                    // text so typing continues from there.
                    et_jiupassword.setSelection(et_jiupassword.getText().toString().length());
                    et_newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_newpassword.setSelection(et_newpassword.getText().toString().length());
                    et_aginpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_aginpassword.setSelection(et_aginpassword.getText().toString().length());
                } else {
                    //否则，隐藏密码
                    et_jiupassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_jiupassword.setSelection(et_jiupassword.getText().toString().length());
                    et_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_newpassword.setSelection(et_newpassword.getText().toString().length());
                    et_aginpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_aginpassword.setSelection(et_aginpassword.getText().toString().length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two registered ones fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                /**
                 * 确认按钮
                 */
                submit();
                break;
            case R.id.tv_getcode:
                /**
                 * 获取验证码
                 */
                sendCode();
                break;
        }
    }

    /**
     * 确认按钮
     */
    private void submit() {
        // The checks run in order and stop at the first failure with a toast. The old, new and
        // repeated passwords must be non-empty after trimming, and the code must be non-empty and
        // exactly four characters long. The old password must then equal the stored one, and the
        // two new passwords must match; only then is the request sent. For example, a
        // three-character code produces the four-digit prompt before any password is compared.
        final HashMap<String, String> map = new HashMap<>();
        /**
         * 旧密码
         */
        jiupassword = et_jiupassword.getText().toString().trim();
        if (TextUtils.isEmpty(jiupassword)) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
        } else {
            /**
             * 新密码
             */
            newpassword = et_newpassword.getText().toString().trim();
            if (TextUtils.isEmpty(newpassword)) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            } else {
                /**
                 * 确认新密码
                 */
                aginpassword = et_aginpassword.getText().toString().trim();
                if (TextUtils.isEmpty(aginpassword)) {
                    Toast.makeText(this, "请输入确认新密码", Toast.LENGTH_SHORT).show();
                } else {
                    stryanzheng = ed.getText().toString().trim();
                    /**
                     * 判断验证码
                     */
                    if (TextUtils.isEmpty(stryanzheng)) {
                        Toast.makeText(this, "请输入确认验证码", Toast.LENGTH_SHORT).show();
                    }
                    else if (stryanzheng.length() == 4){
                        // Compares with the locally saved password, so a wrong old password is
                        // rejected without any request being sent.
                        if (!userpassword.equals(jiupassword)) {
                            ToastUtil.showToast(this, "不是当前旧密码");
                            return;
                        }
                        if (aginpassword.equals(newpassword)) {
                            // The dialog is shown before posting, and each path in the callback
                            // below dismisses it.
                            catLoadingView.show(getSupportFragmentManager(), "");
                            map.put("Authorization", strtoken);
                            map.put("username", username);
                            map.put("smsvalue", stryanzheng);
                            map.put("password", newpassword);
                            // OkHttp delivers Callback methods on a background thread, so dialog
                            // and view work in both methods is posted to the UI thread through
                            // runOnUiThread.
                            OkHttp3Utils.doPost("https://api.service.example:81/api/reset/resetpassword", map, new Callback() {
                                private String body;

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    ResetPasswordActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            catLoadingView.dismiss();
                                        }
                                    });
                                    ToastUtil.showToast(ResetPasswordActivity.this, "网络错误");
                                }
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read here, off the UI thread, because string()
                                    // reads from the network and a response body can be consumed
                                    // only once; the parsed result is handled on the UI thread.
                                    body = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UpdataPassword resetPassword = OkHttp3Utils.fromJson(body, UpdataPassword.class);
                                            // A null parse result only dismisses the dialog, and
                                            // no message is shown.
                                            if (resetPassword == null) {
                                                catLoadingView.dismiss();
                                                return;
                                            }
                                            // Only result code 1 counts as success; any other code
                                            // shows the server's message and leaves the user on
                                            // this screen to try again.
                                            if (resetPassword.getResultCode() == 1) {
                                                catLoadingView.dismiss();
                                                // Saving the new password means the next
                                                // old-password check on this device compares against
                                                // it. The user is then sent to log in again, and
                                                // this screen finishes so back does not return to
                                                // it.
                                                SharedPrefsUtil.putValue(ResetPasswordActivity.this, "USERPASSWORD", "ISUSERPASSWORD", newpassword);
                                                ResetPasswordActivity.this.startActivity(new Intent(ResetPasswordActivity.this,LoginActivity.class));
                                                ToastUtil.showToast(ResetPasswordActivity.this, "密码修改成功请重新登录");
                                                ResetPasswordActivity.this.finish();
                                            } else {
                                                catLoadingView.dismiss();
                                                ToastUtil.showToast(ResetPasswordActivity.this, resetPassword.getMessage());
                                            }
                                        }
                                    });

                                }
                            });
                        } else {
                            // The repeated password must equal the new one exactly, after both are
                            // trimmed.
                            Toast.makeText(ResetPasswordActivity.this, "2次新密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入4位验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    /**
     * 发送验证码
     */
    public void sendCode() {
        // Requests an SMS code for the stored username and token without checking any field first;
        // each tap sends a new request.
        final HashMap<String, String> map = new HashMap<>();
        edString = ed.getText().toString().trim();
        // The dialog is shown before posting, and each response path dismisses it.
        catLoadingView.show(getSupportFragmentManager(), "");
        map.put("Authorization", strtoken);
        map.put("username", username);
        //获取验证码
        OkHttp3Utils.doPost("https://api.service.example:81/api/reset/resetsms", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ResetPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(ResetPasswordActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread for the same reason as in submit, then parsed and
                // acted on inside the UI-thread runnable.
                body = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdataSendpassCode sendcode = OkHttp3Utils.fromJson(body, UpdataSendpassCode.class);
                        // A null parse result dismisses the dialog with no message and no
                        // countdown.
                        if (sendcode == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        // The countdown starts only on result code 1, so after a rejected or
                        // failed request no countdown runs.
                        if (sendcode.getResultCode() == 1) {
                            catLoadingView.dismiss();
                            //倒计时开始
                            smsButtonUtil.startCountDown();
                            ToastUtil.showToast(ResetPasswordActivity.this,sendcode.getMessage());
                        } else {
                            // On any other result code the server's message is shown, and the
                            // dialog is dismissed afterwards.
                            ToastUtil.showToast(ResetPasswordActivity.this,sendcode.getMessage());
                            catLoadingView.dismiss();
                        }
                    }
                });




            }
        });
    }
}
