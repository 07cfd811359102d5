/*
 * Checks the physical-health hub's three tabs against the stored records. The full-access user
 * gets 14 routine, 9 disease and 7 conditioning rows with the expected leading texts. A user
 * without records sees bare names, and those rows open nothing. Leaving the hub while the routine
 * and disease replies are held back does not crash.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import backend.Reply;

/** Physical health: its three tabs list the latest record of every kind. */
public class PhysicalhealthActivityTest extends HealthTest {

    @Test
    public void eachTabListsTheLatestRecordOfEveryKind() {
        loginAs(ME, "123456");
        PhysicalhealthActivity a = start(PhysicalhealthActivity.class, new Intent());
        AdapterView<?> routine = a.findViewById(R.id.lv_changgui);
        // row() joins the visible non-empty texts, each followed by a space, which is why the
        // expected prefixes end in spaces.
        waitFor("the routine checks", () -> rows(routine) == 14);
        assertTrue(row(routine, 0), row(routine, 0).startsWith("血压 132/84 毫米汞柱 "));
        assertTrue(row(routine, 3), row(routine, 3).startsWith("睡眠 7 小时 30 分 "));
        assertTrue(row(routine, 13), row(routine, 13).startsWith("脊柱调衡 12 度 "));

        click(a, R.id.ll_jibing);
        AdapterView<?> diseases = a.findViewById(R.id.lv_jibing);
        waitFor("the diseases", () -> rows(diseases) == 9);
        assertTrue(row(diseases, 8), row(diseases, 8).startsWith("身体寒湿 3 级 " + monthAgo(0)));

        click(a, R.id.ll_tiaoli);
        AdapterView<?> conditioning = a.findViewById(R.id.it_tiaoli);
        waitFor("the conditioning", () -> rows(conditioning) == 7);
        assertTrue(row(conditioning, 6), row(conditioning, 6).startsWith("检查后总结 " + monthAgo(0)));
    }

    @Test
    public void aKindWithoutRecordsShowsItsNameOnlyAndOpensNothing() {
        loginAs("13800000004", "123456");
        PhysicalhealthActivity a = start(PhysicalhealthActivity.class, new Intent());
        AdapterView<?> routine = a.findViewById(R.id.lv_changgui);
        waitFor("the routine checks", () -> rows(routine) == 14);
        // A kind without records leaves all its other fields empty, so the whole row is just its
        // name and one space.
        assertEquals("空腹血糖 ", row(routine, 1));
        routine.performItemClick(null, 1, 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        routine.performItemClick(null, 0, 0);
        assertEquals(BloodPressureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheRoutineOrDiseasesTabBeforeItsReplyIsNoCrash() {
        // Both routes block on this latch, so neither reply can arrive before the test has clicked
        // through to the conditioning tab. Counting down releases them, and repliesHandled lets
        // them be processed after the tabs they belong to were left.
        CountDownLatch left = new CountDownLatch(1);
        for (String path : new String[]{"/api/health/getuserhealthreoutine", "/api/health/getuserhealthdisease"}) {
            backend.route(path, req -> {
                left.await();
                return Reply.empty();
            });
        }
        PhysicalhealthActivity a = start(PhysicalhealthActivity.class, new Intent());
        click(a, R.id.ll_jibing);
        click(a, R.id.ll_tiaoli);
        left.countDown();
        repliesHandled();
    }
}
