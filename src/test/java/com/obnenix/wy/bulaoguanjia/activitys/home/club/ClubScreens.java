package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubDetailsFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Store;

/** What the tests of a club's activities and albums share: screens as their callers open them, rows, dialogs. */
public abstract class ClubScreens extends AppTest {

    static final String U01 = "c0a80001-0000-4000-8000-000000000001";
    static final String U04 = "c0a80001-0000-4000-8000-000000000004";

    /** What the club's details page stores before an activity screen opens (ClubDetailsActivity). */
    static void inClub(String groupId, int inGroup, int godo) {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GPID", "ISGPID", groupId);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "INGROUP", "ISINGROUP", inGroup);
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GODO", "ISGODO", godo);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a view of the dialog on top (the app's confirm dialogs use alerdialog1). */
    static void clickInDialog(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
    }

    /** The views of a list's rows, as its adapter makes them. */
    static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    JsonObject member(String activityId, String customerId) {
        for (JsonObject m : backend.store.where("activitymembers", "ActivityId", activityId)) {
            if (customerId.equals(Store.str(m, "CustomerId"))) {
                return m;
            }
        }
        return null;
    }

    ActivityController<ClubActiveDetailsActivity> details(String activityId) {
        ActivityController<ClubActiveDetailsActivity> c = Robolectric.buildActivity(ClubActiveDetailsActivity.class,
                new Intent().putExtra("activityid", activityId)).setup();
        waitFor("activity details", () -> !text(c.get(), R.id.tv_cadname).isEmpty());
        return c;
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

    /**
     * A club's page as a club list opens it (ClubTypeFragment). It loads its details twice (onCreate and
     * onResume), each reply 500 ms later re-opening the details tab: both are let through before a test
     * turns to another tab.
     */
    ActivityController<ClubDetailsActivity> club(String groupId) {
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "GPID", "ISGPID", groupId);
        ActivityController<ClubDetailsActivity> c = Robolectric.buildActivity(ClubDetailsActivity.class,
                new Intent().putExtra("groupid", groupId)).setup();
        int[] loads = {0};
        c.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                loads[0] += f instanceof ClubDetailsFragment ? 1 : 0;
            }
        }, false);
        later("club details", () -> loads[0] == 2);
        return c;
    }

    /** Like waitFor, but lets the app's clock run too (for replies handled with a delay). */
    void later(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
