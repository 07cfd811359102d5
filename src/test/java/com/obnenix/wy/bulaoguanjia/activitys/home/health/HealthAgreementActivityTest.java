/*
 * Checks the sleep privacy-policy screen. It loads the policy page into its WebView. Agreeing
 * writes 1 under ISJKXIEYI in the JKXIEYI preferences and finishes the screen. Declining finishes
 * it without writing, so reading the value back returns the default 99. After agreeing, the hub's
 * sleep entry starts NewSleepHealthActivity rather than the agreement screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.NewSleepHealthActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;

import java.time.Duration;

/** The sleep device's privacy policy: agreeing stores the consent and the sleep entry leads on. */
public class HealthAgreementActivityTest extends HealthTest {

    @Test
    public void agreeingStoresTheConsentAndTheSleepEntryThenOpensTheDashboard() {
        loginAs(ME, "123456");
        HealthAgreementActivity a = start(HealthAgreementActivity.class, new Intent());
        assertEquals("http://www.agreement.example:8102/HealthPrivacyAgreement.html",
                shadowOf((WebView) a.findViewById(R.id.web_healthxieyi)).getLastLoadedUrl());
        click(a, R.id.ll_agreejkxy);
        assertEquals(1, SharedPrefsUtil.getValue(a, "JKXIEYI", "ISJKXIEYI", 99));
        // The screen is expected to be finishing only after 200 ms of the main looper's posted
        // work has run, not at the moment of the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(a.isFinishing());

        MyHealthActivity hub = start(MyHealthActivity.class, new Intent());
        click(hub, R.id.rl_sleephealth);
        assertEquals(NewSleepHealthActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningLeavesWithoutConsent() {
        loginAs(ME, "123456");
        HealthAgreementActivity a = start(HealthAgreementActivity.class, new Intent());
        click(a, R.id.ll_disagreejkxy);
        assertTrue(a.isFinishing());
        assertEquals(99, SharedPrefsUtil.getValue(a, "JKXIEYI", "ISJKXIEYI", 99));
    }
}
