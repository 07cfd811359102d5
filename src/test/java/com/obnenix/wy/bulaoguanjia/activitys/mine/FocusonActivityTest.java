/*
 * Checks the list of users whom the logged-in WANG follows. It waits for the list to load and
 * expects two rows. Clicking the header of a followed user's row opens that user's profile.
 * Unfollowing him sets the seed follow row's IsShow to "2" and leaves ZHAO as the only row.
 * Unfollowing ZHAO swaps the list for the empty view.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;

import org.junit.Test;

import backend.Store;

public class FocusonActivityTest extends MineBaseTest {

    @Test
    public void listsWhomIFollowAndUnfollows() {
        loginAs(WANG, "123456");
        // The seed row fs4 is fetched once and kept. The IsShow check after the unfollow reads
        // this same object, so the test only passes if the store changes that row in place.
        JsonObject toChen = backend.store.find("fans", "ID", "fs4");
        String chen = Store.str(toChen, "CustomerId");
        FocusonActivity a = start(FocusonActivity.class, new Intent());
        ListView list = a.findViewById(R.id.focusonlistview);
        waitFor("follows", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        FansActivityTest.clickIn(list, FansActivityTest.rowOf(list, chen, false), R.id.it_fouconheader);
        Intent profile = nextStarted();
        assertEquals(PersonalprofileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(chen, profile.getStringExtra("CustomerId"));

        FansActivityTest.clickIn(list, FansActivityTest.rowOf(list, chen, false), R.id.it_isguanzhu);
        waitForToast("取消关注成功");
        waitFor("one follow left", () -> list.getAdapter().getCount() == 1);
        assertEquals("2", Store.str(toChen, "IsShow"));
        assertEquals(id(ZHAO), FansActivityTest.item(list, 0).getCustomerId());

        FansActivityTest.clickIn(list, 0, R.id.it_isguanzhu);
        waitFor("no follows left", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
