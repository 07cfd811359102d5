/*
 * Checks that record screens stay open when their reply is not JSON. For an empty body and then an
 * HTML error page, each listed list screen's endpoint is routed to return that body. The screen is
 * started, its replies are processed, and it must not be finishing. The second test does the same
 * for the meridian detail screen, using a list with no records and an empty raw body.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import backend.Reply;

/** A record list whose reply is empty or an error page (a proxy's) stays open instead of crashing. */
public class HealthRecordRepliesTest extends HealthTest {

    @Test
    public void anEmptyOrNonJsonReplyLeavesTheListOpen() {
        loginAs(ME, "123456");
        Object[][] screens = {
                {"bloodpressure", BloodPressureActivity.class}, {"bloodsugarempty", EntryBloodsSugarActivity.class},
                {"bloodsugaraftmeal", AteXuetangActivity.class}, {"defecation", DefecationConditionActivity.class},
                {"cramp", CrampActivity.class}, {"angina", AnginaActivity.class}, {"cough", CoughActivity.class},
                {"leg", LegActivity.class}, {"rigidbody", MorningStiffnessActivity.class},
                {"carebralinfarction", CerebralActivity.class}, {"amnesia", ForgetfulActivity.class},
                {"immunity", ImmunityActivity.class}, {"colddampness", ColdInbodyActivity.class},
                {"fulujiucheck", FuLuJiuActivity.class}, {"gurecheck", GuReActivity.class},
                {"liangzicheck", LiangZiActivity.class}, {"jingluo", JingLuoActivity.class},
        };
        for (String body : new String[]{"", "<html><body>502 Bad Gateway</body></html>"}) {
            for (Object[] screen : screens) {
                // The path is the fixed prefix plus the table's key, so each key must match the
                // app's request path exactly as it is spelled.
                backend.route("/api/health/getuserhealth" + screen[0],
                        req -> new Reply.Raw(body.getBytes(StandardCharsets.UTF_8), "text/html"));
                @SuppressWarnings("unchecked")
                Activity a = start((Class<? extends Activity>) screen[1], new Intent().putExtra("lasttime", ""));
                repliesHandled();
                assertFalse(screen[0] + " " + body, a.isFinishing());
            }
        }
    }

    @Test
    public void aMeridianCheckWithoutItsRecordStaysOpen() {
        loginAs(ME, "123456");
        // Two replies are tried in turn: a list with no meridian records, then a body with no
        // bytes at all.
        for (Object reply : new Object[]{Reply.list("Jingluos", new JsonArray(), 0), new Reply.Raw(new byte[0], "text/html")}) {
            backend.route("/api/health/getuserhealthjingluobyid", req -> reply);
            Activity a = start(JingLuoDetilsActivity.class, new Intent().putExtra("id", "gone"));
            repliesHandled();
            assertFalse(String.valueOf(reply), a.isFinishing());
        }
    }
}
