/*
 * Checks the 我的 tab of MainActivity for the seeded WANG user. The name and signature come from the
 * backend, each entry row starts its own screen, and the profile is loaded again when the activity
 * resumes after the store changes. Both tests log in first, then open the tab.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MyQRcodeActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.UserFeedbackActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.appointment.ComplaintActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.EditProfileActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MineBaseTest;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MyContactsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MyContractActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.OrderActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalhomepageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalitySignatureActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PhotoSelectActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineFragmentTest extends MineBaseTest {

    @Test
    public void showsTheProfileAndOpensEachEntry() {
        loginAs(WANG, "123456");
        MainActivity main = openTab(R.id.ll_mine);
        waitFor("profile", () -> "王秀兰".equals(text(main, R.id.tv_minename)));
        assertEquals("每天都要开开心心", text(main, R.id.tv_mineqianming));

        click(main, R.id.ll_mineheader);
        Intent home = nextStarted();
        assertEquals(PersonalhomepageActivity.class.getName(), home.getComponent().getClassName());
        // The header passes the logged-in user's CustomerId, so the homepage opens for that user.
        assertEquals(id(WANG), home.getStringExtra("CustomerId"));
        // rows and screens are parallel arrays: the view at index i must start the activity at
        // index i, so both must change together.
        int[] rows = {R.id.biv_mineheader, R.id.tv_mineqianming, R.id.ll_mineorder, R.id.ll_minecontract, R.id.ll_minecontacts, R.id.ll_mineqrcode,
                R.id.ll_mineeditprofile, R.id.ll_minefeedback, R.id.ll_minecomplaint, R.id.ll_mineset};
        Class<?>[] screens = {PhotoSelectActivity.class, PersonalitySignatureActivity.class, OrderActivity.class, MyContractActivity.class, MyContactsActivity.class, MyQRcodeActivity.class,
                EditProfileActivity.class, UserFeedbackActivity.class, ComplaintActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void theProfileIsLoadedAgainOnReturn() {
        loginAs(WANG, "123456");
        // Built through a controller rather than start, so the same activity can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        // Gets past the first-use guide before switching tabs, as openFeed does.
        click(main, R.id.iv_healthknow);
        click(main, R.id.ll_mine);
        waitFor("profile", () -> "每天都要开开心心".equals(text(main, R.id.tv_mineqianming)));
        // the signature is changed on another screen; the user comes back
        backend.store.find("users", "Phone", WANG).addProperty("PersonSignature", "新的签名");
        // The store changed while the activity was shown, so the new signature can only come from
        // the reload that pause and resume trigger.
        controller.pause().resume();
        waitFor("the new signature", () -> "新的签名".equals(text(main, R.id.tv_mineqianming)));
    }
}
