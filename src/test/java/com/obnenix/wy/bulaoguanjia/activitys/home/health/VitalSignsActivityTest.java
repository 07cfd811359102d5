/*
 * Checks the sleep report list. The health record's vital-signs entry starts it with the device
 * serial, but only for a user with a device. The list loads five reports, then a second page of
 * two, and pulling down returns it to the first page. Tapping a row either shows a toast for an
 * invalid report or opens the report page built from the backend URL and the row's weburl. pull
 * drives the pull-to-refresh layout with synthesized touch events.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.MyHealthRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The sleep report list of the outside sleep service, opened from the health record with the
 * device's serial number: paged by five, refreshed, and a valid report opens its page.
 */
public class VitalSignsActivityTest extends HealthTest {

    @Test
    public void pagesTheDevicesReportsAndOpensAValidOne() {
        loginAs(ME, "123456");
        MyHealthRecordActivity record = start(MyHealthRecordActivity.class, new Intent());
        click(record, R.id.ll_healthtz);
        // The list screen may start only after a reply, so the test polls with peek before taking
        // the intent.
        waitFor("the report list to open", () -> shadowOf(record).peekNextStartedActivity() != null);
        Intent opened = shadowOf(record).getNextStartedActivity();
        assertEquals(VitalSignsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SN20190001", opened.getStringExtra("sn"));

        VitalSignsActivity a = start(VitalSignsActivity.class, opened);
        AdapterView<?> list = a.findViewById(R.id.iv_vitalsign);
        View refresh = a.findViewById(R.id.health_refreshLayout);
        waitFor("the first page", () -> rows(list) == 5);
        // The first row shows only today's date as yyyy-MM-dd, plus the trailing space that row()
        // adds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " ", row(list, 0));
        pull(refresh, -1);
        waitFor("the second page", () -> rows(list) == 7);
        // Another pull up after the last page must add nothing, so the count stays at 7.
        pull(refresh, -1);
        assertEquals(7, rows(list));
        // the first drag may only scroll the list back to its top, as for a user
        waitFor("the first page again", () -> {
            if (rows(list) == 7) {
                pull(refresh, 1);
            }
            // While the list still has 7 rows, each poll pulls down again. Polling stops once the
            // refresh has reset the list to 5.
            return rows(list) == 5;
        });

        // Row 2 holds a report the screen rejects: it shows a toast and starts nothing. Row 0
        // opens with weburl sr1.
        list.performItemClick(null, 2, 2);
        assertEquals("该报告无效，或睡眠时间未达4小时以上", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals("sr1", report.getStringExtra("weburl"));
        VitalSignDetilsActivity page = start(VitalSignDetilsActivity.class, report);
        WebView web = page.findViewById(R.id.web_vitalsigndetils);
        waitFor("the report page", () -> (backend.url() + "/sleepreports/sr1.html").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void withoutADeviceThereIsNoReportList() {
        loginAs("13800000004", "123456");
        MyHealthRecordActivity record = start(MyHealthRecordActivity.class, new Intent());
        click(record, R.id.ll_healthtz);
        waitForToast("无可用健康体征设备数据");
        assertNull(shadowOf(record).getNextStartedActivity());
    }

    @Test
    public void aRowTappedWhileRefreshingOpensItsReport() {
        loginAs(ME, "123456");
        VitalSignsActivity a = start(VitalSignsActivity.class, new Intent().putExtra("sn", "SN20190001"));
        AdapterView<?> list = a.findViewById(R.id.iv_vitalsign);
        waitFor("the first page", () -> rows(list) == 5);
        // The refresh is not waited for, so the tap hits the rows still listed and must still open
        // sr1.
        pull(a.findViewById(R.id.health_refreshLayout), 1);
        list.performItemClick(null, 0, 0);
        assertEquals("sr1", shadowOf(a).getNextStartedActivity().getStringExtra("weburl"));
    }

    /** A finger dragged down (1: refresh) or up (-1: load more) across the pull-to-refresh layout. */
    private static void pull(View layout, int direction) {
        // All four events share one down time, 10 ms apart, with moves of 100 px and then 2000 px.
        // For example, direction -1 on an 800 px tall layout starts at y=400 and ends at y=-1600,
        // far above the layout.
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y + direction * 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + direction * 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y + direction * 2000, 0));
    }
}
