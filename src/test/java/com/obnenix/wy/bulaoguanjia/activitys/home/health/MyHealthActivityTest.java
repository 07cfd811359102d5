/*
 * Checks the health hub for three users. The full-access user sees the one-time guide, dismisses
 * it and then gets the entries. A user without the role gets only a customer-service dialog, which
 * can start a call or close the hub. A user who passes the hub but lacks the basic and physical
 * roles is stopped by a dialog on each of those two screens.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The health archive hub and the role gates of the hub and its two record screens. */
public class MyHealthActivityTest extends HealthTest {

    @Test
    public void firstVisitShowsTheGuideOnceAndEachEntryOpensItsScreen() {
        loginAs(ME, "123456");
        MyHealthActivity a = start(MyHealthActivity.class, new Intent());
        // No alert dialog means this user passes the hub's role check.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_sleep).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_healthzhengchang).getVisibility());
        // Dismissing the guide stores 11 under ISYDHEALTH in the YDHEALTH preferences. A later
        // start of the hub then skips the guide and shows the entries.
        click(a, R.id.iv_sleepknow);
        assertEquals(View.GONE, a.findViewById(R.id.rl_sleep).getVisibility());
        assertEquals("11", SharedPrefsUtil.getValue(a, "YDHEALTH", "ISYDHEALTH", ""));

        MyHealthActivity again = start(MyHealthActivity.class, new Intent());
        assertEquals(View.GONE, again.findViewById(R.id.rl_sleep).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_healthzhengchang).getVisibility());
        assertOpens(again, R.id.rl_basemessage, BaseHealthMessageActivity.class);
        assertOpens(again, R.id.rl_tizhihealth, PhysicalhealthActivity.class);
        // No consent has been stored in this test, so the sleep entry opens the agreement screen
        // rather than the sleep dashboard.
        assertOpens(again, R.id.rl_sleephealth, HealthAgreementActivity.class);
    }

    @Test
    public void withoutTheRoleTheHubOnlyOffersCustomerService() {
        loginAs("13800000002", "123456");
        MyHealthActivity a = start(MyHealthActivity.class, new Intent());
        // windowWith throws unless some window shows this message, so finding the window is itself
        // the check.
        View dialog = windowWith("您尚未开通该功能，如需开通请联系客服");
        // CALL_PHONE is granted before the tap so that confirming starts an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.ll_aldqueren).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        dialog.findViewById(R.id.ll_aldqvxiao).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void basicAndPhysicalHealthAskForTheirOwnRoles() {
        loginAs("13800000005", "123456");
        MyHealthActivity hub = start(MyHealthActivity.class, new Intent());
        // This user passes the hub's own check, but not the separate checks of the two screens
        // below.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        for (Class<? extends Activity> gated : new Class[]{BaseHealthMessageActivity.class, PhysicalhealthActivity.class}) {
            Activity a = start(gated, new Intent());
            View dialog = windowWith("您尚未开通该功能");
            dialog.findViewById(R.id.ll_aldqvxiao).performClick();
            assertTrue(gated.getSimpleName(), a.isFinishing());
        }
    }

    private static void assertOpens(Activity a, int id, Class<?> screen) {
        click(a, id);
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
