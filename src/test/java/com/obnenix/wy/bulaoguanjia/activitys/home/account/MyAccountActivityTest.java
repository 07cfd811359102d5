/*
 * Tests the account overview, which is computed from the logged-in customer's records. open starts
 * MyAccountActivity and waits until the bean count text ends in 分, the sign that the overview has
 * been bound. The counts then gate the entries that open the detail screens. A zero count or a
 * failed request leaves those entries closed, and a login without the account role gets a dialog
 * instead of the overview.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyAccountActivityTest extends AccountScreens {

    private MyAccountActivity open() {
        MyAccountActivity a = start(MyAccountActivity.class, new Intent());
        waitFor("the overview", () -> text(a, R.id.tv_bldvalue).endsWith("分"));
        return a;
    }

    @Test
    public void showsBalancesAndCountsComputedFromTheRecords() {
        loginAs(OWNER, PASSWORD);
        MyAccountActivity a = open();
        assertEquals("NO.8800 0001 2024", text(a, R.id.tv_kacode));
        assertEquals("2200.00", text(a, R.id.tv_valuekayve));
        assertEquals("259.50", text(a, R.id.tv_valuecanyve));
        assertEquals("2个", text(a, R.id.tv_zhvalue));
        assertEquals("15股", text(a, R.id.tv_gftextvalue));
        assertEquals("3项", text(a, R.id.tv_goumaivalue));
        assertEquals("1200分", text(a, R.id.tv_bldvalue));

        JsonObject recharge = new JsonObject();
        recharge.addProperty("CustomerId", me());
        recharge.addProperty("TransactionAmount", "500.00");
        recharge.addProperty("PayType", "2");
        recharge.addProperty("TransactionDate", "2026-01-01 10:00:00");
        backend.store.insert("rechargerecords", recharge);
        // A recharge of 500.00 inserted into the store lifts the card balance from 2200.00 to
        // 2700.00 on a fresh open, since the balance is computed again from the records.
        assertEquals("2700.00", text(open(), R.id.tv_valuekayve));
    }

    @Test
    public void eachCountOpensItsScreen() {
        loginAs(OWNER, PASSWORD);
        MyAccountActivity a = open();
        // Entries and screens pair by index, so each click must start the screen at the same
        // position.
        int[] entries = {R.id.ll_zh_zhanghu, R.id.ll_zhgufen, R.id.ll_zhgoumai, R.id.ll_zhbulaodou, R.id.tv_textright2, R.id.tv_textcanyve};
        Class<?>[] screens = {AccountActivity.class, MysharesActivity.class, PurchaseGiveActivity.class, MyoldbeanActivity.class,
                BillActivity.class, FoodRecordsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(a, entries[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(a, R.id.ll_zhbulaodou);
        // The beans screen receives the overview's bean count as the string extra blpoints: 1200
        // for 1200分.
        assertEquals("1200", nextStarted().getStringExtra("blpoints"));
    }

    @Test
    public void aCountOfZeroKeepsItsScreenClosed() {
        loginAs("13800000004", PASSWORD);
        MyAccountActivity a = open();
        assertEquals("0.00", text(a, R.id.tv_valuekayve));
        assertEquals("0个", text(a, R.id.tv_zhvalue));
        assertEquals("0分", text(a, R.id.tv_bldvalue));
        // With every count at zero, clicking the four count entries starts no screen.
        click(a, R.id.ll_zh_zhanghu);
        click(a, R.id.ll_zhgufen);
        click(a, R.id.ll_zhgoumai);
        click(a, R.id.ll_zhbulaodou);
        assertNull(nextStarted());
    }

    @Test
    public void aFailedRequestIsToldAndTheCountsStayClosed() {
        loginAs(OWNER, PASSWORD);
        String url = backend.url();
        // The backend is stopped but its address is kept as the backend property, so the screen's
        // requests go to a server that no longer listens, and they fail.
        backend.stop();
        System.setProperty(OkHttp3Utils.BACKEND, url);
        MyAccountActivity a = start(MyAccountActivity.class, new Intent());
        // The failure is shown as a toast, and the counts stay unset, so the account entry opens
        // nothing.
        waitForToast("网络请求失败");
        click(a, R.id.ll_zh_zhanghu);
        assertNull(nextStarted());
    }

    @Test
    public void withoutTheAccountRoleADialogOffersTheServiceLineOrLeaving() {
        loginAs("13800000002", PASSWORD);
        MyAccountActivity a = start(MyAccountActivity.class, new Intent());
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未开通该功能，如需开通请联系客服", ((TextView) dialog.findViewById(R.id.tv_altitle)).getText().toString());

        // The first confirm only asks for CALL_PHONE; once it is granted, a second confirm starts
        // the ACTION_CALL intent to the service line.
        dialog.findViewById(R.id.ll_aldqueren).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.ll_aldqueren).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        // Cancel closes the whole screen, not just the dialog.
        dialog.findViewById(R.id.ll_aldqvxiao).performClick();
        assertTrue(a.isFinishing());
    }
}
