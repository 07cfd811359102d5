/*
 * Resets a forgotten password using a phone number and an SMS code. Tapping the code label checks
 * the phone number and calls sendverificationcode, and when the server accepts, SmsButtonUtil
 * starts its countdown on that label. The confirm button runs submit, which checks that all four
 * fields are filled, that the code has 4 characters, that both passwords match and that the phone
 * number is valid, then posts the number, the new password and the code. Server replies are parsed
 * inside runOnUiThread; a success result code closes the screen, other codes and network errors
 * are shown as toasts.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.ForgetPassSendCodeBean;
import com.obnenix.wy.bulaoguanjia.entity.UpDataForgetPasssword;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SmsButtonUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPassWordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private EditText ed_forgetphone;
    private EditText ed_forgetyanzheng;
    private TextView tv_fgverification_code;
    private EditText ed_newpass;
    private EditText ed_new_passagain;
    private CheckBox cb_showpass;
    private Button btn_forgetagree;
    /**
     * Wraps the code label so its text can run a countdown after a code is sent.
     */
    private SmsButtonUtil smsButtonUtil;
    /**
     * These four strings hold the last values read from the fields; submit overwrites them each
     * time it runs.
     */
    private String strforgetphone;
    private String strforgetyanzfheng;
    private String strnewpass;
    private String strpassagain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        initView();
        StatusBarUtils.setImage(this);
        // The left arrow simply finishes the screen without submitting anything.
        new TitleBuilder(this)
                //设置主标题内容
                .setTitleText("忘记密码")
                //设置左侧按钮图片资源
                .setLeftIco(R.drawable.ic_back)
                //为左侧按钮控件添加事件监听器
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation bar is hidden again whenever the screen returns
        // to the foreground.
        hideBottomUIMenu();
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {

        // API 12 to 18 only hides the navigation bar; API 19 and up adds sticky immersive mode;
        // API 11 and below does nothing.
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

    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        ed_forgetphone = (EditText) findViewById(R.id.ed_forgetphone);
        ed_forgetyanzheng = (EditText) findViewById(R.id.ed_forgetyanzheng);
        tv_fgverification_code = (TextView) findViewById(R.id.tv_fgverification_code);
        ed_newpass = (EditText) findViewById(R.id.ed_newpass);
        ed_new_passagain = (EditText) findViewById(R.id.ed_new_passagain);
        cb_showpass = (CheckBox) findViewById(R.id.cb_showpass);
        btn_forgetagree = (Button) findViewById(R.id.btn_forgetagree);
        // The countdown is driven on the same label that is tapped to request a code.
        smsButtonUtil = new SmsButtonUtil(tv_fgverification_code);
        // Template for the label while counting down; SmsButtonUtil fills the %d with the seconds
        // remaining.
        smsButtonUtil.setCountDownText("重新获取（%ds）");
        btn_forgetagree.setOnClickListener(this);
        tv_fgverification_code.setOnClickListener(this);
        // Toggles only the two new-password fields; the phone and code fields are unaffected.
        cb_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示为明文
                    ed_newpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ed_new_passagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    //显示为密码
                    ed_newpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ed_new_passagain.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
            }
        });
       title_text = (TextView)findViewById(R.id.title_text);
        // The title text size is fixed at 21sp, set in scaled-pixel units.
        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgetagree:
                //提交修改密码
                submit();

                break;
            // Tapping the code label sends a code only after the same phone checks that submit
            // uses.
            case R.id.tv_fgverification_code:
               //发送验证码

                //1，验证手机号码
                strforgetphone = ed_forgetphone.getText().toString().trim();
                if (TextUtils.isEmpty(strforgetphone)) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                strforgetphone = ed_forgetphone.getText().toString().trim();
                // Length is checked before the pattern so the two failures get different messages:
                // "1381234567" (10 digits) gets the length message, while "12012345678" has 11
                // digits but fails the pattern because 120 is not a listed prefix.
                if (strforgetphone.length()==11){
                    boolean chinaPhoneLegal = isChinaPhoneLegal(strforgetphone);
                    if (chinaPhoneLegal){
                        sendverificationcode(strforgetphone);
                    }else {
                        ToastUtil.showToast(this,"请输入正确的手机号码");
                    }
                }else {
                    ToastUtil.showToast(this,"长度有误");
                }


                break;
        }
    }
    private void submit() {
         // Every field is trimmed, so input made of spaces alone counts as empty.
         strforgetphone = ed_forgetphone.getText().toString().trim();
        if (TextUtils.isEmpty(strforgetphone)) {
            Toast.makeText(this,"请输入您的手机号码",Toast.LENGTH_SHORT).show();
            return;
        }
        strforgetyanzfheng = ed_forgetyanzheng.getText().toString().trim();
        if (TextUtils.isEmpty(strforgetyanzfheng)){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        strnewpass = ed_newpass.getText().toString().trim();
        if (TextUtils.isEmpty(strnewpass)){
            Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }
        strpassagain = ed_new_passagain.getText().toString().trim();
        if (TextUtils.isEmpty(strpassagain)){
            Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks run in a fixed order: code length, then password match, then phone length, then
        // phone pattern. Only the first failure is reported, so code "123" with mismatched
        // passwords shows just the code-length message.
        if (strforgetyanzfheng.length()==4){
            //先验证2次密码输入一致在验证手机号
            if (strpassagain.equals(strnewpass)){
                if (strforgetphone.length()==11){
                    boolean chinaPhoneLegal = isChinaPhoneLegal(strforgetphone);
                    if (chinaPhoneLegal) {
                        HashMap<String,String> map = new HashMap<>();
                        // The phone number goes to the server under the "username" key, together
                        // with the new password and the code under "smsvalue".
                        map.put("username",strforgetphone);
                        map.put("password",strnewpass);
                        map.put("smsvalue",strforgetyanzfheng);
                        OkHttp3Utils.doPost("https://www.service.example:81/api/forget/updatepassword", map, new okhttp3.Callback() {
                            private String responseBody;

                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A failed request only shows a toast; the form keeps its values
                                // so the user can retry.
                                ToastUtil.showToast(ForgetPassWordActivity.this, "网络错误");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read on the callback thread before the work moves to
                                // the UI thread.
                                responseBody = response.body().string();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UpDataForgetPasssword upDataForgetPasssword = OkHttp3Utils.fromJson(responseBody, UpDataForgetPasssword.class);
                                        // An unparsable reply ends here without any message to the
                                        // user.
                                        if (upDataForgetPasssword == null) {
                                            return;
                                        }
                                        int resultCode = upDataForgetPasssword.getResultCode();
                                        // On result code 1 the server's message is shown and the
                                        // screen closes; other codes show the message and keep the
                                        // form open.
                                        if (resultCode==1){
                                            ToastUtil.showToast(ForgetPassWordActivity.this,upDataForgetPasssword.getMessage());
                                            finish();
                                        }else {
                                            ToastUtil.showToast(ForgetPassWordActivity.this,upDataForgetPasssword.getMessage());
                                        }
                                    }
                                });


                            }
                        });
                    }else {
                        ToastUtil.showToast(this,"请输入正确的手机号码");
                    }
                }else {
                    ToastUtil.showToast(this,"长度有误");
                }
            }else {
                ToastUtil.showToast(this,"请保证2次密码一致");
            }
        }else {
            ToastUtil.showToast(this,"验证码长度有误");
        }

    }

    /**
     * 校验中国大陆手机号码格式
     */
    public static boolean isChinaPhoneLegal(String phonenumber) {
        // Accepts exactly 11 characters: a listed three-character prefix (13x, 15 followed by
        // anything but 4, 166, 170–178, 18x, 198, 199, 147 or 145) followed by eight digits.
        // Example: "13812345678" matches 13[0-9] with "138" and then "12345678", so the result is
        // true.
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        // The pattern is compiled anew on each call, and matches() tests the whole string.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phonenumber);
        return m.matches();
    }

    /**
     * The argument is sent as the "username" field; both callers in this class pass the checked
     * phone number.
     */
    public void sendverificationcode(String url){
        HashMap<String,String> map = new HashMap<>();
        map.put("username",url);
        OkHttp3Utils.doPost("https://www.service.example:81/api/forget/forgetpassword", map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ForgetPassWordActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                ForgetPassWordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ForgetPassSendCodeBean forgetPassSendCodeBean = OkHttp3Utils.fromJson(responseBody, ForgetPassSendCodeBean.class);
                        if (forgetPassSendCodeBean == null) {
                            return;
                        }
                        int resultCode = forgetPassSendCodeBean.getResultCode();
                        // The countdown starts only when the result code is 1; any other code just
                        // shows the server's message.
                        if (resultCode==1){
                            //短信发送成功
                            smsButtonUtil.startCountDown();
                            ToastUtil.showToast(ForgetPassWordActivity.this,forgetPassSendCodeBean.getMessage());
                        }else {
                            //短信发送失败
                            ToastUtil.showToast(ForgetPassWordActivity.this,forgetPassSendCodeBean.getMessage());
                        }

                    }
                });
            }
        });
    }
}
