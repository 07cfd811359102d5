/*
 * Checks the stars page. Its month list entry starts nothing, while its week list entry starts
 * RankingListActivity. That screen swaps its ranking and message-board fragments in one container
 * as its two tabs are tapped. assertShown checks the fragment class in that container and the
 * first text in its view tree, found by firstText. The ranking screen's close icon and the stars
 * page's back icon each finish their own screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.bulaostar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.bulaostar.MessageBoardFragment;
import com.obnenix.wy.bulaoguanjia.fragments.bulaostar.RankingListFragment;

import org.junit.Test;

/** The stars page: its week list opens the ranking list with the ranking and message-board tabs; the back icon closes it. */
public class NotOldStarActivityTest extends AppTest {

    @Test
    public void theWeekListOpensTheRankingWithItsTwoTabs() {
        NotOldStarActivity stars = start(NotOldStarActivity.class, new Intent());
        assertEquals("不老明星", ((TextView) stars.findViewById(R.id.title_text)).getText().toString());
        click(stars, R.id.ll_monthlist);
        // The month entry is clicked first, with nothing started, so the intent read next can come
        // only from the week entry.
        assertNull(shadowOf(stars).getNextStartedActivity());
        click(stars, R.id.ll_weeklist);
        Intent intent = shadowOf(stars).getNextStartedActivity();
        assertEquals(RankingListActivity.class.getName(), intent.getComponent().getClassName());

        RankingListActivity ranking = start(RankingListActivity.class, intent);
        assertShown(ranking, RankingListFragment.class, "暂无排行");
        click(ranking, R.id.ll_rankingliuyan);
        assertShown(ranking, MessageBoardFragment.class, "暂无留言");
        click(ranking, R.id.ll_rankingpaihang);
        assertShown(ranking, RankingListFragment.class, "暂无排行");
        click(ranking, R.id.iv_rankingfinsh);
        assertTrue(ranking.isFinishing());

        click(stars, R.id.title_leftIco);
        assertTrue(stars.isFinishing());
    }

    private static void assertShown(RankingListActivity a, Class<? extends Fragment> cls, String text) {
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.fragme_star);
        assertEquals(cls, shown.getClass());
        // This compares against the first text only, so a TextView placed before the empty-state
        // text would make this check fail.
        assertEquals(text, firstText(shown.getView()));
    }

    /**
     * Searches depth first in child order and returns the first TextView's text, even if that text
     * is empty; it returns null when the tree holds no TextView.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = firstText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
