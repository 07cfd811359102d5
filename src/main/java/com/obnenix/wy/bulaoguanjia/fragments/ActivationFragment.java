/*
 * Handles account activation: the user enters a phone number, requests an SMS code, types a
 * password twice and ticks the user agreement before the form is posted to the server. Every tap
 * goes through one onClick, which either asks the server to send a code or runs submit's chain of
 * field checks. Both requests run asynchronously through OkHttp3Utils; their callbacks return to
 * the UI thread, parse the JSON reply and dismiss the loading dialog shown before each request. A
 * successful activation disables the button and tells the host through OnButtonClick.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.UserAgreementActivity;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.ActivationBean;
import com.obnenix.wy.bulaoguanjia.entity.SendVerificationCode;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SmsButtonUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Serves as the single click listener for the agreement link, the code button and the activation
 * button, all wired in initView.
 */
public class ActivationFragment extends Fragment implements View.OnClickListener {
    private EditText ed_regphonename;
    private EditText ed_regyanzcode;
    private TextView tv_verification_code;
    private EditText ed_regpassword;
    private EditText ed_regpasswordagain;
    private CheckBox cb_xieyi;
    private TextView tv_userxieyi;
    /**
     * Drives the countdown label on the code button; it is created in initView around
     * tv_verification_code.
     */
    private SmsButtonUtil smsButtonUtil;
    private Button btn_jihuo;
    /**
     * Trimmed copies of the form fields, re-read from the EditTexts at each check rather than
     * tracked while the user types.
     */
    private String strregphonename;
    private String strregyanzcode;
    private String strregpassword;
    private String strregpasswordagain;
    /**
     * One loading dialog shared by both requests: shown just before each request and closed by its
     * callbacks.
     */
    private CatLoadingView catLoadingView;
    /**
     * Host callback for a successful activation; the host must set it first, because the success
     * path calls it without a null check.
     */
    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        public void onClick();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form without attaching it, leaving attachment to the fragment manager.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activation_fragment, container, false);
        initView(view);
        return view;
    }

    /**
     * Creates the loading dialog and countdown helper and registers this fragment as listener on
     * all three clickable views, so everything onClick and submit use exists before the first tap.
     */
    private void initView(View view) {
        catLoadingView = new CatLoadingView();
        ed_regphonename = view.findViewById(R.id.ed_regphonename);
        ed_regyanzcode = view.findViewById(R.id.ed_regyanzcode);
        tv_verification_code = view.findViewById(R.id.tv_verification_code);
        ed_regpassword = view.findViewById(R.id.ed_regpassword);
        ed_regpasswordagain = view.findViewById(R.id.ed_regpasswordagain);
        cb_xieyi = view.findViewById(R.id.cb_xieyi);
        tv_userxieyi = view.findViewById(R.id.tv_userxieyi);
        tv_userxieyi.setOnClickListener(this);
        btn_jihuo = view.findViewById(R.id.btn_jihuo);
        smsButtonUtil = new SmsButtonUtil(tv_verification_code);
        // The %d in the label is a format slot for a number shown during the countdown.
        smsButtonUtil.setCountDownText("重新获取（%ds）");
        btn_jihuo.setOnClickListener(this);
        tv_verification_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone number is read before the switch because the code-button branch checks it
        // first.
        strregphonename = ed_regphonename.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_jihuo:
                submit();
                break;
            case R.id.tv_userxieyi:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.tv_verification_code:
                if (TextUtils.isEmpty(strregphonename)) {
                    ToastUtil.showToast(getContext(), "请输入手机号");
                } else {
                    strregphonename = ed_regphonename.getText().toString().trim();
                    // Length is checked before the pattern so a wrong length gets its own message;
                    // e.g. a 10-digit entry stops here, while 15412345678 passes this check but
                    // fails the pattern.
                    if (strregphonename.length() == 11) {
                        if (isChinaPhoneLegal(strregphonename) == true) {
                            // Shows the spinner before the request; sendverificationcode's
                            // callbacks dismiss it.
                            catLoadingView.show(getFragmentManager(), "");
                            sendverificationcode(strregphonename);
                        } else {
                            ToastUtil.showToast(getContext(), "请输入正确的手机号码");
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "长度有误");
                    }
                }
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast: empty phone,
     * empty code, empty password, empty repeat, then a code of exactly 4 characters, a phone of
     * 11, the phone pattern, matching passwords and the ticked agreement box. The activation
     * request is posted only when all of these pass.
     */
    private void submit() {
        strregphonename = ed_regphonename.getText().toString().trim();
        if (TextUtils.isEmpty(strregphonename)) {
            Toast.makeText(getContext(), "手机号码不可为空", Toast.LENGTH_SHORT).show();
        } else {
            strregyanzcode = ed_regyanzcode.getText().toString().trim();
            if (TextUtils.isEmpty(strregyanzcode)) {
                Toast.makeText(getContext(), "验证码号码不可为空", Toast.LENGTH_SHORT).show();
            } else {
                strregpassword = ed_regpassword.getText().toString().trim();

                if (TextUtils.isEmpty(strregpassword)) {
                    Toast.makeText(getContext(), "密码不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    strregpasswordagain = ed_regpasswordagain.getText().toString().trim();
                    if (TextUtils.isEmpty(strregpasswordagain)) {
                        Toast.makeText(getContext(), "重复密码不可为空", Toast.LENGTH_SHORT).show();
                    } else {

                        if (strregyanzcode.length() == 4) {
                            if (strregphonename.length() == 11) {
                                if (isChinaPhoneLegal(strregphonename) == true) {
                                    if (strregpasswordagain.equals(strregpassword)) {

                                        if (cb_xieyi.isChecked()) {
                                            catLoadingView.show(getFragmentManager(), "");
                                            // Request fields: the phone goes as username and the
                                            // SMS code as smsvalue.
                                            HashMap<String, String> jihuo = new HashMap<String, String>();
                                            jihuo.put("username", strregphonename);
                                            jihuo.put("password", strregpassword);
                                            jihuo.put("smsvalue", strregyanzcode);
                                            OkHttp3Utils.doPost("https://www.service.example:81/api/login/activation", jihuo, new Callback() {
                                                private String responseBody;

                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    // OkHttp calls onFailure off the UI thread, so
                                                    // dismissing the dialog is posted to the button's
                                                    // thread.
                                                    btn_jihuo.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            catLoadingView.dismiss();
                                                        }
                                                    });
                                                    ToastUtil.showToast(btn_jihuo.getContext(), "网络错误");
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    // The body is read here on the callback thread,
                                                    // before switching threads, because an OkHttp
                                                    // response body can be consumed only once.
                                                    responseBody = response.body().string();
                                                    // The fragment may have been detached while the
                                                    // request ran; with no activity there is nothing to
                                                    // update.
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            // A null bean is treated as an unusable reply: the
                                                            // dialog closes and nothing else changes.
                                                            ActivationBean activationBean = OkHttp3Utils.fromJson(responseBody, ActivationBean.class);
                                                            if (activationBean == null) {
                                                                catLoadingView.dismiss();
                                                                return;
                                                            }
                                                            int resultCode = activationBean.getResultCode();
                                                            // Result code 1 means success and disables the
                                                            // button so it cannot be pressed again; any other
                                                            // code leaves it enabled for another try.
                                                            btn_jihuo.setEnabled(resultCode != 1);
                                                            if (resultCode == 1) {
                                                                catLoadingView.dismiss();
                                                                Log.e("LOGIN", activationBean.getMessage());
                                                                Toast.makeText(getContext(), "激活成功请登录！", Toast.LENGTH_SHORT).show();
                                                                onButtonClick.onClick();
                                                            } else {
                                                                Log.e("Login", activationBean.getMessage());
                                                                catLoadingView.dismiss();
                                                                // Shows the server's own message for any result code
                                                                // other than 1.
                                                                ToastUtil.showToast(getContext(), activationBean.getMessage());
                                                            }

                                                        }
                                                    });

                                                }
                                            });
                                        } else {
                                            ToastUtil.showToast(getContext(), "请先勾选用户协议");
                                        }

                                    } else {
                                        ToastUtil.showToast(getContext(), "两次密码要保证一致");
                                    }
                                } else {
                                    ToastUtil.showToast(getContext(), "请输入正确的手机号码");
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "长度有误");
                            }

                        } else {
                            ToastUtil.showToast(getContext(), "验证码长度有误");
                        }


                    }

                }
            }
        }
    }

    //请求发送验证码
    public void sendverificationcode(String number) {
        // Posts the phone number as username; the countdown starts only after the server replies
        // with result code 1, so a failed send leaves the button ready to tap again.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", number);
        OkHttp3Utils.doPost("https://www.service.example:81/api/login/activationsms", hashMap, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                btn_jihuo.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(btn_jihuo.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                // Skips all UI work if the fragment was detached during the request.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SendVerificationCode sendVerificationCode = OkHttp3Utils.fromJson(responseBody, SendVerificationCode.class);
                        if (sendVerificationCode == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = sendVerificationCode.getResultCode();
                        if (resultCode == 1) {
                            catLoadingView.dismiss();
                            smsButtonUtil.startCountDown();
                        } else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(getContext(), sendVerificationCode.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * 判断是否为正确的手机号
     *
     * @param str 手机号码
     * @return 是否为正确的手机号
     */
    public static boolean isChinaPhoneLegal(String str) {

        // Accepts 11 digits: a 3-digit prefix from the listed groups then 8 digits; e.g.
        // 13812345678 matches through 13[0-9] and 14712345678 through 147, while 15412345678 fails
        // because 15 may not be followed by 4, and 14612345678 fails since only 145 and 147 are
        // listed.
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";

        Pattern p = Pattern.compile(regExp);

        Matcher m = p.matcher(str);

        // matches() requires the whole string to fit the pattern, so any extra character gives
        // false.
        return m.matches();
    }
}
