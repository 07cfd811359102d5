/*
 * Checks tour search by name: a word typed into the search field is sent on the search button, and
 * the matching tour names fill the list. An empty query is refused with a toast before any
 * request. A query with no match hides the list, and clearing the field hides it too. Tapping a
 * result opens SojourDetailsActivity with that tour's id.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MineBaseTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SojourSearchActivityTest extends MineBaseTest {

    @Test
    public void aWordFindsTheToursWhoseNamesHoldIt() {
        loginAs(WANG, "123456");
        SojourSearchActivity a = start(SojourSearchActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_searchlist);
        type(a, R.id.ed_sojoursearch, "避寒");
        click(a, R.id.tv_spjoursousu);
        // The list is made visible and given an adapter only after the response arrives, so the
        // test waits for both.
        waitFor("results", () -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(Arrays.asList("云南西双版纳避寒之旅"), rows(list));

        clickRow(list, 0);
        Intent details = nextStarted();
        assertEquals(SojourDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's tour id travels in the "id" extra, the same key SojourDetailsActivityTest
        // opens details with.
        assertEquals("tour2", details.getStringExtra("id"));
    }

    @Test
    public void anEmptySearchIsRefusedAndNoResultHidesTheList() {
        loginAs(WANG, "123456");
        SojourSearchActivity a = start(SojourSearchActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_searchlist);
        click(a, R.id.tv_spjoursousu);
        // The empty check runs before any request, so the toast is already there and no wait is
        // needed.
        assertEquals("搜索内容不可为空", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_sojoursearch, "海");
        click(a, R.id.tv_spjoursousu);
        // A single character matches two tour names here.
        waitFor("results", () -> list.getVisibility() == View.VISIBLE && rows(list).size() == 2);
        type(a, R.id.ed_sojoursearch, "南极");
        click(a, R.id.tv_spjoursousu);
        // A search with no match hides the list rather than showing an empty one.
        waitFor("no result", () -> list.getVisibility() == View.GONE);

        type(a, R.id.ed_sojoursearch, "海");
        click(a, R.id.tv_spjoursousu);
        waitFor("results again", () -> list.getVisibility() == View.VISIBLE);
        type(a, R.id.ed_sojoursearch, "");
        // Clearing the field hides the list at once, with no search click and no wait, so the
        // field's text change itself does this.
        assertEquals(View.GONE, list.getVisibility());
    }
}
