/*
 * Checks the 旅居 tab of MainActivity against the backend's seed data. It checks the category tabs,
 * one category page's tours and banner, and that a tour row, the search box and the collection
 * icon each start their activity. A second test checks the empty view shown when a category has no
 * tours. Tabs, pages, lists and banners fill in asynchronously, so every check first waits on them
 * with waitFor.
 */
package com.obnenix.wy.bulaoguanjia.fragments.sojour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MineBaseTest;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourCollectionActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourSearchActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.SojourAdapter;

import org.junit.Test;

import java.util.Arrays;

public class NewSojourFragmentTest extends MineBaseTest {

    @Test
    public void theTabShowsEachCategoryWithItsToursAndBanner() {
        loginAs(WANG, "123456");
        MainActivity main = openTab(R.id.ll_lvju);
        TabLayout tabs = main.findViewById(R.id.tab_sojourn);
        // The tab titles arrive from the backend, so the test waits for all three before reading
        // them.
        waitFor("tour types", () -> tabs.getTabCount() == 3);
        assertEquals(Arrays.asList("候鸟旅居", "康养度假", "文化游览"),
                Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));

        ViewPager pager = main.findViewById(R.id.vp_sojourn);
        // Page 1 is the second category, 康养度假.
        View page = page(pager, 1);
        ListView list = page.findViewById(R.id.lv_sojour);
        // A count of 3 is the banner header plus that category's two tours.
        waitFor("tours of the second category", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // row 0 is the banner header, then the category's tours (the type label on the first only)
        assertEquals(Arrays.asList("", "康养度假 巴马长寿村康养", "北戴河海滨疗养"), rows(list));
        // The banner header's first child is its ViewPager; two banner pages are expected.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.header_lybanner)).getChildAt(0);
        waitFor("banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // Row 2 is the second tour, 北戴河海滨疗养, whose id is tour4.
        clickRow(list, 2);
        Intent details = nextStarted();
        assertEquals(SojourDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("tour4", details.getStringExtra("id"));

        main.findViewById(R.id.ed_sojour).performClick();
        assertEquals(SojourSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.iv_lvjuimage).performClick();
        assertEquals(SojourCollectionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private View page(ViewPager pager, int i) {
        // Waits until the page fragment's view exists, then reads getItem(i) again, relying on it
        // giving the same ready fragment.
        waitFor("page " + i, () -> ((SojourAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return ((SojourAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void aCategoryWithoutToursShowsTheEmptyView() {
        // Removes tour5 before login, which leaves the third category (page 2) without tours.
        backend.store.delete("tours", backend.store.find("tours", "ID", "tour5"));
        loginAs(WANG, "123456");
        MainActivity main = openTab(R.id.ll_lvju);
        ViewPager pager = main.findViewById(R.id.vp_sojourn);
        // The adapter must exist before setCurrentItem can switch to page 2.
        waitFor("tour types", () -> pager.getAdapter() != null);
        // Selecting page 2 makes the pager build it, and page() waits for that.
        pager.setCurrentItem(2);
        View page = page(pager, 2);
        // An empty category shows ll_konglayout and hides the list.
        waitFor("empty view", () -> page.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertTrue(page.findViewById(R.id.lv_sojour).getVisibility() == View.GONE);
    }
}
