package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Store;

/** What the health area's tests share: reading lists and windows, tapping, picking a month. */
public abstract class HealthTest extends AppTest {

    /** The seed user with every role, a sleep device and records of every kind. */
    protected static final String ME = "13800000001";

    /** "yyyy-MM" of the month n months ago. */
    protected static String monthAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -n);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    /** The logged-in user's records of a kind in a month (yyyy-MM), as the replacement holds them. */
    protected List<JsonObject> records(String kind, String month) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : backend.store.where("healthrecords", "CustomerId", me())) {
            if (kind.equals(Store.str(row, "Kind")) && Store.str(row, "CreateTime").startsWith(month)) {
                found.add(row);
            }
        }
        return found;
    }

    protected static int rows(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The non-empty texts a view shows (rows leave unused fields empty), each followed by a space. */
    protected static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts row i of a list shows. */
    protected static String row(AdapterView<?> list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    /** The windows on screen, the top one last (dialogs and popups over the activity). */
    protected static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The window on screen that shows this text. */
    protected static View windowWith(String text) {
        for (View v : windows()) {
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no window shows " + text);
    }

    protected static View topWindow() {
        List<View> shown = windows();
        return shown.get(shown.size() - 1);
    }

    /** The views below root whose class has that simple name, in layout order. */
    protected static List<View> views(View root, String simpleName) {
        List<View> found = new ArrayList<>();
        if (root.getClass().getSimpleName().equals(simpleName)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), simpleName));
            }
        }
        return found;
    }

    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * In the open month picker (custom.dataselect.DatePicker) that shows fromYear/fromMonth, turns
     * the year and month wheels to year/month by tapping their rows, and confirms.
     */
    protected static void pickMonth(int fromYear, int fromMonth, int year, int month) {
        View dialog = topWindow();
        List<View> wheels = views(dialog, "Wheel");
        turn(wheels.get(0), year - fromYear);
        turn(wheels.get(1), month - fromMonth);
        withText(dialog, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the rows above (steps < 0) or below the middle one of a wheel, two at most a tap. */
    private static void turn(View wheel, int steps) {
        float row = wheel.getHeight() / 5f;
        while (steps != 0) {
            int step = Math.max(-2, Math.min(2, steps));
            tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + step * row);
            steps -= step;
        }
    }
}
