/*
 * Drives the sleep and vital-sign dashboard against the test backend: log in, start the activity,
 * then wait for replies before reading its text views. The report and isReportDay helpers read the
 * backend store's sleepreports rows directly, so expected dates come from the same data the screen
 * is served. show turns the popup calendar month by month with its arrow views. tapDay turns a
 * date into a touch position on the calendar grid and taps again until the expected toast, or
 * none, appears. The calendar test needs this order: open the popup, turn to a month, tap a day,
 * then confirm.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.HealthTest;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.VitalSignDetilsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Store;

/**
 * The sleep and vital-sign dashboard: the device panel, today's report, and the report
 * calendar that marks the days with reports and opens the report of a picked day.
 */
public class NewSleepHealthActivityTest extends HealthTest {

    /**
     * Keeps leading zeros, unlike picked below, matching how the label shows today's report;
     * formatted once per test instance.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void showsTheDeviceAndTodaysReport() {
        loginAs(ME, "123456");
        NewSleepHealthActivity a = start(NewSleepHealthActivity.class, new Intent());
        // Waits until the device reply has filled the name view; the remaining device values are
        // read only after that.
        waitFor("the device", () -> "王秀兰".equals(text(a, R.id.nsh_name)));
        assertEquals("68bpm", text(a, R.id.nsh_xinlv));
        assertEquals("97%", text(a, R.id.nsh_xueyang));
        assertEquals("16bpm", text(a, R.id.nsh_huxilv));
        assertEquals("静息", text(a, R.id.nsh_zhuangtai));
        assertEquals("22.4", text(a, R.id.nsh_bim));
        // The serial number sits in a panel that this click makes visible, so the visibility is
        // checked before its text.
        click(a, R.id.ll_openmessage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nshvisibility).getVisibility());
        assertEquals("SN20190001", text(a, R.id.nsh_sncode));

        // The report fields are waited for on their own rather than assumed filled along with the
        // device fields.
        waitFor("today's report", () -> "优".equals(text(a, R.id.sm_sleepzhiliang)));
        assertEquals("报告日期" + today, text(a, R.id.sm_reporttime));
        assertEquals("12次", text(a, R.id.sm_zantingvalue));
        assertEquals("95min", text(a, R.id.sm_shenshuitime));
        click(a, R.id.sm_llhealthreport);
        Intent report = shadowOf(a).getNextStartedActivity();
        // The expected page URL is the test backend's base URL plus the path of report sr1.
        String url = backend.url() + "/sleepreports/sr1.html";
        assertEquals(url, report.getStringExtra("reportUrl"));
        VitalSignDetilsActivity page = start(VitalSignDetilsActivity.class, report);
        // Starting the detail page with the intent the dashboard sent checks that the same URL
        // reaches its web view.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_vitalsigndetils)).getLastLoadedUrl());
    }

    @Test
    public void leavingBeforeTheDeviceArrivesIsNoCrash() {
        loginAs(ME, "123456");
        // Starts the screen and leaves before the device-detail request is answered; the test
        // passes if the late reply causes no exception.
        leaveBeforeTheReply("/api/healthsign/gethealthsigndevicedetail", NewSleepHealthActivity.class, new Intent());
    }

    @Test
    public void theCalendarOpensTheReportOfAMarkedDayAndToldOfOthers() {
        loginAs(ME, "123456");
        NewSleepHealthActivity a = start(NewSleepHealthActivity.class, new Intent());
        waitFor("today's report", () -> "优".equals(text(a, R.id.sm_sleepzhiliang)));
        click(a, R.id.sm_llreporttime);
        // The calendar opens in a popup window, so its views are found from the topmost window
        // rather than the activity.
        View popup = topWindow();
        View calendar = views(popup, "CalendarView").get(0);

        // a day without a report, then an invalid report
        Calendar free = Calendar.getInstance();
        // Starts at the 1st of this month and steps forward while the day has a report row,
        // stopping at the first day without one; the loop body is empty because the update clause
        // does the work.
        for (free.set(Calendar.DAY_OF_MONTH, 1); isReportDay(free); free.add(Calendar.DAY_OF_MONTH, 1)) {
            // the first day of this month without a report
        }
        // A day with no report row must be refused with a toast.
        tapDay(calendar, free, "当日未生成有效报告");
        popup.findViewById(R.id.tv_riliqueding).performClick();
        // Confirming after a refused day leaves the label on today's report.
        assertEquals("报告日期" + today, text(a, R.id.sm_reporttime));
        // Report sr3 must be refused as invalid when its day is tapped.
        show(popup, report("sr3"));
        tapDay(calendar, report("sr3"), "无效报告");

        // a valid report of an earlier month
        Calendar day = report("sr7");
        show(popup, day);
        // The month header has no leading zero: month index 2 shows as year plus 3月.
        assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", ((TextView) popup.findViewById(R.id.tv_rilinowtime)).getText().toString());
        tapDay(calendar, day, null);
        popup.findViewById(R.id.tv_riliqueding).performClick();
        // Built without zero padding, so the 5th of a month reads -5, not -05; this is the form
        // the label is expected to take for a picked day.
        String picked = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        waitFor("the picked day's report", () -> ("报告日期" + picked).equals(text(a, R.id.sm_reporttime)));
        assertEquals("良", text(a, R.id.sm_sleepzhiliang));
        assertEquals(picked + "您的睡眠呼吸质量等级为良", text(a, R.id.sm_sleeptimezhiliang));
        assertEquals("30次", text(a, R.id.sm_zantingvalue));

        // opened again, the calendar stands on today: confirming it without a tap keeps the report shown
        click(a, R.id.sm_llreporttime);
        // Reopening the calendar and confirming without tapping a day must not replace the shown
        // report; repliesHandled lets any pending reply land before the label is checked.
        topWindow().findViewById(R.id.tv_riliqueding).performClick();
        repliesHandled();
        assertEquals("报告日期" + picked, text(a, R.id.sm_reporttime));
    }

    @Test
    public void withoutADeviceTheDashboardSaysSo() {
        loginAs("13800000004", "123456");
        NewSleepHealthActivity a = start(NewSleepHealthActivity.class, new Intent());
        waitFor("the empty view", () -> a.findViewById(R.id.ll_healthkong).getVisibility() == View.VISIBLE);
        assertEquals("尚未绑定健康体征设备", text(a, R.id.text_healthtext));
        assertEquals(View.GONE, a.findViewById(R.id.ll_nshdata).getVisibility());
    }

    /**
     * Parses the RecordDate of the sleepreports row with that ID as yyyy-MM-dd; a bad date fails
     * the test as an AssertionError rather than a checked exception.
     */
    private Calendar report(String id) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(Store.str(backend.store.find("sleepreports", "ID", id), "RecordDate")));
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
        return day;
    }

    /**
     * Compares the day's yyyy-MM-dd form with the RecordDate of every sleepreports row and returns
     * true on the first match.
     */
    private boolean isReportDay(Calendar day) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        for (JsonObject report : backend.store.rows("sleepreports")) {
            if (date.equals(Store.str(report, "RecordDate"))) {
                return true;
            }
        }
        return false;
    }

    /** Turns the calendar with its arrows to the month of that day. */
    private static void show(View popup, Calendar day) {
        TextView shown = popup.findViewById(R.id.tv_rilinowtime);
        String wanted = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        Calendar now = Calendar.getInstance();
        // A day before now means clicking the left arrow, otherwise the right one.
        boolean back = day.before(now);
        // The header is checked before each click, and the 24-click cap stops the loop after two
        // years of months if the header never matches.
        for (int i = 0; i < 24 && !wanted.equals(shown.getText().toString()); i++) {
            popup.findViewById(back ? R.id.iv_rlzuo : R.id.iv_rlyou).performClick();
        }
    }

    /**
     * Taps the day's cell of the calendar until the month's report days have arrived: a marked day
     * gives no toast, an unmarked or invalid one the expected toast.
     */
    private void tapDay(View calendar, Calendar day, String toast) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Position of the day in a grid whose first column is Sunday: the weekday offset of the
        // 1st plus the day minus one. For a month starting on Tuesday (DAY_OF_WEEK 3, offset 2),
        // the 10th gets index 11, which is column 4, row 1.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // A 32dp header above the day rows, converted to pixels with the screen density.
        float header = 32 * calendar.getResources().getDisplayMetrics().density;
        float x = calendar.getWidth() / 7f * (index % 7 + 0.5f);
        // Six equal rows below the header; x and y are the centre of the day's cell.
        float y = header + (calendar.getHeight() - header) / 6 * (index / 7 + 0.5f);
        waitFor("the day's report mark", () -> {
            // Clearing the toast record before each tap keeps a toast from an earlier tap from
            // satisfying the check.
            ShadowToast.reset();
            tap(calendar, x, y);
            String shown = ShadowToast.getTextOfLatestToast();
            // A null toast means the day is expected to be accepted silently.
            return toast == null ? shown == null : toast.equals(shown);
        });
    }

}
