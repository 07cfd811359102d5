/*
 * Covers the sojourn collection list and its manage screen against the test backend's
 * "collections" table. Rows are inserted directly with collect() before login. The list screen
 * loads them, and its right-hand title button opens SjCollectGuanliActivity. There, checked rows
 * or select-all are uncollected after one confirmation, and the test checks the IsCancel flags in
 * the store. Once nothing is left, the manage screen closes, and the list screen shows its empty
 * layout and hides the manage button.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MineBaseTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

public class SojourCollectionActivityTest extends MineBaseTest {

    /**
     * Writes a live collection row (IsCancel "0") for WANG with Category "3", the same category
     * SojourDetailsActivityTest filters tour collections by.
     */
    private void collect(String id, String tourId, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", id);
        row.addProperty("Category", "3");
        row.addProperty("RelationId", tourId);
        row.addProperty("CollectionCustomerId", id(WANG));
        row.addProperty("CollectionTime", time);
        row.addProperty("IsCancel", "0");
        backend.store.insert("collections", row);
    }

    @Test
    public void showsTheCollectedToursAndManagesThem() {
        collect("k1", "tour1", "2024-05-01 10:00:00");
        collect("k2", "tour5", "2024-05-02 10:00:00");
        collect("k3", "tour3", "2024-05-03 10:00:00");
        loginAs(WANG, "123456");
        SojourCollectionActivity a = start(SojourCollectionActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_sojourcollect);
        waitFor("collection", () -> list.getAdapter() != null);
        // The list is ordered newest collection first: k3 (tour3) is row 0 and k1 (tour1) is row
        // 2, which the uncollect step below confirms by cancelling exactly k3 and k1.
        assertEquals(Arrays.asList("巴马长寿村康养 康养度假", "西安古都文化游 文化游览", "海南三亚冬季旅居 候鸟旅居"), rows(list));

        click(a, R.id.tv_textright);
        Intent manage = nextStarted();
        assertEquals(SjCollectGuanliActivity.class.getName(), manage.getComponent().getClassName());
        SjCollectGuanliActivity manager = start(SjCollectGuanliActivity.class, manage);
        ListView checks = manager.findViewById(R.id.lv_ljcollectguanli);
        waitFor("manage list", () -> checks.getAdapter() != null);
        // the first and the last row are checked; one question for both, and both are uncollected once it is confirmed
        for (int row : new int[]{0, 2}) {
            ((CheckBox) checks.getAdapter().getView(row, null, checks).findViewById(R.id.cb_socollecet)).setChecked(true);
        }
        // The first attempt is cancelled, then repeated, to check that cancelling changes nothing
        // and that a repeated click still shows only one dialog.
        click(manager, R.id.ll_cancelcollect);
        clickInDialog(R.id.ll_aldqvxiao);
        click(manager, R.id.ll_cancelcollect);
        // The count is of dialogs still showing, so the cancelled dialog must have closed; exactly
        // one dialog covers both checked rows.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        clickInDialog(R.id.ll_aldqueren);
        // Uncollecting is asynchronous, so the test polls the store until both checked rows have
        // IsCancel "1".
        waitFor("two uncollected", () -> "1".equals(Store.str(backend.store.find("collections", "ID", "k3"), "IsCancel"))
                && "1".equals(Store.str(backend.store.find("collections", "ID", "k1"), "IsCancel")));
        // The unchecked middle row (k2) must stay collected.
        assertEquals("0", Store.str(backend.store.find("collections", "ID", "k2"), "IsCancel"));
        waitFor("manage list reloaded", () -> rows(checks).equals(Arrays.asList("西安古都文化游 文化游览")));

        // Select-all checks the one remaining row; confirming its removal leaves the list empty.
        manager.findViewById(R.id.cb_allxuan).performClick();
        click(manager, R.id.iv_cancelcollect);
        clickInDialog(R.id.ll_aldqueren);
        waitFor("nothing left: the manage screen closes", manager::isFinishing);

        SojourCollectionActivity again = start(SojourCollectionActivity.class, new Intent());
        waitFor("empty view", () -> again.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        // With no collections, the manage button is hidden as well as the empty layout being
        // shown.
        assertEquals(View.GONE, again.findViewById(R.id.tv_textright).getVisibility());
    }
}
