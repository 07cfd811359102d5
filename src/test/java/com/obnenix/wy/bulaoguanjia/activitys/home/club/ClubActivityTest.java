/*
 * Robolectric tests for the club directory, which shows one tab per club type through a ViewPager
 * of ClubTypeFragment pages, and for creating a club and listing one's own clubs. The page and
 * clubsOfTab helpers read a tab's list from the fragment the pager registered and return nothing
 * until it exists, so waits can poll them. Tests cover refreshes that overlap or outlive the
 * screen, the creation form's result flowing back to the directory, and the created and joined
 * tabs of the user's club screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubTypeFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import backend.Store;

public class ClubActivityTest extends ClubBaseTest {

    /** The page shown under a tab (after a reload the pager keeps the fragment it made first). */
    private static Fragment page(ClubActivity a, int tab) {
        // FragmentPagerAdapter registers each page under the tag android:switcher:<pager
        // id>:<position>, so the page is found without going through the adapter.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_shetuan + ":" + tab);
    }

    private List<String> clubsOfTab(ClubActivity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewpager_shetuan);
        // Selecting the tab makes the pager create that page if it has not done so yet.
        pager.setCurrentItem(tab);
        Fragment page = page(a, tab);
        // A page not made yet, or without a view, yields an empty list so polling waits keep
        // going.
        return page == null || page.getView() == null ? Arrays.asList() : rows(page.getView().findViewById(R.id.listview_club));
    }

    @Test
    public void listsTheClubsOfEachTypeUnderItsTab() {
        loginAs(WANG, "123456");
        ClubActivity a = start(ClubActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tab_shetuan);
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("运动健身", tabs.getTabAt(0).getText().toString());
        assertEquals("文艺娱乐", tabs.getTabAt(1).getText().toString());
        waitFor("clubs", () -> !clubsOfTab(a, 1).isEmpty());
        // Each row reads as the club name followed by its member count and the joined suffix.
        assertEquals(Arrays.asList("金秋合唱团 2人已加入 ", "夕阳红广场舞队 1人已加入 "), clubsOfTab(a, 1));

        ((ClubTypeFragment) page(a, 1)).setClubListRefresh();
        repliesHandled();
        assertEquals(Arrays.asList("金秋合唱团 2人已加入 ", "夕阳红广场舞队 1人已加入 "), clubsOfTab(a, 1));

        // two refreshes under way together: the last row shown still opens its own club
        ((ClubTypeFragment) page(a, 1)).setClubListRefresh();
        ((ClubTypeFragment) page(a, 1)).setClubListRefresh();
        repliesHandled();
        List<String> shown = clubsOfTab(a, 1);
        // The row clicked is the last one shown after both refreshes; its Intent must name g3, the
        // club that row displays.
        clickRow(page(a, 1).getView().findViewById(R.id.listview_club), shown.size() - 1);
        assertEquals("夕阳红广场舞队 1人已加入 ", shown.get(shown.size() - 1));
        assertEquals("g3", nextStarted().getStringExtra("groupid"));
    }

    @Test
    public void refreshingOrLeavingBeforeTheClubsArriveIsNoCrash() {
        loginAs(WANG, "123456");
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default uncaught-exception handler is swapped for one that records the throwable, so
        // a crash on any thread lands in crash; the old handler is put back before the assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        CountDownLatch held = new CountDownLatch(1);
        // Replies on the group-list path wait on this latch, which is released only after the
        // screen is destroyed.
        backend.hold("/api/group/getgroup", held);
        ActivityController<ClubActivity> controller = Robolectric.buildActivity(ClubActivity.class, new Intent()).setup();
        waitFor("the first page", () -> page(controller.get(), 0) != null);
        ((ClubTypeFragment) page(controller.get(), 0)).setClubListRefresh();
        // The refresh is issued, then the activity goes through pause, stop and destroy while its
        // requests are still unanswered.
        controller.pause().stop().destroy();
        held.countDown();
        repliesHandled();
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash.get());
    }

    @Test
    public void aCreatedClubListsUnderItsTypeWithItsCreatorAsChief() {
        loginAs(WANG, "123456");
        ClubActivity a = start(ClubActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tab_shetuan);
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        click(a, R.id.ic_addclub);
        Intent create = nextStarted();
        assertEquals(CreateClubActivity.class.getName(), create.getComponent().getClassName());

        CreateClubActivity form = start(CreateClubActivity.class, create);
        TagFlowLayout types = form.findViewById(R.id.id_edflowlayout);
        waitFor("types", () -> types.getChildCount() == 3);
        type(form, R.id.ed_clubnameedit, "门球队");
        type(form, R.id.ed_clubdetailedit, "周末打门球");
        type(form, R.id.ed_createmannum, "20");
        click(form, R.id.btn_editwancheng);
        // A club type is required: submitting without one gives the choose-category toast.
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        types.getChildAt(0).performClick();
        click(form, R.id.btn_editwancheng);
        waitForToast("创建成功");
        assertTrue(form.isFinishing());
        // The form finishes with result code 6; feeding that code back to the directory with the
        // same Intent makes the first tab list the new club with one member.
        assertEquals(6, shadowOf(form).getResultCode());

        JsonObject club = backend.store.find("clubs", "GroupName", "门球队");
        assertEquals(me(), Store.str(club, "GroupChief"));
        // The creator is stored as chief and as a member with AuditState 1.
        assertEquals("1", Store.str(member(Store.str(club, "ID"), WANG), "AuditState"));
        shadowOf(a).receiveResult(create, 6, null);
        waitFor("the new club", () -> clubsOfTab(a, 0).contains("门球队 1人已加入 "));
    }

    @Test
    public void myCreatedAndJoinedClubsListOnTheirTabs() {
        loginAs(WANG, "123456");
        ClubActivity a = start(ClubActivity.class, new Intent());
        click(a, R.id.iv_clubzhuye);
        JoinClubActivity myClubs = start(JoinClubActivity.class, nextStarted());
        ViewPager pager = myClubs.findViewById(R.id.viewpager_joinclub);
        ListView created = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.lv_createjoinclub);
        ListView joined = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lv_createjoinclub);
        waitFor("lists", () -> !rows(created).isEmpty() && !rows(joined).isEmpty());
        // The created tab shows each club's name, count, type and description in one row.
        assertEquals(Arrays.asList("金秋合唱团 2人 文艺娱乐 每周三下午在社区活动室排练老歌。 "), rows(created));
        assertEquals(1, rows(joined).size());
        assertTrue(rows(joined).get(0).startsWith("翰墨书法社 "));

        clickRow(joined, 0);
        Intent details = nextStarted();
        assertEquals(ClubDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Opening a joined club passes its id, g2, as groupid.
        assertEquals("g2", details.getStringExtra("groupid"));
    }
}
