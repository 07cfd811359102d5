/*
 * Checks that the basic health screen fills every field from the logged-in user's check-in
 * assessment, and that closing the screen before that reply arrives does not crash.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

/** Basic health information: the check-in assessment of the logged-in user. */
public class BaseHealthMessageActivityTest extends HealthTest {

    @Test
    public void showsTheAssessment() {
        loginAs(ME, "123456");
        BaseHealthMessageActivity a = start(BaseHealthMessageActivity.class, new Intent());
        // The assessment arrives asynchronously, so the test first polls for the name field. Once
        // that field is filled, the other fields are read without waiting.
        waitFor("the assessment", () -> "王秀兰".equals(text(a, R.id.basename)));
        assertEquals("女", text(a, R.id.basesex));
        assertEquals("72", text(a, R.id.baseage));
        assertEquals("(有)", text(a, R.id.basenaogeng));
        assertEquals("(无)", text(a, R.id.basexueshuan));
        assertEquals("(有)", text(a, R.id.basetangxiao));
        assertEquals("青霉素", text(a, R.id.baseyaopin));
        assertEquals("2015年阑尾切除", text(a, R.id.basebscontext));
    }

    @Test
    public void leavingBeforeTheAssessmentArrivesIsNoCrash() {
        loginAs(ME, "123456");
        leaveBeforeTheReply("/api/health/getuserhealthcheckinassessment", BaseHealthMessageActivity.class, new Intent());
    }

}
