package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Store;

/** What the tests of a club's activities and albums share: screens as their callers open them, rows, dialogs. */
public abstract class ClubScreens extends ClubBaseTest {

    /** What the club's details page stores before an activity screen opens (ClubDetailsActivity). */
    static void inClub(String groupId, int inGroup, int godo) {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GPID", "ISGPID", groupId);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "INGROUP", "ISINGROUP", inGroup);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GODO", "ISGODO", godo);
    }

    /** The views of a list's rows, as its adapter makes them. */
    static List<View> rowViews(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    JsonObject activityMember(String activityId, String customerId) {
        for (JsonObject m : backend.store.where("activitymembers", "ActivityId", activityId)) {
            if (customerId.equals(Store.str(m, "CustomerId"))) {
                return m;
            }
        }
        return null;
    }

    ActivityController<ClubActiveDetailsActivity> details(String activityId) {
        ActivityController<ClubActiveDetailsActivity> screen = Robolectric.buildActivity(ClubActiveDetailsActivity.class,
                new Intent().putExtra("activityid", activityId)).setup();
        waitFor("activity details", () -> !text(screen.get(), R.id.tv_cadname).isEmpty());
        return screen;
    }

    /** Picks a time in the TimeSelector dialog on top and confirms it. */
    static void pickTime(int year, int month, int day, int hour, int minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day, hour, minute};
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A club's page as a club list opens it (ClubTypeFragment), its two loads through (ClubBaseTest.open). */
    ActivityController<ClubDetailsActivity> club(String groupId) {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GPID", "ISGPID", groupId);
        open(groupId);
        return controller;
    }

    /** Like waitFor, but lets the app's clock run too (for replies handled with a delay). */
    void later(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
