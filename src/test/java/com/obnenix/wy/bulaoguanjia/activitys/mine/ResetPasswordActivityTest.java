/*
 * Tests the password reset screen against the test backend's users table and its record of sent
 * SMS codes. fill types the old password, the new one twice and the code, then presses confirm.
 * password reads WANG's stored password. The tests cover a reset with the sent code that returns
 * to login, two resets in a row without logging in, and input checks and a wrong code that leave
 * the password unchanged.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ResetPasswordActivityTest extends MineBaseTest {

    private void fill(ResetPasswordActivity a, String old, String fresh, String again, String code) {
        type(a, R.id.et_jiupassword, old);
        type(a, R.id.et_newpassword, fresh);
        type(a, R.id.et_aginpassword, again);
        type(a, R.id.ed, code);
        click(a, R.id.btn_confirm);
    }

    private String password() {
        return Store.str(backend.store.find("users", "Phone", WANG), "Password");
    }

    @Test
    public void theNewPasswordSetWithTheSmsCodeThenLogsIn() {
        loginAs(WANG, "123456");
        ResetPasswordActivity a = start(ResetPasswordActivity.class, new Intent());
        click(a, R.id.tv_getcode);
        waitForToast("验证码已发送");
        // Sending a code starts a countdown label that begins at 60 seconds.
        assertEquals("重新获取（60s）", text(a, R.id.tv_getcode));
        // lastSms gives the code the backend sent to that phone, so the test types the real one.
        String code = backend.store.lastSms(WANG);

        fill(a, "123456", "654321", "654321", code);
        waitForToast("密码修改成功请重新登录");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("654321", password());

        loginAs(WANG, "654321");
        assertEquals(id(WANG), me());
    }

    @Test
    public void withoutLoggingInAgainTheNewPasswordIsTheOldOneOfTheNextReset() {
        loginAs(WANG, "123456");
        // The second reset gives the first one's new password as old. The screen must therefore
        // check against the changed password, not the one used at login.
        for (String[] change : new String[][] {{"123456", "654321"}, {"654321", "123123"}}) {
            ResetPasswordActivity a = start(ResetPasswordActivity.class, new Intent());
            click(a, R.id.tv_getcode);
            waitForToast("验证码已发送");
            fill(a, change[0], change[1], change[1], backend.store.lastSms(WANG));
            // Each screen must finish, marking its reset done, before the next one starts.
            waitFor("the reset of " + change[0], a::isFinishing);
        }
        assertEquals("123123", password());
    }

    @Test
    public void aWrongOldPasswordDifferentNewOnesOrAWrongCodeChangeNothing() {
        loginAs(WANG, "123456");
        ResetPasswordActivity a = start(ResetPasswordActivity.class, new Intent());
        // These checks answer at once, so the latest toast is read without waiting.
        fill(a, "", "", "", "");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        fill(a, "123456", "654321", "654321", "");
        assertEquals("请输入确认验证码", ShadowToast.getTextOfLatestToast());
        fill(a, "111111", "654321", "654321", "1234");
        assertEquals("不是当前旧密码", ShadowToast.getTextOfLatestToast());
        fill(a, "123456", "654321", "654322", "1234");
        assertEquals("2次新密码不一致", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_getcode);
        waitForToast("验证码已发送");
        String code = backend.store.lastSms(WANG);
        // Any code other than the one sent: 2222 if the sent code is 1111, otherwise 1111.
        fill(a, "123456", "654321", "654321", code.equals("1111") ? "2222" : "1111");
        // The loading fragment goes once the refusal is handled. The screen stays open and the
        // password keeps its old value.
        waitFor("the refusal closes the loading view", () -> a.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(a.isFinishing());
        assertEquals("123456", password());
    }
}
