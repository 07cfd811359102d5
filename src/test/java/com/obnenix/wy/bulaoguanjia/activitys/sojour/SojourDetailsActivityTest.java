/*
 * Exercises the tour details screen, which loads the tour's HTML page from the test backend into a
 * WebView and offers collect and sign-up actions. open() waits until the WebView has a loaded URL,
 * so later clicks act on a loaded screen. collection() reads WANG's collection row for a tour
 * straight from the store, so the tests can check what the toggles wrote. Sign-up asks for
 * confirmation and then dials the tour's number, requesting CALL_PHONE first when it has not been
 * granted.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MineBaseTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class SojourDetailsActivityTest extends MineBaseTest {

    private SojourDetailsActivity open(String tourId) {
        SojourDetailsActivity a = start(SojourDetailsActivity.class, new Intent().putExtra("id", tourId));
        // getLastLoadedUrl stays null until the screen has fetched the tour and loaded its page,
        // so it serves as the readiness signal.
        waitFor("details", () -> shadowOf((WebView) a.findViewById(R.id.webv_sojour)).getLastLoadedUrl() != null);
        return a;
    }

    private JsonObject collection(String tourId) {
        // Returns the first row for this tour that has Category "3" and belongs to WANG, or null
        // when there is none.
        for (JsonObject row : backend.store.where("collections", "RelationId", tourId)) {
            if ("3".equals(Store.str(row, "Category")) && id(WANG).equals(Store.str(row, "CollectionCustomerId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void showsTheTourAndCollectsAndUncollectsIt() {
        loginAs(WANG, "123456");
        SojourDetailsActivity a = open("tour3");
        assertEquals(backend.url() + "/tours/tour3.html", shadowOf((WebView) a.findViewById(R.id.webv_sojour)).getLastLoadedUrl());
        assertEquals("收藏", text(a, R.id.tv_sojourcollcet));

        click(a, R.id.ll_sojourcollect);
        waitForToast("收藏成功");
        waitFor("collected", () -> "取消收藏".equals(text(a, R.id.tv_sojourcollcet)));
        // Collecting writes a row with IsCancel "0"; uncollecting below flips the same row to "1"
        // rather than removing it.
        assertEquals("0", Store.str(collection("tour3"), "IsCancel"));

        // The uncollect click goes to the label view instead of the enclosing layout, so a click
        // on either one toggles the collection.
        click(a, R.id.tv_sojourcollcet);
        waitForToast("取消成功");
        waitFor("uncollected", () -> "收藏".equals(text(a, R.id.tv_sojourcollcet)));
        assertEquals("1", Store.str(collection("tour3"), "IsCancel"));
    }

    @Test
    public void signUpCallsTheSignUpNumberOnlyWhenConfirmed() {
        loginAs(WANG, "123456");
        // Granting CALL_PHONE up front makes confirmation dial directly instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SojourDetailsActivity a = open("tour1");
        click(a, R.id.ll_sojourbaoming);
        clickInDialog(R.id.ll_aldqvxiao);
        // Cancelling starts nothing, so no call is placed.
        assertNull(nextStarted());

        click(a, R.id.ll_sojourbaoming);
        clickInDialog(R.id.ll_aldqueren);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01055550100", call.getDataString());
    }

    @Test
    public void signUpCallsOnceTheCallPermissionIsGranted() {
        loginAs(WANG, "123456");
        SojourDetailsActivity a = open("tour1");
        click(a, R.id.ll_sojourbaoming);
        clickInDialog(R.id.ll_aldqueren);
        // Without the permission, confirming starts Robolectric's permission-request intent
        // instead of a call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        String[] call = {Manifest.permission.CALL_PHONE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        // new int[1] holds a single 0, which is PackageManager.PERMISSION_GRANTED, so the result
        // reports the permission as granted and the screen goes on to dial.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, call, new int[1]);
        assertEquals("tel:01055550100", nextStarted().getDataString());
    }

    @Test
    public void anUnknownTourShowsTheMessage() {
        loginAs(WANG, "123456");
        start(SojourDetailsActivity.class, new Intent().putExtra("id", "nope"));
        // An id the backend does not know yields a toast rather than a loaded page.
        waitForToast("该旅居不存在");
    }
}
