/*
 * Tests the beans screen, opened as the account overview opens it, with the blpoints extra. On
 * first use a guide layer covers the normal layout. Dismissing the guide stores a flag in shared
 * preferences, so later opens skip it. The history list then binds, and each row opens a details
 * screen whose labels depend on whether its beans were spent or gained.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The beans (不老豆): balance and history, a record's details. */
public class MyoldbeanActivityTest extends AccountScreens {

    private MyoldbeanActivity open() {
        // the Intent of MyAccountActivity, whose overview showed 1200 beans
        return start(MyoldbeanActivity.class, new Intent().putExtra("blpoints", "1200"));
    }

    @Test
    public void showsTheBalanceAndHistoryAfterTheFirstUseGuide() {
        loginAs(OWNER, PASSWORD);
        MyoldbeanActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_molddou).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_oldzhengchang).getVisibility());
        click(a, R.id.iv_oldknow);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_oldzhengchang).getVisibility());
        // This stored flag is what lets the second open at the end of this test skip the guide.
        assertEquals("111", SharedPrefsUtil.getValue(a, "YDOLD", "ISYDOLD", ""));

        waitForRows(a, R.id.lv_bld, R.id.it_tvcontext, "消费300不老豆", "购买500不老豆", "购买1000不老豆");
        // The total of 1500 is the two gains, 500 and 1000; the usable 1200 matches both the
        // blpoints extra and 1500 less the 300 spent.
        assertEquals("1500", text(a, R.id.tv_zongdouvalue));
        assertEquals("1200", text(a, R.id.tv_usedouvalue));

        click(a, R.id.iv_blwen);
        Dialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.albl_cancel).performClick();
        assertFalse(help.isShowing());

        // the guide shows once
        assertEquals(View.GONE, open().findViewById(R.id.rl_molddou).getVisibility());
    }

    @Test
    public void aRecordsDetailsAreLabelledByItsDirection() {
        loginAs(OWNER, PASSWORD);
        ListView list = waitForRows(open(), R.id.lv_bld, R.id.it_tvbldtype, "消费抵扣", "充值赠送", "购卡赠送");
        // Row 0 is a spending record, so its details use the consumption labels and the deduction
        // text.
        clickRow(list, 0);
        BldDetilsActivity spent = follow(BldDetilsActivity.class);
        assertEquals("消费数量", text(spent, R.id.d_num));
        assertEquals("300", text(spent, R.id.d_numvalue));
        assertEquals("消费会馆", text(spent, R.id.d_huiguan));
        assertEquals("餐费抵扣3元", text(spent, R.id.d_ed));

        // Row 1 is a gain, so its details show the gained count and the ratio instead.
        clickRow(list, 1);
        BldDetilsActivity got = follow(BldDetilsActivity.class);
        assertEquals("获得数量", text(got, R.id.d_num));
        assertEquals("500", text(got, R.id.d_numvalue));
        assertEquals("1:2", text(got, R.id.d_bilivalue));
    }
}
