/*
 * Follows the caregiver path: from the login screen's management link to ManagementActivity, whose
 * sign-in checks the "admins" table and then opens CustodyBackstageActivity on the admin's
 * SignAdminUrl. The backstage title button leads to the password change screen. That screen
 * refuses mismatched new passwords locally and a wrong old password from the server, and on
 * success returns to a cleared LoginActivity. The test then checks that only the new password
 * signs in.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The caregiver sign-in to the sleep-monitoring backstage and its password change. */
public class ManagementActivityTest extends AppTest {

    /**
     * Opens the management screen the way a user does, through the link on LoginActivity, so the
     * test uses the intent that link actually builds.
     */
    private ManagementActivity open() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_guanlilogin);
        return start(ManagementActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Signs in as "admin" and returns the intent that a successful sign-in starts, waiting until
     * the screen finishes itself.
     */
    private Intent signIn(ManagementActivity a, String password) {
        type(a, R.id.gl_usename, "admin");
        type(a, R.id.gl_password, password);
        click(a, R.id.iv_gllogin);
        // The screen finishes only after a successful sign-in, so a wrong password would keep this
        // wait going until it fails.
        waitFor("caregiver login", a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void signsInToTheBackstageAndChangesThePassword() {
        Intent backstage = signIn(open(), "123456");
        String url = Store.str(backend.store.find("admins", "UserName", "admin"), "SignAdminUrl");
        // The backstage URL is passed in the "guanliurl" extra, taken from the admin's row.
        assertEquals(url, backstage.getStringExtra("guanliurl"));
        CustodyBackstageActivity backstagePage = start(CustodyBackstageActivity.class, backstage);
        assertEquals(url, shadowOf((WebView) backstagePage.findViewById(R.id.jhht_web)).getLastLoadedUrl());
        assertEquals("睡眠监护后台", ((TextView) backstagePage.findViewById(R.id.title_text)).getText().toString());

        click(backstagePage, R.id.title_rightIco);
        CustodyUpdatapasswordActivity passwordPage = start(CustodyUpdatapasswordActivity.class, shadowOf(backstagePage).getNextStartedActivity());
        type(passwordPage, R.id.et_jiupassword1, "111111");
        type(passwordPage, R.id.et_newpassword1, "654321");
        type(passwordPage, R.id.et_aginpassword1, "654320");
        click(passwordPage, R.id.btn_confirm1);
        // The mismatch check runs before any request, so its toast is already showing.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(passwordPage, R.id.et_aginpassword1, "654321");
        click(passwordPage, R.id.btn_confirm1);
        // The old password is checked by the server, hence the wait.
        waitForToast("旧密码错误");
        type(passwordPage, R.id.et_jiupassword1, "123456");
        click(passwordPage, R.id.btn_confirm1);
        waitForToast("修改成功");
        Intent login = shadowOf(passwordPage).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked here, so other flags may be set as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        ManagementActivity again = open();
        type(again, R.id.gl_usename, "admin");
        type(again, R.id.gl_password, "123456");
        click(again, R.id.iv_gllogin);
        // After the change, the old password is refused and the screen stays open.
        waitForToast("用户名或密码错误");
        assertFalse(again.isFinishing());
        // signIn reuses the same screen after the failed attempt, overwriting both fields.
        assertEquals(url, signIn(again, "654321").getStringExtra("guanliurl"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        ManagementActivity a = open();
        // The username is checked before the password, and neither check sends a request.
        click(a, R.id.iv_gllogin);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.gl_usename, "admin");
        click(a, R.id.iv_gllogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
