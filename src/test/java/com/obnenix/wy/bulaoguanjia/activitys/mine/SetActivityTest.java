/*
 * Drives the settings screen (SetActivity) under Robolectric, logged in through the MineBaseTest
 * helpers. The tests check three things: each row opens its own screen, the cache row shows the
 * cache size and empties the cache only when the dialog is confirmed, and logout clears the stored
 * login. The logout test starts SplashActivity before and after logging out, so it checks that the
 * launcher's choice of screen follows the stored login.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.SplashActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class SetActivityTest extends MineBaseTest {

    @Test
    public void eachRowOpensItsScreen() {
        loginAs(WANG, "123456");
        SetActivity a = start(SetActivity.class, new Intent());
        // rows and screens are parallel arrays, so entry i of one pairs with entry i of the other;
        // nextStarted() yields the started intents in order, one per click.
        int[] rows = {R.id.ll_textsize, R.id.ll_congzhi, R.id.ll_tixing, R.id.ll_aboutus};
        Class<?>[] screens = {SetTextSizeActivity.class, ResetPasswordActivity.class, MessageRemindingActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenZero() throws Exception {
        loginAs(WANG, "123456");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Emptying the cache first makes the shown size count only the file written below.
        for (File f : cache.listFiles()) {
            f.delete();
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        SetActivity a = start(SetActivity.class, new Intent());
        // 2048 bytes divided by 1024 gives 2, shown with two decimals as "2.00KB".
        assertEquals("2.00KB", text(a, R.id.tv_nowhuancun));

        click(a, R.id.ll_clearhuancun);
        // Cancelling the dialog must leave the file in place; only the confirm button below
        // deletes it.
        clickInDialog(R.id.ll_aldqvxiao);
        assertTrue(new File(cache, "pictures.tmp").exists());
        click(a, R.id.ll_clearhuancun);
        clickInDialog(R.id.ll_aldqueren);
        // After a confirmed clear the label reads "0K", which is a different format from the
        // "2.00KB" shown before.
        assertEquals("0K", text(a, R.id.tv_nowhuancun));
        assertFalse(new File(cache, "pictures.tmp").exists());
    }

    @Test
    public void loggingOutForgetsTheLoginAndTheLauncherThenGoesToLogin() {
        loginAs(WANG, "123456");
        Application app = RuntimeEnvironment.getApplication();
        // ISSTART false means the first start has already happened, so SplashActivity picks
        // between main and login instead of sending the user to the guide.
        SharedPrefsUtil.putValue(app, "STARTPAGE", "ISSTART", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The short class name can carry a package prefix, and the regex strips everything up to
        // the last dot.
        assertEquals("a logged-in start goes to the main screen", "MainActivity", nextStarted().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        SetActivity a = start(SetActivity.class, new Intent());
        click(a, R.id.btn_tuichulogin);
        clickInDialog(R.id.ll_aldqueren);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so logout must add NEW_TASK and CLEAR_TASK together and
        // nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", SharedPrefsUtil.getValue(app, "USERNAME", "ISUSERNAME", ""));
        assertEquals("", SharedPrefsUtil.getValue(app, "USERPASSWORD", "ISUSERPASSWORD", ""));
        // Logout must leave this value at 99; a missing key would read as the default 0 and fail.
        assertEquals(99, SharedPrefsUtil.getValue(app, "JKXIEYI", "ISJKXIEYI", 0));

        // With the login cleared, the same launcher now leads to LoginActivity instead of the main
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
