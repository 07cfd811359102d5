/*
 * Starts the medical history screen with an empty intent and checks that the fragment container
 * first holds the past-history page. It then clicks each of seven tab views in turn, checking the
 * fragment now in the container and the start of its visible text. The three arrays are parallel:
 * entry i of tabs, pages and titles belong together, so reordering one without the others breaks
 * the test. The last tab clicked is the page shown first, which also checks switching back to the
 * starting page.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.HealthTest;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.DetailedFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.HealthcareFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.MechanicsFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.MedicineHistoryFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.OperationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.PastHistoryFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.TraumaFragment;

import org.junit.Test;

/** The medical history: each of its seven tabs shows its page. */
public class MedicalhistoryActivityTest extends HealthTest {

    @Test
    public void eachTabShowsItsPage() {
        MedicalhistoryActivity a = start(MedicalhistoryActivity.class, new Intent());
        // Before any click the container already holds the past-history fragment, so the default
        // page is checked apart from the loop.
        assertTrue(shown(a) instanceof PastHistoryFragment);
        int[] tabs = {R.id.ll_xiangxibs, R.id.ll_shoushu, R.id.ll_waishang, R.id.ll_yaowu, R.id.ll_baojian, R.id.ll_jixie, R.id.ll_bingshi};
        Class<?>[] pages = {DetailedFragment.class, OperationFragment.class, TraumaFragment.class, MedicineHistoryFragment.class,
                HealthcareFragment.class, MechanicsFragment.class, PastHistoryFragment.class};
        String[] titles = {"详细病史", "手术史", "外伤史", "药物史", "保健记录", "机械刀伤", "既往病史"};
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            assertEquals(pages[i], shown(a).getClass());
            // The page's whole text is the failure message, so a mismatch shows what the page did
            // show; only the prefix is compared, so text after the title may vary.
            assertTrue(texts(shown(a).getView()), texts(shown(a).getView()).startsWith(titles[i]));
        }
    }

    /**
     * Looks up whatever fragment the container holds at this moment, which changes after each tab
     * click.
     */
    private static Fragment shown(MedicalhistoryActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragme_medicalhistory);
    }
}
