/*
 * Checks the collections manager, logged in as WANG, who starts with two collections. Ticking one
 * row and confirming cancels that collection; selecting all and cancelling the rest empties the
 * list, and the screen then finishes.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import backend.Store;

public class ClubCollectGuanLiActivityTest extends ClubBaseTest {

    @Test
    public void checkedCollectionsAreCancelledAndTheEmptyListCloses() {
        loginAs(WANG, "123456");
        ClubCollectGuanLiActivity a = start(ClubCollectGuanLiActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_clubcollectguanli);
        waitFor("collections", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).startsWith("夕阳红广场舞队 1人 文艺娱乐 晚饭后广场见，跳舞健身两不误。 "));

        ((CheckBox) row(list, 0).findViewById(R.id.cj_check)).setChecked(true);
        click(a, R.id.ll_cbcancelcollect);
        clickInDialog(R.id.ll_aldqueren);
        waitForToast("取消成功");
        waitFor("one left", () -> rows(list).size() == 1);
        // Row 0 is collection cc2; cancelling sets its IsCancel to "1" and keeps the row in the
        // store.
        assertEquals("1", Store.str(backend.store.find("collections", "ID", "cc2"), "IsCancel"));

        ((CheckBox) a.findViewById(R.id.cbgl_allxuan)).setChecked(true);
        click(a, R.id.ll_cbcancelcollect);
        clickInDialog(R.id.ll_aldqueren);
        waitFor("closed", a::isFinishing);
        assertEquals("1", Store.str(backend.store.find("collections", "ID", "cc1"), "IsCancel"));
    }
}
