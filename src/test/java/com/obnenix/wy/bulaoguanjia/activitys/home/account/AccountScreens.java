package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.weiget.CalendarView;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the account screens' tests share: seed user 13800000001 holds the account records. */
abstract class AccountScreens extends AppTest {

    static final String OWNER = "13800000001";
    static final String PASSWORD = "123456";

    /** The text of view id in each row of the list, as its adapter binds them. */
    static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(text(adapter.getView(i, null, list), id));
        }
        return out;
    }

    void waitForRows(ListView list, int id, String... expected) {
        waitFor("rows " + Arrays.toString(expected), () -> list.getVisibility() == View.VISIBLE
                && rows(list, id).equals(Arrays.asList(expected)));
    }

    /** Waits for the list of that id (in the screen or a fragment of it) to show these rows. */
    ListView waitForRows(Activity a, int listId, int id, String... expected) {
        waitFor("rows " + Arrays.toString(expected), () -> {
            ListView list = a.findViewById(listId);
            return list != null && list.getVisibility() == View.VISIBLE && rows(list, id).equals(Arrays.asList(expected));
        });
        return a.findViewById(listId);
    }

    /** The Activity the app started last, which must be of that class, started with its Intent. */
    <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Clicks view id of a window other than the screen's own (a pop-up, a dialog). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the calendar pop-up to the day's month with its arrows and taps the day. */
    static void pickDay(View pop, LocalDate day) {
        CalendarView calendar = pop.findViewById(R.id.pop_calendar);
        int target = (day.getYear() - 2000) * 12 + day.getMonthValue() - 1;
        while (calendar.getCurrentItem() != target) {
            tap(pop, calendar.getCurrentItem() > target ? R.id.iv_shangmoth : R.id.iv_nextmoth);
        }
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = cell((ViewGroup) calendar.getChildAt(i), day);
            if (cell != null) {
                cell.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private static View cell(ViewGroup group, LocalDate day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof DateBean) {
                DateBean bean = (DateBean) child.getTag();
                if (bean.getType() == 1 && Arrays.equals(bean.getSolar(), new int[]{day.getYear(), day.getMonthValue(), day.getDayOfMonth()})) {
                    return child;
                }
            } else if (child instanceof ViewGroup) {
                View found = cell((ViewGroup) child, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger pulling the content down from its top, as far as a refresh needs. */
    static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
