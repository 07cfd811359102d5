/*
 * Exercises the home fragment inside MainActivity after a seeded phone logs in. It covers the
 * banner pager, the two recommendation lists with their 换一换 paging and row clicks, the emergency
 * call through a confirmation dialog and the CALL_PHONE permission, and the shortcut tiles and
 * scroll-to-top button. Every test begins with openHome, which sets main, so call() and the
 * assertions can reach the activity. Expected texts and ids come from backend rows;
 * listsWithoutRowsAreHidden edits those rows before the screen opens.
 */
package com.obnenix.wy.bulaoguanjia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.CollectionActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.MyAccountActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.appointment.AppointmentActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.bulaostar.NotOldStarActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.MyHealthActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourDetailsActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home tab: banner, recommended tours and clubs, the emergency call and the shortcuts. */
public class HomeFramentTest extends AppTest {

    /**
     * Robolectric's application, used for preferences, intents and granting permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openHome, so each test must call openHome before touching it.
     */
    private MainActivity main;

    private View openHome(String phone) {
        // Written before the activity starts so the preference is in place when the home screen is
        // created.
        SharedPrefsUtil.putValue(app, "YDHOME", "ISYDHOME", "11");
        loginAs(phone, "123456");
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The fragment held in R.id.frame is the home tab; its view is returned so the finders
        // below can search it.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    /**
     * Reads the given TextView from the first matching row of a list, because findViewById returns
     * the first match. Returns an empty string while the list is hidden or has no such view, so
     * waitFor conditions can use equals instead of failing on null.
     */
    private static String shown(View home, int list, int text) {
        View row = home.findViewById(list);
        return row.getVisibility() == View.VISIBLE && row.findViewById(text) != null
                ? ((TextView) row.findViewById(text)).getText().toString() : "";
    }

    @Test
    public void showsTheBannerAndTheRecommendationsAndChangesAndOpensThem() {
        View home = openHome("13800000001");
        // The banner container holds the pager as its first child, and the pager's adapter reports
        // two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The image appears only after loading, so the test waits for the first page's drawable.
        waitFor("banner image", () -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        waitFor("tours", () -> shown(home, R.id.lv_tjlvju, R.id.it_tvtopname).equals("海南三亚冬季旅居"));
        waitFor("clubs", () -> shown(home, R.id.lv_tjshetuan, R.id.it_tvtopname).equals("晨练太极拳社"));
        // Both names come from the first row of each list, one item in the top slot and one in the
        // bottom slot.
        assertEquals("云南西双版纳避寒之旅", shown(home, R.id.lv_tjlvju, R.id.it_tvbtname));
        assertEquals("翰墨书法社", shown(home, R.id.lv_tjshetuan, R.id.it_tvbtname));

        // 换一换: the next rows
        click(main, R.id.ll_lvjvhuan);
        // After 换一换 the first row shows the next items rather than the ones loaded at start.
        waitFor("other tours", () -> shown(home, R.id.lv_tjlvju, R.id.it_tvtopname).equals("巴马长寿村康养"));
        click(main, R.id.ll_shetuanhuan);
        waitFor("other clubs", () -> shown(home, R.id.lv_tjshetuan, R.id.it_tvtopname).equals("夕阳红广场舞队"));
        assertEquals("金秋合唱团", shown(home, R.id.lv_tjshetuan, R.id.it_tvbtname));

        ListView tours = home.findViewById(R.id.lv_tjlvju);
        // Row 0 is clicked after paging and opens tour3, so a click follows the page on screen,
        // not the first load.
        tours.performItemClick(tours.getChildAt(0), 0, 0);
        Intent tour = shadowOf(main).getNextStartedActivity();
        assertEquals(SojourDetailsActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("tour3", tour.getStringExtra("id"));
        ListView clubs = home.findViewById(R.id.lv_tjshetuan);
        // Clicking the second club row starts ClubDetailsActivity and also stores the group id in
        // the GPID preference, both checked below.
        clubs.performItemClick(clubs.getChildAt(1), 1, 1);
        Intent club = shadowOf(main).getNextStartedActivity();
        assertEquals(ClubDetailsActivity.class.getName(), club.getComponent().getClassName());
        assertEquals("g4", club.getStringExtra("groupid"));
        assertEquals("g4", SharedPrefsUtil.getValue(app, "GPID", "ISGPID", ""));
    }

    @Test
    public void listsWithoutRowsAreHidden() {
        // The rows are edited before the screen opens, so the first load finds no recommended
        // tours and only deleted clubs.
        for (JsonObject tour : backend.store.rows("tours")) {
            tour.addProperty("Recommend", "0");
        }
        for (JsonObject club : backend.store.rows("clubs")) {
            club.addProperty("DeleteMark", "1");
        }
        View home = openHome("13800000001");
        // Both lists must become GONE, not stay visible and empty.
        waitFor("hidden lists", () -> home.findViewById(R.id.lv_tjlvju).getVisibility() == View.GONE
                && home.findViewById(R.id.lv_tjshetuan).getVisibility() == View.GONE);
    }

    @Test
    public void emergencyCallAsksForThePermissionThenDialsTheEmergencyContact() {
        // This phone has an emergency contact, so the dial target is that contact's number rather
        // than 120.
        openHome("13800000001");
        click(main, R.id.ll_homejinji);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您是否确认拨打紧急联系电话？", ((TextView) dialog.findViewById(R.id.tv_altitle)).getText().toString());
        dialog.findViewById(R.id.ll_aldqueren).performClick();
        // Without the permission, confirming requests CALL_PHONE instead of dialing. Robolectric
        // records the request as a started activity with ACTION_REQUEST_PERMISSIONS, and no call
        // intent follows it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After the grant, a second confirm through call() dials directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:13600000009", call().getData().toString());
    }

    @Test
    public void emergencyCallIsPlacedOnceThePermissionIsGranted() {
        openHome("13800000002");
        click(main, R.id.ll_homejinji);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_aldqueren).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        String[] call = {Manifest.permission.CALL_PHONE};
        shadowOf(app).grantPermissions(call);
        // The result is delivered by hand with the recorded request code. new int[1] holds one 0,
        // which is PERMISSION_GRANTED, and the activity then places the call it held back.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, call, new int[1]);
        assertEquals("tel:120", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void emergencyCallDials120WithoutTheEmergencyContactRole() {
        // Granted before the screen opens, so the first confirm dials at once; this phone has no
        // emergency contact, so the number is 120.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        openHome("13800000002");
        assertEquals("tel:120", call().getData().toString());
    }

    /**
     * Opens the dialog, confirms it and asserts that the next started intent is ACTION_CALL.
     * Callers must grant CALL_PHONE first, or the action check fails.
     */
    private Intent call() {
        click(main, R.id.ll_homejinji);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_aldqueren).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call;
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        View home = openHome("13800000006");
        // Pairs of tile id and the activity it must start, checked in one loop.
        Object[][] tiles = {
                {R.id.ll_homeshetuan, ClubActivity.class}, {R.id.ll_homezhanghu, MyAccountActivity.class},
                {R.id.ll_homedangan, MyHealthActivity.class}, {R.id.ll_oldstar, NotOldStarActivity.class},
                {R.id.ll_homeyuyue, AppointmentActivity.class}, {R.id.iv_homesc, CollectionActivity.class}};
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            assertEquals(((Class<? extends Activity>) tile[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // These tiles start nothing; a null next intent shows that no click launched a screen.
        for (int tile : new int[]{R.id.ll_homedingfang, R.id.ll_homedingcan, R.id.ll_homeyouxi, R.id.ll_homefangan, R.id.ll_oldschool, R.id.iv_homelingsheng}) {
            click(main, tile);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        ScrollView scroll = home.findViewById(R.id.home_scrollview);
        // Scrolls down first, so the return to zero after the button is a real change.
        scroll.scrollTo(0, 400);
        assertTrue(scroll.getScrollY() > 0);
        click(main, R.id.iv_btn);
        // the scroll runs on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's latest position to scrollY before it is read.
        scroll.computeScroll();
        assertEquals(0, scroll.getScrollY());
    }
}
