/*
 * Checks a user's fans list: whether each fan is followed back, following back and unfollowing
 * with the row's follow button, and opening a fan's profile from the row's header image. The
 * static helpers read list items through the adapter and click a view in a freshly built row view.
 * rowOf finds rows by customer id, so the checks do not depend on row order. follow reads the
 * backend's fans table to confirm that each change was stored.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.FocusonBean;

import org.junit.Test;

import backend.Store;

public class FansActivityTest extends MineBaseTest {

    /**
     * Login number of one more user, passed to id() like the other login constants.
     */
    static final String LIU = "13800000005";

    static FocusonBean.ResultValueBean.CustomerFansMobilesBean item(ListView list, int i) {
        // The cast requires the adapter to hold fans items; any other item type fails with
        // ClassCastException.
        return (FocusonBean.ResultValueBean.CustomerFansMobilesBean) list.getAdapter().getItem(i);
    }

    /** The row of the list whose field (FansId or CustomerId) is that customer. */
    static int rowOf(ListView list, String customerId, boolean fan) {
        // Searches by FansId when fan is true and by CustomerId otherwise; a missing customer
        // fails the test instead of returning -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (customerId.equals(fan ? item(list, i).getFansId() : item(list, i).getCustomerId())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + customerId);
    }

    static void clickIn(ListView list, int row, int id) {
        // Builds the row view afresh from the adapter rather than using one on screen, so the
        // click works whatever the list has laid out.
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
    }

    JsonObject follow(String fan, String followed) {
        // Scans the rows whose FansId is the follower for the one naming the followed customer;
        // returns null when there is none.
        for (JsonObject row : backend.store.where("fans", "FansId", fan)) {
            if (followed.equals(Store.str(row, "CustomerId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void myFansAreFollowedBackAndUnfollowed() {
        loginAs(WANG, "123456");
        FansActivity a = start(FansActivity.class, new Intent());
        ListView list = a.findViewById(R.id.fanslistview);
        waitFor("fans", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // The two fans start in different states, -1 and 1, so both following back and unfollowing
        // can be tried.
        assertEquals("-1", item(list, rowOf(list, id(LIU), true)).getFollowToFans());
        assertEquals("1", item(list, rowOf(list, id(ZHAO), true)).getFollowToFans());

        clickIn(list, rowOf(list, id(LIU), true), R.id.it_isguanzhu);
        waitForToast("关注成功");
        // rowOf runs again inside the wait because the list may be reloaded and reordered after
        // the reply.
        waitFor("followed back", () -> "1".equals(item(list, rowOf(list, id(LIU), true)).getFollowToFans()));
        // The stored follow row's IsShow matches the new FollowToFans value.
        assertEquals("1", Store.str(follow(id(WANG), id(LIU)), "IsShow"));

        clickIn(list, rowOf(list, id(ZHAO), true), R.id.it_isguanzhu);
        waitForToast("取消关注成功");
        waitFor("unfollowed", () -> "2".equals(item(list, rowOf(list, id(ZHAO), true)).getFollowToFans()));
        assertEquals("2", Store.str(follow(id(WANG), id(ZHAO)), "IsShow"));

        clickIn(list, rowOf(list, id(LIU), true), R.id.it_fouconheader);
        Intent profile = nextStarted();
        assertEquals(PersonalprofileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(LIU), profile.getStringExtra("CustomerId"));
    }

    @Test
    public void aUserWithoutFansSeesTheEmptyView() {
        loginAs(LI, "123456");
        FansActivity a = start(FansActivity.class, new Intent());
        // A user with no fans gets the empty layout shown.
        waitFor("empty view", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
    }
}
