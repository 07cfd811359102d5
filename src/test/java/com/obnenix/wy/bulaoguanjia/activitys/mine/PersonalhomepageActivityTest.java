/*
 * Tests the personal homepage, both one's own and another user's, against the test backend's fans,
 * posts and gossipapplies tables. Helpers count active follow rows, find the follow row between
 * two users, read how many moments the list holds, and open another user's page through his
 * profile as the app does. The tests cover counts and tabs, follow and unfollow with their IsShow
 * values, the friendship and chat buttons, a refused follow, a delayed profile reply, and a photo
 * preview gated by the storage permission.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ApplyActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatMessageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.fragments.DataFragment;
import com.obnenix.wy.bulaoguanjia.fragments.ZYShiKeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import backend.Reply;
import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

public class PersonalhomepageActivityTest extends MineBaseTest {

    /** How many active follows the table holds with that customer on the given side. */
    private int follows(String side, String customerId) {
        // A row counts as active when IsShow is "0" or "1". An unfollow leaves "2", so such rows
        // are skipped. The side names the column matched: FansId counts whom the customer follows,
        // and CustomerId counts his fans.
        int count = 0;
        for (JsonObject row : backend.store.where("fans", side, customerId)) {
            count += "0".equals(Store.str(row, "IsShow")) || "1".equals(Store.str(row, "IsShow")) ? 1 : 0;
        }
        return count;
    }

    private JsonObject follow(String fan, String followed) {
        // Returns the first row in which fan follows followed, whatever its IsShow, or null when
        // there is none.
        for (JsonObject row : backend.store.where("fans", "FansId", fan)) {
            if (followed.equals(Store.str(row, "CustomerId"))) {
                return row;
            }
        }
        return null;
    }

    private static int moments(PersonalhomepageActivity a) {
        RecyclerView list = a.findViewById(R.id.zyshikelist);
        // -1 stands for a list not inflated or not yet given an adapter, so a wait for any real
        // count keeps polling.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Another user's homepage, opened from his profile the way the app does. */
    private PersonalhomepageActivity othersPage(String phone) {
        // The homepage starts from the exact intent the profile's header click produced, so the
        // test sees the extras the profile sets.
        PersonalprofileActivity profile = start(PersonalprofileActivity.class, new Intent().putExtra("CustomerId", id(phone)));
        click(profile, R.id.biv_xqheader);
        PersonalhomepageActivity a = start(PersonalhomepageActivity.class, nextStarted());
        // The name and the follow button text both come from replies, so both must be non-empty
        // before the page is returned.
        waitFor("his page", () -> !text(a, R.id.tv_name11).isEmpty() && !text(a, R.id.tv_barguanzhu).isEmpty());
        return a;
    }

    @Test
    public void myPageShowsMyProfileCountsAndTabsAndOpensMyFollowsAndFans() {
        loginAs(WANG, "123456");
        PersonalhomepageActivity a = start(PersonalhomepageActivity.class, new Intent().putExtra("CustomerId", me()));
        waitFor("my page", () -> "王秀兰".equals(text(a, R.id.tv_name11)));
        // The expected counts are computed from the store rather than fixed, so a change to the
        // seed follows does not break the test.
        assertEquals("关注：" + follows("FansId", id(WANG)), text(a, R.id.tv_guanzhu));
        assertEquals("粉丝：" + follows("CustomerId", id(WANG)), text(a, R.id.tv_fensi));
        // On one's own page the follow and chat bar is hidden and the add-post button is shown.
        // The other-user test checks the opposite.
        assertEquals(View.GONE, a.findViewById(R.id.ll_personalbar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_adddongtai).getVisibility());
        waitFor("profile tab", () -> "秀兰".equals(text(a, R.id.tv_datanicheng)));
        assertEquals("北京市朝阳区", text(a, R.id.tv_dataadress));
        assertEquals("女", text(a, R.id.tv_datasex));

        click(a, R.id.ll_shike);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof ZYShiKeFragment);
        // my moments: the public and the private ones
        waitFor("my moments", () -> moments(a) == backend.store.where("posts", "CustomerId", id(WANG)).size());
        click(a, R.id.ll_ziliao);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DataFragment);
        click(a, R.id.tv_guanzhu);
        assertEquals(FocusonActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a, R.id.tv_fensi);
        assertEquals(FansActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anotherUsersPageIsFollowedAndUnfollowedAndOffersFriendship() {
        loginAs(WANG, "123456");
        PersonalhomepageActivity a = othersPage(LI);
        assertEquals("李建国", text(a, R.id.tv_name11));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_personalbar).getVisibility());
        assertEquals("加关注", text(a, R.id.tv_barguanzhu));
        assertEquals("加好友", text(a, R.id.tv_barliaotian));
        waitFor("his profile tab", () -> "建国".equals(text(a, R.id.tv_datanicheng)));
        // The fan count is taken before following. The waits below compare against fans + 1 and
        // then against fans again.
        int fans = follows("CustomerId", id(LI));

        click(a, R.id.ll_barguanzhu);
        waitFor("followed", () -> ("粉丝：" + (fans + 1)).equals(text(a, R.id.tv_fensi)));
        assertEquals("取消关注", text(a, R.id.tv_barguanzhu));
        // Following writes IsShow "1" on the WANG-to-LI row. Unfollowing then sets it to "2", and
        // follow() still finds the row.
        assertEquals("1", Store.str(follow(id(WANG), id(LI)), "IsShow"));

        click(a, R.id.ll_barguanzhu);
        waitForToast("取消关注成功");
        waitFor("unfollowed", () -> ("粉丝：" + fans).equals(text(a, R.id.tv_fensi)));
        assertEquals("加关注", text(a, R.id.tv_barguanzhu));
        assertEquals("2", Store.str(follow(id(WANG), id(LI)), "IsShow"));

        click(a, R.id.ll_barliaotian);
        Intent apply = nextStarted();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(id(LI), apply.getStringExtra("customerId"));

        // Opening ZHAO's page afterwards must leave this screen alone. Its profile tab, reloaded
        // once replies settle, still shows LI's nickname.
        othersPage(ZHAO);
        click(a, R.id.ll_ziliao);
        repliesHandled();
        assertEquals("建国", text(a, R.id.tv_datanicheng));
    }

    @Test
    public void aFollowedUsersMomentsOpenedBeforeHisProfileArrivesIncludeThoseForHisFans() {
        loginAs(WANG, "123456");
        othersPage(LI); // not followed: his page leaves "public only" behind
        // The latch holds the other-user personal-center reply. The moments tab is therefore
        // clicked before ZHAO's profile arrives, and countDown then lets the reply through.
        CountDownLatch held = new CountDownLatch(1);
        backend.hold("/api/personal/getcustomerpersonalcenternotme", held);
        PersonalhomepageActivity a = start(PersonalhomepageActivity.class, new Intent().putExtra("CustomerId", id(ZHAO)));
        click(a, R.id.ll_shike);
        held.countDown();
        // Two moments are expected: the public ones plus those meant for fans. That holds even
        // though the page visited last was an unfollowed user's.
        waitFor("his moments", () -> moments(a) == 2);
    }

    @Test
    public void aRefusedFollowIsNotReportedAsDone() {
        // The follow endpoint is replaced before login so that it answers with an error carrying
        // the message the toast must show.
        backend.route("/api/fans/insertfans", req -> Reply.error("关注失败"));
        loginAs(WANG, "123456");
        PersonalhomepageActivity a = othersPage(LI);
        click(a, R.id.ll_barguanzhu);
        waitForToast("关注失败");
        // The success toast must never have appeared, and the button keeps its follow text.
        assertFalse(ShadowToast.showedToast("关注成功"));
        assertEquals("加关注", text(a, R.id.tv_barguanzhu));
    }

    @Test
    public void aPhotoIsPreviewedOnceTheStoragePermissionIsGranted() {
        loginAs(WANG, "123456");
        PersonalhomepageActivity a = start(PersonalhomepageActivity.class, new Intent().putExtra("CustomerId", me()));
        // The photo layout is built in the test with the screen as its delegate, so a click
        // reaches the screen's own handler.
        BGANinePhotoLayout photos = new BGANinePhotoLayout(a);
        photos.setDelegate(a);
        photos.setData(new ArrayList<>(Arrays.asList(backend.url() + "/files/cover3.png")));
        photos.getChildAt(0).performClick();
        // Without the permission, the click first starts a permission request, identified by its
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The result is fed with the request code the screen used and a one-element array of 0,
        // which is PackageManager.PERMISSION_GRANTED, after the shadow application grants it.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, storage, new int[1]);
        assertEquals(BGAPhotoPreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFriendsPageOpensTheChat() {
        // A gossipapplies row from WANG to ZHAO with ApplyState "1" is inserted before login. The
        // test expects his page then to offer 聊天 instead of 加好友.
        JsonObject friends = new JsonObject();
        friends.addProperty("ID", "g1");
        friends.addProperty("ApplyCustomerID", id(WANG));
        friends.addProperty("BeApplyCustomerID", id(ZHAO));
        friends.addProperty("ApplyReason", "");
        friends.addProperty("ApplyState", "1");
        friends.addProperty("CreateTime", "2024-04-01 10:00:00");
        backend.store.insert("gossipapplies", friends);
        loginAs(WANG, "123456");
        PersonalhomepageActivity a = othersPage(ZHAO);
        waitFor("chat offered", () -> "聊天".equals(text(a, R.id.tv_barliaotian)));
        // a followed user's moments: the public ones and those for his fans
        click(a, R.id.ll_shike);
        waitFor("his moments", () -> moments(a) == 2);
        click(a, R.id.ll_barliaotian);
        Intent chat = nextStarted();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must be keyed by ZHAO's id in the usename extra and titled with the name the
        // page shows.
        assertEquals(id(ZHAO), chat.getStringExtra("usename"));
        assertEquals(text(a, R.id.tv_name11), chat.getStringExtra("title"));
    }
}
