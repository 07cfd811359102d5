/*
 * Drives the activation tab of the login screen against the in-process backend store. One test
 * runs a full activation: it submits a wrong SMS code, then the code the store recorded, and ends
 * by logging in with the new password. The other test checks that each invalid field is reported
 * by a toast, in a fixed order, before any activation is stored. Both tests start from openTab,
 * which writes the preference, starts LoginActivity and switches to the activation tab.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.UserAgreementActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Activation of a pre-registered phone (the 激活 tab of the login screen). */
public class ActivationFragmentTest extends AppTest {

    /**
     * The user with this phone must have Activated false in the users table until a submission
     * succeeds, since both tests assert on that row.
     */
    private static final String PHONE = "13900000003";

    private LoginActivity openTab() {
        // Written before start so the preference is already in place when LoginActivity is
        // created.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "YDLOGIN", "ISYDLOGIN", "11");
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.btn_activation);
        return a;
    }

    @Test
    public void activatesWithTheSmsCodeAndTheNewPasswordLogsIn() {
        LoginActivity a = openTab();
        click(a, R.id.tv_userxieyi);
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        type(a, R.id.ed_regphonename, PHONE);
        click(a, R.id.tv_verification_code);
        TextView code = a.findViewById(R.id.tv_verification_code);
        // Waiting for the countdown label lets the code request finish before the store's last SMS
        // for PHONE is read.
        waitFor("countdown", () -> code.getText().toString().equals("重新获取（60s）"));
        String sms = backend.store.lastSms(PHONE);
        // Picks a code that can never match: if the sent code is 1111 the test types 2222, and
        // otherwise it types 1111.
        type(a, R.id.ed_regyanzcode, sms.equals("1111") ? "2222" : "1111");
        type(a, R.id.ed_regpassword, "abc123");
        type(a, R.id.ed_regpasswordagain, "abc123");
        ((CheckBox) a.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(a, R.id.btn_jihuo);
        waitForToast("验证码错误");
        // The rejected code must leave the user inactive in the store.
        assertFalse(backend.store.find("users", "Phone", PHONE).get("Activated").getAsBoolean());

        // The same form is resubmitted with only the code corrected.
        type(a, R.id.ed_regyanzcode, sms);
        click(a, R.id.btn_jihuo);
        waitForToast("激活成功请登录！");
        assertEquals(Loginfragment.class, a.getSupportFragmentManager().findFragmentById(R.id.framelayout).getClass());
        assertTrue(backend.store.find("users", "Phone", PHONE).get("Activated").getAsBoolean());
        loginAs(PHONE, "abc123");
        // The logged-in identity must equal the CustomerId of the row that was just activated.
        assertEquals(Store.str(backend.store.find("users", "Phone", PHONE), "CustomerId"), me());
    }

    @Test
    public void theFormIsCheckedBeforeAnyRequest() {
        LoginActivity a = openTab();
        click(a, R.id.tv_verification_code);
        // Each click stops at the first failing check. The toasts show the order: the phone is
        // present, then its length (10 digits here), then the number itself, where an 11-digit
        // number is still rejected.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_regphonename, "1390000000");
        click(a, R.id.tv_verification_code);
        assertEquals("长度有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_regphonename, "15400000003");
        click(a, R.id.tv_verification_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_regphonename, "");
        // The activation button repeats the checks in its own order: phone, code, matching
        // passwords, then the agreement checkbox.
        click(a, R.id.btn_jihuo);
        assertEquals("手机号码不可为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_regphonename, PHONE);
        click(a, R.id.btn_jihuo);
        assertEquals("验证码号码不可为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_regyanzcode, "1234");
        type(a, R.id.ed_regpassword, "abc123");
        type(a, R.id.ed_regpasswordagain, "abc124");
        click(a, R.id.btn_jihuo);
        assertEquals("两次密码要保证一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_regpasswordagain, "abc123");
        click(a, R.id.btn_jihuo);
        assertEquals("请先勾选用户协议", ShadowToast.getTextOfLatestToast());

        // a code that is not 4 characters long is not sent, and the user is told
        ((CheckBox) a.findViewById(R.id.cb_xieyi)).setChecked(true);
        type(a, R.id.ed_regyanzcode, "123");
        click(a, R.id.btn_jihuo);
        assertEquals("验证码长度有误", ShadowToast.getTextOfLatestToast());
        // The failed submissions above must not have activated the user.
        assertFalse(backend.store.find("users", "Phone", PHONE).get("Activated").getAsBoolean());
    }
}
