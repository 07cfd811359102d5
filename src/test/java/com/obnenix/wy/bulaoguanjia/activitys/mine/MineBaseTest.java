package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the mine and sojourn tests share: seed users, list rows as texts, dialogs, started screens. */
public abstract class MineBaseTest extends AppTest {

    public static final String WANG = "13800000001", LI = "13800000002", ZHAO = "13800000004";

    public static String id(String phone) {
        return "c0a80001-0000-4000-8000-0000000000" + phone.substring(9);
    }

    /** The main screen, its first-use overlay dismissed, on the tab whose button is given. */
    protected MainActivity openTab(int tab) {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.iv_healthknow);
        click(main, tab);
        return main;
    }

    /** Waits until the screen holds the relations it asked for when it opened. */
    protected void relationsLoaded(Activity a) {
        waitFor("relations", () -> {
            try {
                java.lang.reflect.Field f = a.getClass().getDeclaredField("relationsBeanList");
                f.setAccessible(true);
                return f.get(a) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks a relation in the relation dialog that the given view opens. */
    static void chooseRelation(Activity a, int opener, int row) {
        click(a, opener);
        ListView relations = ShadowDialog.getLatestDialog().findViewById(R.id.al_relationlist);
        clickRow(relations, row);
    }

    /** Like waitFor, letting delayed posts (e.g. the 500 ms after a contact is saved) run too. */
    protected void settle(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return condition.getAsBoolean();
        });
    }

    /** The texts a list's rows show, one string per row (header rows included). */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    public static void clickRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the dialog on top (the last one shown that is still open). */
    public static void clickInDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog dialog = null;
        for (Dialog d : shown) {
            dialog = d.isShowing() ? d : dialog;
        }
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
