/*
 * Covers LoginActivity's first-use overlays and its input checks. On first use an activation
 * overlay shows, then a login overlay, then the normal layout. Dismissing the overlays stores "11"
 * under YDLOGIN, so later opens skip them. The normal layout swaps the login and activation
 * fragments in R.id.framelayout. The validation test checks that each missing or bad field is
 * refused locally and that a wrong password is refused by the server without storing a token or
 * starting another screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.ActivationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.Loginfragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void firstUseOverlaysThenTheLoginAndActivationTabs() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        // The first overlay covers the screen, and the normal layout stays hidden until both
        // overlays are dismissed in order.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_jihuo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_zhengchang).getVisibility());
        click(a, R.id.iv_jihuoknow);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_jihuo).getVisibility());
        click(a, R.id.iv_loginknow);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zhengchang).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_login).getVisibility());
        // This stored "11" is what the later open reads to skip the overlays.
        assertEquals("11", SharedPrefsUtil.getValue(a, "YDLOGIN", "ISYDLOGIN", ""));
        assertEquals(Loginfragment.class, shown(a));

        click(a, R.id.btn_activation);
        assertEquals(ActivationFragment.class, shown(a));
        click(a, R.id.btn_login);
        assertEquals(Loginfragment.class, shown(a));

        // turned (recreated), the screen shows one login form, not a new one over the restored one
        LoginActivity turned = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());

        // the next time the login screen opens without the overlays
        LoginActivity again = start(LoginActivity.class, new Intent());
        // The same activity class opened again reads the stored flag and starts directly in the
        // normal layout.
        assertEquals(View.GONE, again.findViewById(R.id.rl_jihuo).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_zhengchang).getVisibility());
    }

    @Test
    public void emptyFieldsABadNumberAndAWrongPasswordAreRefused() {
        LoginActivity a = start(LoginActivity.class, new Intent());
        click(a, R.id.btn_denglu);
        // Each check runs before any request and shows its toast synchronously, so the latest
        // toast is read without waiting.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_loginphone, "12800000001");
        click(a, R.id.btn_denglu);
        // A number that is eleven digits but starts with 12 fails the format check.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_loginphone, "13800000001");
        click(a, R.id.btn_denglu);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_loginpassword, "654321");
        click(a, R.id.btn_denglu);
        waitForToast("密码错误");
        assertFalse(a.isFinishing());
        // A refused login stores no token (the key reads back as empty) and starts no other
        // activity.
        assertEquals("", SharedPrefsUtil.getValue(a, "TOKEN", "ISTOKEN", ""));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static Class<?> shown(LoginActivity a) {
        // Reads the fragment currently in R.id.framelayout; this throws if no fragment is attached
        // there.
        return a.getSupportFragmentManager().findFragmentById(R.id.framelayout).getClass();
    }
}
