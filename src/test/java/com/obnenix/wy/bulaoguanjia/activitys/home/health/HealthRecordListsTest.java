/*
 * Runs one case per record kind, 30 in all, one for each row of screens(). Each case logs in,
 * opens the physical-health hub on the case's tab, and checks that the summary row shows the
 * kind's latest CreateTime. It taps that row, checks the started screen and its lasttime extra,
 * and starts that screen. It then compares this month's rows with the backend store and turns back
 * one month and then two with toMonth, expecting the empty state for the second. Where the screen
 * has arrows, it turns forward again. On screens that have one, it also opens and closes the grade
 * explanation.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.ShoulderPeriarthritisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import backend.Store;

/**
 * The monthly list of each of the 30 record kinds, opened from its row of the physical-health
 * tabs as a user does: it lists the month of the row's latest record, another month after the
 * arrows or the month picker, and the empty view for a month without records; the grade screens
 * explain their grades.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HealthRecordListsTest extends HealthTest {

    /**
     * Record fields whose stored value the first row is not required to show verbatim. Every other
     * field's value must appear in the row's text.
     */
    private static final List<String> CODED = Arrays.asList("ID", "CustomerId", "Kind",
            "PainGrade", "Sleep", "Dazhui", "Xinyu", "Feiyu", "Weiyu", "Shenyu");
    private static final int ROUTINE = R.id.ll_changgui, DISEASE = R.id.ll_jibing, CONDITIONING = R.id.ll_tiaoli;

    /**
     * Each case is named after its kind, parameter {2}. The eight values of a row map in order
     * onto the constructor.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
    public static Collection<Object[]> screens() {
        // tab, row, kind, screen, list, previous / next month arrow and month label (0: the month picker instead)
        return Arrays.asList(new Object[][]{
                {ROUTINE, 0, "BloodPressure", BloodPressureActivity.class, R.id.myl_xueya, R.id.ll_xyleft, R.id.ll_xyright, R.id.tv_xytime},
                {ROUTINE, 1, "BloodSugarEmpty", EntryBloodsSugarActivity.class, R.id.mlv_entryxuetang, R.id.ll_entryleft, R.id.ll_entryright, R.id.tv_entrytime},
                {ROUTINE, 2, "BloodSugarAftMeal", AteXuetangActivity.class, R.id.mlv_chxuetang, R.id.ll_chleft, R.id.ll_chright, R.id.tv_chtime},
                {ROUTINE, 3, "SleepQuality", SleepQualityActivity.class, R.id.mlv_sleepquality, R.id.ll_sqleft, R.id.ll_sqright, R.id.tv_sqtime},
                {ROUTINE, 4, "Defecation", DefecationConditionActivity.class, R.id.lv_paibian, 0, 0, 0},
                {ROUTINE, 5, "Cramp", CrampActivity.class, R.id.lv_cramp, 0, 0, 0},
                {ROUTINE, 6, "Angina", AnginaActivity.class, R.id.lv_angina, 0, 0, 0},
                {ROUTINE, 7, "NightGetup", NightUpActivity.class, R.id.lv_nightup, 0, 0, 0},
                {ROUTINE, 8, "Stomach", StomachActivity.class, R.id.lv_stomach, 0, 0, 0},
                {ROUTINE, 9, "Cough", CoughActivity.class, R.id.lv_cough, 0, 0, 0},
                {ROUTINE, 10, "Leg", LegActivity.class, R.id.lv_leg, 0, 0, 0},
                {ROUTINE, 11, "RigidBody", MorningStiffnessActivity.class, R.id.lv_chenjiang, 0, 0, 0},
                {ROUTINE, 12, "Spine", SpineActivity.class, R.id.lv_spine, 0, 0, 0},
                {ROUTINE, 13, "JizhutiaohengCheck", SpinalAdjustmentActivity.class, R.id.lv_jizhutiaoheng, 0, 0, 0},
                {DISEASE, 0, "Phlebitis", PhlebitisActivity.class, R.id.lv_phlebitis, R.id.ll_jmyleft, R.id.ll_jmyright, R.id.tv_jmytime},
                {DISEASE, 1, "CerebralInfarction", CerebralActivity.class, R.id.lv_naogeng, R.id.ll_naogengleft, R.id.ll_naogengright, R.id.tv_naogengtime},
                {DISEASE, 2, "Periarthritis", ShoulderPeriarthritisActivity.class, R.id.lv_jianzhouyan, R.id.ll_jzyleft, R.id.ll_jzyright, R.id.tv_jzytime},
                {DISEASE, 3, "Varicosity", VaricositiesActivity.class, R.id.lv_variconsity, R.id.ll_jmqzleft, R.id.ll_jmqzright, R.id.tv_jmqztime},
                {DISEASE, 4, "CervicalSpondylopathy", NeckIllnessActivity.class, R.id.lv_neck, R.id.ll_jzbleft, R.id.ll_jzbright, R.id.tv_jzbtime},
                {DISEASE, 5, "Lumbar", WaistPlateActivity.class, R.id.lv_waistplate, R.id.ll_yjpleft, R.id.ll_yjpright, R.id.tv_yjptime},
                {DISEASE, 6, "Amnesia", ForgetfulActivity.class, R.id.lv_forgetful, R.id.ll_jwleft, R.id.ll_jwright, R.id.tv_jwtime},
                {DISEASE, 7, "Immunity", ImmunityActivity.class, R.id.lv_immunity, R.id.ll_myleft, R.id.ll_myright, R.id.tv_mytime},
                {DISEASE, 8, "ColdDampness", ColdInbodyActivity.class, R.id.lv_coldinbody, R.id.ll_hsleft, R.id.ll_hsright, R.id.tv_hstime},
                {CONDITIONING, 0, "FulujiuCheck", FuLuJiuActivity.class, R.id.lv_fulujiu, 0, 0, 0},
                {CONDITIONING, 1, "TaijinCheck", TaiJinActivity.class, R.id.lv_taijin, 0, 0, 0},
                {CONDITIONING, 2, "GureCheck", GuReActivity.class, R.id.lv_gure, 0, 0, 0},
                {CONDITIONING, 3, "LiangziCheck", LiangZiActivity.class, R.id.lv_liangzi, 0, 0, 0},
                {CONDITIONING, 4, "Naonianqing", NaoNianQingActivity.class, R.id.lv_naonianqing, 0, 0, 0},
                {CONDITIONING, 5, "Jingluo", JingLuoActivity.class, R.id.lv_jingluo, 0, 0, 0},
                {CONDITIONING, 6, "CheckSummary", ZongjieActivity.class, R.id.lv_zongjie, 0, 0, 0},
        });
    }

    /**
     * One case as listed in screens(). previous, next and label are 0 when the screen changes
     * month only through the month picker.
     */
    private final int tab;
    private final int row;
    private final String kind;
    private final Class<? extends Activity> screen;
    private final int listId;
    private final int previous;
    private final int next;
    private final int label;

    public HealthRecordListsTest(int tab, int row, String kind, Class<? extends Activity> screen, int listId, int previous, int next,
                                 int label) {
        this.tab = tab;
        this.row = row;
        this.kind = kind;
        this.screen = screen;
        this.listId = listId;
        this.previous = previous;
        this.next = next;
        this.label = label;
    }

    @Test
    public void listsTheMonthOfTheRowAndTurnsToOtherMonths() {
        loginAs(ME, "123456");
        PhysicalhealthActivity hub = start(PhysicalhealthActivity.class, new Intent());
        click(hub, tab);
        // Each tab has its own summary list. Any tab other than routine or disease falls through
        // to the conditioning list.
        AdapterView<?> summary = hub.findViewById(tab == ROUTINE ? R.id.lv_changgui
                : tab == DISEASE ? R.id.lv_jibing : R.id.it_tiaoli);
        // Waits until the summary holds more than row rows, so that position row exists.
        waitFor("the summary", () -> rows(summary) > row);
        // The first stored record of this month is the one whose time the summary row must show.
        String latest = Store.str(records(kind, monthAgo(0)).get(0), "CreateTime");
        assertTrue(row(summary, row), row(summary, row).contains(latest));

        // The tap passes the record's time to the list screen as lasttime. The screen is started
        // from that same intent, so it opens on that record's month.
        summary.performItemClick(null, row, row);
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(latest, opened.getStringExtra("lasttime"));
        Activity a = start(screen, opened);
        AdapterView<?> list = a.findViewById(listId);
        // The expected count is every stored record of this month, not a fixed number.
        waitFor("this month's records", () -> rows(list) == records(kind, monthAgo(0)).size());
        assertTrue(row(list, 0), row(list, 0).contains(latest));
        // Meridian and spinal-balance rows are skipped here. Their values are checked on the
        // detail screens in CheckDetailsTest.
        if (!kind.equals("Jingluo") && !kind.equals("JizhutiaohengCheck")) {
            // each value the row shows as sent (grades given as codes are shown as words)
            for (Map.Entry<String, JsonElement> field : records(kind, monthAgo(0)).get(0).entrySet()) {
                if (!CODED.contains(field.getKey())) {
                    // getAsString throws on a nested object or array, so every other field of the
                    // record must hold a plain value.
                    assertTrue(field.getKey() + ": " + row(list, 0), row(list, 0).contains(field.getValue().getAsString()));
                }
            }
        }
        if (kind.equals("Defecation")) {
            // each value beside its own label
            assertTrue(row(list, 0), row(list, 0).contains("便秘 " + Store.str(records(kind, monthAgo(0)).get(0), "Constipation")));
        }
        // Screens without this title view pass. Screens that have it must show a non-empty title.
        View title = a.findViewById(R.id.tv_healthdjcontent);
        assertTrue(kind, title == null || ((TextView) title).getText().length() > 0);

        // Turning back one month must list exactly one record, which needs one stored record of
        // the kind last month. The store must also hold none two months back for the empty-view
        // check.
        toMonth(a, 1);
        String earlier = Store.str(records(kind, monthAgo(1)).get(0), "CreateTime");
        waitFor("last month's records", () -> rows(list) == 1 && row(list, 0).contains(earlier));

        toMonth(a, 2);
        // An empty month is recognised by the list being hidden. The separate empty layout is
        // checked only on screens that have it.
        waitFor("the empty view", () -> list.getVisibility() == View.GONE);
        View empty = a.findViewById(R.id.ll_konglayout);
        assertTrue(empty == null || empty.getVisibility() == View.VISIBLE);

        // On screens with arrows, next turns forward from two months back and lands on last month
        // again.
        if (next != 0) {
            click(a, next);
            waitFor("last month again", () -> list.getVisibility() == View.VISIBLE && row(list, 0).contains(earlier));
        }
        // Only screens with a grade button show this dialog. It is read as the top window, each of
        // its three grade texts must be non-empty, and tapping its close button must detach it.
        if (a.findViewById(R.id.tv_healthdengji) != null) {
            click(a, R.id.tv_healthdengji);
            View dialog = topWindow();
            for (int id : new int[]{R.id.tv_yiji, R.id.tv_erji, R.id.tv_sanji}) {
                assertFalse(((TextView) dialog.findViewById(id)).getText().toString().isEmpty());
            }
            dialog.findViewById(R.id.iv_liaojie).performClick();
            waitFor("the explanation to close", () -> !dialog.isAttachedToWindow());
        }
    }

    /** Goes to the month n months ago: one month back with the arrow, or with the month picker. */
    private void toMonth(Activity a, int n) {
        // The target month rolls over the year. For example, with n=1 in January it becomes
        // December of the previous year, which is what the label or picker must reach.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.MONTH, -n);
        // One arrow click moves exactly one month whatever n is, so callers must step one month at
        // a time, as the test does with 1 and then 2. The label is compared as year + 年 + month +
        // 月 with no zero padding, so a third month shows 3, not 03.
        if (previous != 0) {
            click(a, previous);
            assertEquals(target.get(Calendar.YEAR) + "年" + (target.get(Calendar.MONTH) + 1) + "月",
                    ((TextView) a.findViewById(label)).getText().toString());
            return;
        }
        // The picker opens from this button on the current month, so both wheels turn by their
        // difference from now. For example, two months back from January turns the year wheel by
        // -1 and the month wheel by +10, from 1 to 11.
        click(a, R.id.ll_healthright);
        Calendar now = Calendar.getInstance();
        pickMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                target.get(Calendar.YEAR), target.get(Calendar.MONTH) + 1);
    }
}
