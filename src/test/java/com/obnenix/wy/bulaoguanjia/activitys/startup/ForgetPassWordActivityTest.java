/*
 * Walks the forgot-password flow from the login screen. An SMS code is requested for a phone
 * number, and the backend records the code so the test can read it back with lastSms. The test
 * checks that a wrong code is refused, that the right code changes the stored password and closes
 * the screen, and that login then accepts only the new password. The second test checks that empty
 * fields and mismatched passwords are refused locally and leave the stored password unchanged.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ForgetPassWordActivityTest extends AppTest {

    private static final String PHONE = "13800000001";

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_forgetpassword);
        ForgetPassWordActivity a = start(ForgetPassWordActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.ed_forgetphone, PHONE);
        click(a, R.id.tv_fgverification_code);
        waitForToast("验证码已发送");
        // The backend keeps the last code sent to each number, which lets the test type the real
        // code later.
        String code = backend.store.lastSms(PHONE);
        // Once a code is sent, the button turns into a countdown label starting at 60 seconds.
        assertEquals("重新获取（60s）", ((TextView) a.findViewById(R.id.tv_fgverification_code)).getText().toString());

        // Picks a code that cannot equal the real one: "2222" when the real code is "1111",
        // otherwise "1111".
        type(a, R.id.ed_forgetyanzheng, code.equals("1111") ? "2222" : "1111");
        type(a, R.id.ed_newpass, "654321");
        type(a, R.id.ed_new_passagain, "654321");
        click(a, R.id.btn_forgetagree);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());

        type(a, R.id.ed_forgetyanzheng, code);
        click(a, R.id.btn_forgetagree);
        waitForToast("密码修改成功");
        // Success closes the screen and leaves the user on the LoginActivity started above.
        assertTrue(a.isFinishing());
        assertEquals("654321", Store.str(backend.store.find("users", "Phone", PHONE), "Password"));

        // the old password no longer logs in, the new one does
        type(login, R.id.ed_loginphone, PHONE);
        // The old password "123456" must now be refused by the server.
        type(login, R.id.ed_loginpassword, "123456");
        click(login, R.id.btn_denglu);
        waitForToast("密码错误");
        loginAs(PHONE, "654321");
        // me() is the logged-in customer id, so it must match the CustomerId of the user row with
        // this phone.
        assertEquals(Store.str(backend.store.find("users", "Phone", PHONE), "CustomerId"), me());
    }

    @Test
    public void emptyFieldsAndDifferentPasswordsAreRefusedBeforeAnyRequest() {
        ForgetPassWordActivity a = start(ForgetPassWordActivity.class, new Intent());
        click(a, R.id.tv_fgverification_code);
        // The two buttons check the phone with different messages, and both checks happen before
        // any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_forgetagree);
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_forgetphone, PHONE);
        type(a, R.id.ed_forgetyanzheng, "1234");
        type(a, R.id.ed_newpass, "654321");
        type(a, R.id.ed_new_passagain, "654322");
        click(a, R.id.btn_forgetagree);
        assertEquals("请保证2次密码一致", ShadowToast.getTextOfLatestToast());
        // The refused attempts must not have reached the store, where the password stays at its
        // starting value.
        assertEquals("123456", Store.str(backend.store.find("users", "Phone", PHONE), "Password"));
    }
}
