/*
 * Handles the phone-and-password login tab. submit checks the phone (non-empty, then
 * ActivationFragment.isChinaPhoneLegal) and the password, stopping at the first failure with a
 * toast. login posts both behind a loading dialog. On result code 1 it saves the returned values
 * and the entered credentials, signs in to JMessage with the customer id and, once that callback
 * returns, opens MainActivity and finishes the login Activity. Each branch closes the dialog.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.ForgetPassWordActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.ManagementActivity;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.config.ConstantUtil;
import com.obnenix.wy.bulaoguanjia.entity.LoginBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录页的“登录”标签：手机号 + 密码登录，成功后保存登录信息、登录聊天账号并进入主页。
 */
@SuppressLint("ValidFragment")
public class Loginfragment extends Fragment implements View.OnClickListener {
    /**
     * Used by the callbacks for runOnUiThread, preferences and navigation; when the empty
     * constructor was used it is filled in onCreateView.
     */
    private LoginActivity loginActivity;
    private EditText ed_loginphone;
    private EditText ed_loginpassword;
    private Button btn_denglu;
    private TextView tv_forgetpassword;
    private TextView tv_guanlilogin;
    private CatLoadingView catLoadingView;

    /**
     * The framework calls this empty constructor when it recreates the fragment, which leaves
     * loginActivity null until onCreateView.
     */
    public Loginfragment() {
    }

    public Loginfragment(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is a LoginActivity; any other host throws ClassCastException
        // here.
        if (loginActivity == null) {
            loginActivity = (LoginActivity) getActivity();
        }
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.login_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // One dialog per view: login shows it and every result branch dismisses it.
        catLoadingView = new CatLoadingView();
        ed_loginphone = view.findViewById(R.id.ed_loginphone);
        ed_loginpassword = view.findViewById(R.id.ed_loginpassword);
        btn_denglu = view.findViewById(R.id.btn_denglu);
        btn_denglu.setOnClickListener(this);
        tv_forgetpassword = view.findViewById(R.id.tv_forgetpassword);
        tv_forgetpassword.setOnClickListener(this);
        tv_guanlilogin = view.findViewById(R.id.tv_guanlilogin);
        tv_guanlilogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routes the three clickable views: the button submits, the two links open the
        // forgot-password and management Activities.
        switch (view.getId()) {
            case R.id.btn_denglu:
                submit();
                break;
            case R.id.tv_forgetpassword:
                startActivity(new Intent(getActivity(), ForgetPassWordActivity.class));
                break;
            case R.id.tv_guanlilogin:
                startActivity(new Intent(getActivity(), ManagementActivity.class));
                break;
        }
    }

    private void submit() {
        String strphone = ed_loginphone.getText().toString().trim();
        if (TextUtils.isEmpty(strphone)) {
            ToastUtil.showToast(getContext(), "请输入手机号");
            return;
        }
        // The format check runs before the password is read, so a bad phone number is reported
        // even when the password is also empty.
        if (!ActivationFragment.isChinaPhoneLegal(strphone)) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号码");
            return;
        }
        // trim() drops leading and trailing spaces, so the password that is sent and saved may
        // differ from what was typed.
        String strpassword = ed_loginpassword.getText().toString().trim();
        if (TextUtils.isEmpty(strpassword)) {
            ToastUtil.showToast(getContext(), "请输入密码");
            return;
        }
        login(strphone, strpassword);
    }

    //用户登录
    private void login(final String strphone, final String strpassword) {
        // Shown before the request so it covers the whole round trip, including the later JMessage
        // login.
        catLoadingView.show(getFragmentManager(), "");
        HashMap<String, String> map = new HashMap<>();
        map.put("username", strphone);
        map.put("password", strpassword);
        OkHttp3Utils.doPost("https://www.service.example:81/api/login/customerlogin", map, new Callback() {
            // Held on the Callback object so the UI Runnable can read the body after onResponse
            // returns.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only the dismissal goes through runOnUiThread; the toast below is issued
                // straight from the callback.
                loginActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(loginActivity, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                loginActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result just closes the dialog, with no message to the user.
                        LoginBean loginBean = OkHttp3Utils.fromJson(responseBody, LoginBean.class);
                        if (loginBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        if (loginBean.getResultCode() == 1) {
                            LoginBean.ResultValueBean value = loginBean.getResultValue();
                            // Other screens read these keys back: TOKEN/ISTOKEN becomes the
                            // Authorization value, and JIGUANGUSERNAME/ISJIGUANGUSERNAME holds the
                            // customer id that DataFragment compares and MineFragment passes as
                            // CustomerId.
                            SharedPrefsUtil.putValue(loginActivity, "TOKEN", "ISTOKEN", value.getToken());
                            SharedPrefsUtil.putValue(loginActivity, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", value.getCustomerId());
                            SharedPrefsUtil.putValue(loginActivity, "ContactRole", "ISContactRole", value.getContactRole());
                            SharedPrefsUtil.putValue(loginActivity, "HMBANNER", "ISHMBANNER", value.getHomeAdsense());
                            SharedPrefsUtil.putValue(loginActivity, "JINJILIANXIREN", "ISJINJILIANXIREN", value.getContactPhone());
                            SharedPrefsUtil.putValue(loginActivity, "USERNAME", "ISUSERNAME", strphone);
                            SharedPrefsUtil.putValue(loginActivity, "USERPASSWORD", "ISUSERPASSWORD", strpassword);
                            //登录聊天账号，完成后进入主页
                            JMessageClient.login(value.getCustomerId(), ConstantUtil.JIGUANGPASS, new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {
                                    // responseCode is only logged; whatever it is, the code goes
                                    // on into MainActivity.
                                    Log.e("JMessageLogin", responseCode + " " + responseMessage);
                                    loginActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Back on the UI thread: the dialog closes,
                                            // MainActivity starts and finish() takes the login
                                            // screen off the back stack.
                                            catLoadingView.dismiss();
                                            loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                                            loginActivity.finish();
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any other result code closes the dialog and shows the server's
                            // message as the toast.
                            catLoadingView.dismiss();
                            ToastUtil.showToast(loginActivity, loginBean.getMessage());
                        }
                    }
                });
            }
        });
    }
}
