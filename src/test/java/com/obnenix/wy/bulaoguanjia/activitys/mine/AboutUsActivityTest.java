/*
 * Clicks the about screen's privacy, user-agreement and profile entries in turn, checking each
 * started activity by class name. It then starts the profile screen with the intent it received
 * and checks the page its web view loaded.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.PrivacyProtocolActivity;
import com.obnenix.wy.bulaoguanjia.activitys.startup.UserAgreementActivity;

import org.junit.Test;

public class AboutUsActivityTest extends MineBaseTest {

    @Test
    public void opensThePrivacyAndUserAgreementsAndTheCompanyProfile() {
        AboutUsActivity a = start(AboutUsActivity.class, new Intent());
        click(a, R.id.tv_usyinsixieyi);
        assertEquals(PrivacyProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a, R.id.tv_ususerxieyi);
        assertEquals(UserAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a, R.id.ll_aboutjianjie);
        Intent profile = nextStarted();
        assertEquals(CompanyProfileActivity.class.getName(), profile.getComponent().getClassName());

        // Starting with the intent from the click, not a new one, checks that the profile screen
        // works with what the about screen sends.
        CompanyProfileActivity company = start(CompanyProfileActivity.class, profile);
        assertEquals("http://www.resort-info.example:8102/About.html", shadowOf((WebView) company.findViewById(R.id.wb_company)).getLastLoadedUrl());
    }
}
