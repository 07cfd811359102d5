/*
 * Walks the appointment and complaint screens, which run without a login and show only empty-state
 * texts. follow clicks a view, takes the intent that click started, checks its target class and
 * starts that activity with it, so each screen is reached as the app reaches it. assertTab clicks
 * a tab, checks the fragment class in the given container, and checks that the texts of the
 * fragment's view include the empty-state text. Tabs are revisited to show that switching back
 * restores the earlier fragment.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.ALLYuYueFragment;
import com.obnenix.wy.bulaoguanjia.fragments.CancelReservationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.DoComplaintFragment;
import com.obnenix.wy.bulaoguanjia.fragments.DoneComplaintFragment;
import com.obnenix.wy.bulaoguanjia.fragments.ToBeUseFragment;
import com.obnenix.wy.bulaoguanjia.fragments.TobeEvaluateFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueCancelFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueDPFragment;
import com.obnenix.wy.bulaoguanjia.fragments.YuYueDSYFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The appointment screens (static pages with their tabs) and the complaints. */
public class AppointmentActivityTest extends AppTest {

    private <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private void assertTab(FragmentActivity a, int tab, int frame, Class<? extends Fragment> cls, String text) {
        // Tab 0 stands for the fragment shown on open, so nothing is clicked.
        if (tab != 0) {
            click(a, tab);
        }
        Fragment shown = a.getSupportFragmentManager().findFragmentById(frame);
        // findFragmentById returns the fragment now in that container, so this also proves the
        // previous tab's fragment has gone.
        assertEquals(cls, shown.getClass());
        assertTrue(texts(shown.getView()).contains(text));
    }

    @Test
    public void entryIntroductionReviewsAndMyAndAllAppointmentsWithTheirTabs() {
        AppointmentActivity entry = start(AppointmentActivity.class, new Intent());
        ServiceIntroductionActivity intro = follow(entry, R.id.ll_yvyueitem, ServiceIntroductionActivity.class);
        assertEquals("服务介绍", ((TextView) intro.findViewById(R.id.title_text)).getText().toString());
        AllReviewsActivity reviews = follow(intro, R.id.ll_morereviews, AllReviewsActivity.class);
        // The reviews screen is checked by searching every text in its window for the title.
        assertTrue(texts(reviews.getWindow().getDecorView()).contains("预约点评"));

        MyAppointmentActivity mine = follow(entry, R.id.iv_myyvyue, MyAppointmentActivity.class);
        int frame = R.id.order_fragme;
        assertTab(mine, 0, frame, ToBeUseFragment.class, "暂无待使用的预约");
        assertTab(mine, R.id.ll_yydaiping, frame, TobeEvaluateFragment.class, "暂无待评价的预约");
        assertTab(mine, R.id.ll_yyquxiao, frame, CancelReservationFragment.class, "暂无已取消的预约");
        // Going back to the first tab shows ToBeUseFragment again, with its empty text.
        assertTab(mine, R.id.ll_yydaishi, frame, ToBeUseFragment.class, "暂无待使用的预约");

        AllAppointmentActivity all = follow(mine, R.id.ll_allapointment, AllAppointmentActivity.class);
        frame = R.id.frame_allorder;
        assertTab(all, 0, frame, ALLYuYueFragment.class, "暂无预约");
        assertTab(all, R.id.ll_daishiyong, frame, YuYueDSYFragment.class, "暂无待使用的预约");
        assertTab(all, R.id.ll_daipingjia, frame, YuYueDPFragment.class, "暂无待评价的预约");
        assertTab(all, R.id.ll_quxiaoyuyue, frame, YuYueCancelFragment.class, "暂无已取消的预约");
        assertTab(all, R.id.ll_quanbu, frame, ALLYuYueFragment.class, "暂无预约");
        // The entry screen's back icon finishes it, even after the screens it started.
        entry.findViewById(R.id.iv_yvyue_back).performClick();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void complaintsWithTheirTwoTabsAndTheCountDialog() {
        ComplaintActivity a = start(ComplaintActivity.class, new Intent());
        assertEquals("投诉建议", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        assertTab(a, 0, R.id.fragme_complaint, DoComplaintFragment.class, "查看投诉次数");
        click(a, R.id.ll_tousucount);
        // The count dialog is found as the latest dialog shown.
        Dialog count = ShadowDialog.getLatestDialog();
        assertTrue(count.isShowing());
        // Its window texts report zero complaints for this month.
        assertTrue(texts(count.getWindow().getDecorView()).contains("您本月的投诉次数：0"));
        count.dismiss();
        // The second tab swaps in DoneComplaintFragment, and the next line swaps the first one
        // back.
        assertTab(a, R.id.ll_wdetousu, R.id.fragme_complaint, DoneComplaintFragment.class, "暂无投诉记录");
        assertTab(a, R.id.ll_wyaotousu, R.id.fragme_complaint, DoComplaintFragment.class, "查看投诉次数");
    }
}
