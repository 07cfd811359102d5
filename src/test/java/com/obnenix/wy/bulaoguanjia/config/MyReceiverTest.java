/*
 * Checks the push side of the app. Opening MainActivity while logged in must write the user's
 * alias (the customer id with dashes turned to underscores) into the "jpush" preferences and leave
 * "stopped" false. A NOTIFICATION_OPENED broadcast whose extras say type "1" must open
 * ClubDetailsActivity for the group named in "from". Other types must start nothing. Broadcasts
 * are delivered only when the main looper runs, so opened() idles it after sending.
 */
package com.obnenix.wy.bulaoguanjia.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Push: the main screen registers the user's alias; an opened club notification opens that club. */
public class MyReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenSetsTheAliasFromTheLogin() {
        loginAs("13800000001", "123456");
        // "11" is the value the health overlay's dismissal stores, so MainActivity opens straight
        // to its normal layout.
        SharedPrefsUtil.putValue(app, "YDHOME", "ISYDHOME", "11");
        start(MainActivity.class, new Intent());
        // what the push stand-in keeps
        assertEquals(me().replace('-', '_'), app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        // The id does contain a dash, so the replacement above is actually exercised.
        assertTrue(me().contains("-"));
        assertFalse(app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("stopped", true));
    }

    @Test
    public void anOpenedClubNotificationOpensTheClub() {
        opened("{\"type\":\"2\",\"from\":\"g2\"}");
        // Type "2" is not a club notification, so nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        opened("{\"type\":\"1\",\"from\":\"g2\"}");
        Intent club = shadowOf(app).getNextStartedActivity();
        assertEquals(ClubDetailsActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("g2", club.getStringExtra("groupid"));
        // The activity is started from a receiver rather than from an activity, so NEW_TASK must
        // be set.
        assertTrue((club.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Sends the broadcast the push client sends when the user taps a notification. */
    private void opened(String extras) {
        // The package is set so the broadcast reaches only this app's receiver, and the JSON
        // extras carry the type and the group id.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "社团通知")
                .putExtra("cn.jpush.android.EXTRA", extras));
        // Idling the main looper delivers the broadcast before the test checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
