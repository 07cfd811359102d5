/*
 * Checks that a spinal-balance or meridian record, tapped in its monthly list, opens the matching
 * detail screen carrying that record's id. The detail screen must then show the record's time and
 * values with their units. openFirstRow starts the list with the record's CreateTime as the
 * lasttime extra and waits for exactly one row. It then taps that row, checks the started intent
 * and starts the detail screen from that same intent. Each test compares the detail fields with
 * the stored record.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import backend.Store;

/** The spinal-balance and meridian check details, opened from a row of their lists. */
public class CheckDetailsTest extends HealthTest {

    @Test
    public void aSpinalBalanceCheckOpensItsAngles() {
        loginAs(ME, "123456");
        // The expected record is the first of this month's records of the kind in the backend
        // store.
        JsonObject check = records("JizhutiaohengCheck", monthAgo(0)).get(0);
        Activity detail = openFirstRow(SpinalAdjustmentActivity.class, R.id.lv_jizhutiaoheng, check, SpinalTiaoLiDeatilsActivity.class);
        waitFor("the angles", () -> ("检测时间：" + Store.str(check, "CreateTime")).equals(text(detail, R.id.it_jzdetiltime)));
        assertEquals(Store.str(check, "ShoulderL") + "°", text(detail, R.id.zj_jianzuovalue));
        assertEquals(Store.str(check, "HuaiguanjieR") + "°", text(detail, R.id.zj_huaiyouvalue));
    }

    @Test
    public void aMeridianCheckOpensItsScores() {
        loginAs(ME, "123456");
        JsonObject check = records("Jingluo", monthAgo(0)).get(0);
        Activity detail = openFirstRow(JingLuoActivity.class, R.id.lv_jingluo, check, JingLuoDetilsActivity.class);
        waitFor("the scores", () -> ("检测时间：" + Store.str(check, "CreateTime")).equals(text(detail, R.id.it_jingluotime)));
        assertEquals(Store.str(check, "ShoulderL") + "分", text(detail, R.id.tv_jiamzuovalue));
        assertEquals(Store.str(check, "Ankle") + "分", text(detail, R.id.tv_huaivalue));
    }

    /** Opens the list with the check's time, as its summary row does, taps its row and opens what that starts. */
    private Activity openFirstRow(Class<? extends Activity> screen, int listId, JsonObject check, Class<? extends Activity> detail) {
        Activity list = start(screen, new Intent().putExtra("lasttime", Store.str(check, "CreateTime")));
        AdapterView<?> rows = list.findViewById(listId);
        // The wait passes only when the list holds exactly one row, so the store must hold a
        // single record of this kind for the month. The tap at position 0 relies on that.
        waitFor("the checks", () -> rows(rows) == 1);
        rows.performItemClick(null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(detail.getName(), opened.getComponent().getClassName());
        assertEquals(Store.str(check, "ID"), opened.getStringExtra("id"));
        return start(detail, opened);
    }

}
