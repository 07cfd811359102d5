/*
 * Checks the collections hub and the collected-clubs list that club pages fill. next reads the
 * next started intent and asserts its class, so the hub entries are checked in click order. toggle
 * taps a club's collect button and waits for its label to change, and the list then shows only
 * clubs still collected.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourCollectionActivity;

import org.junit.Test;

/** The collections hub (from the home tab's star), the collected clubs and the placeholder page. */
public class CollectionActivityTest extends AppTest {

    /**
     * If nothing was started, getNextStartedActivity gives null and the component lookup throws,
     * failing the test.
     */
    private Intent next(Activity a, Class<? extends Activity> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theHubOpensTheClubTourAndUniversityCollections() {
        loginAs("13800000004", "123456");
        CollectionActivity hub = start(CollectionActivity.class, new Intent());
        assertEquals("我的收藏", text(hub, R.id.title_text));
        click(hub, R.id.ll_scshetuan);
        next(hub, ClubCollectActivity.class);
        click(hub, R.id.ll_sclvju);
        next(hub, SojourCollectionActivity.class);
        click(hub, R.id.ll_scdaxue);
        // The university entry opens CollectionDetailsActivity, whose title and two tabs are
        // checked.
        CollectionDetailsActivity page = start(CollectionDetailsActivity.class, next(hub, CollectionDetailsActivity.class));
        assertEquals("收藏（老年大学）", text(page, R.id.title_text));
        assertEquals("视频", text(page, R.id.tv_cdgonglue));
        assertEquals("文章", text(page, R.id.tv_cdxingcheng));
    }

    @Test
    public void aClubCollectedOnItsPageIsListedUntilItIsUncollected() {
        loginAs("13800000002", "123456");
        ClubCollectActivity empty = start(ClubCollectActivity.class, new Intent());
        waitFor("empty list", () -> empty.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertEquals("您还没有收藏社团", text(empty, R.id.tvkong_text));

        // g1 is collected; g2 is collected and then uncollected, so only g1 should be listed. The
        // label after each tap names the next action: 取消收藏 once collected, 收藏 once not.
        toggle("g1", "晨练太极拳社", "取消收藏");
        toggle("g2", "翰墨书法社", "取消收藏");
        toggle("g2", "翰墨书法社", "收藏");

        ClubCollectActivity list = start(ClubCollectActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.lv_clubcollect);
        waitFor("collected clubs", () -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0);
        // The adapter holds one row, the club that was collected and kept.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("晨练太极拳社", ((TextView) rows.getChildAt(0).findViewById(R.id.it_cjname)).getText().toString());
    }

    /** Opens the club's page and, once it shows the club, taps its collect button. */
    private void toggle(String groupId, String name, String after) {
        ClubDetailsActivity club = start(ClubDetailsActivity.class, new Intent().putExtra("groupid", groupId));
        // The button is looked up before the tap so its label can be polled afterwards.
        TextView button = club.findViewById(R.id.clubshoucang);
        // the details screen posts its reply with a delay
        settle("club " + groupId, () -> name.equals(text(club, R.id.tvcreate_man)));
        click(club, R.id.clubshoucang);
        // Waiting for the label to name the expected next action confirms the tap took effect
        // before the next page opens.
        settle(after, () -> after.equals(button.getText().toString()));
    }
}
