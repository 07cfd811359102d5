package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** What the feed tests share: the seed users, the feed tab, list rows as texts, dialogs, started screens. */
public abstract class FeedTestBase extends AppTest {

    public static final String WANG = "13800000001", ZHAO = "13800000004", LIU = "13800000005", CHEN = "13800000006";

    /** The main screen (its first-use guide seen) on its 部落圈 tab, the public feed loaded. */
    protected MainActivity openFeed() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.iv_healthknow);
        click(main, R.id.ll_blgroup);
        waitFor("the feed", () -> !rows(main, R.id.timerecyler).isEmpty());
        return main;
    }

    /** The rows a feed list (a RecyclerView) shows, each bound afresh, so its clicks act on that row. */
    public static List<View> rows(Activity a, int listId) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = a.findViewById(listId);
        RecyclerView.Adapter adapter = list == null || list.getVisibility() != View.VISIBLE ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    public static List<String> texts(Activity a, int listId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(a, listId)) {
            texts.add(texts(row));
        }
        return texts;
    }

    /** The row whose texts contain that text. */
    public static View row(Activity a, int listId, String text) {
        for (View row : rows(a, listId)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(a, listId));
    }

    /** Does the action, then waits until the list shows the reply of the reload that follows it. */
    protected void reloaded(Activity a, int listId, Runnable action) {
        RecyclerView list = a.findViewById(listId);
        Object before = list.getAdapter();
        action.run();
        waitFor("list reloaded", () -> list.getAdapter() != before || list.getVisibility() != View.VISIBLE);
    }

    public static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected JsonObject post(String id) {
        return backend.store.find("posts", "ID", id);
    }

    /** The praise row of that user on that thing (taken back or not), or null. */
    protected JsonObject praise(String relationId, String phone) {
        for (JsonObject row : backend.store.where("praises", "RelationId", relationId)) {
            if (id(phone).equals(Store.str(row, "CreateCustomerId"))) {
                return row;
            }
        }
        return null;
    }

    /** The follow row of that follower toward that user, or null. */
    protected JsonObject follow(String fan, String followed) {
        for (JsonObject row : backend.store.where("fans", "FansId", id(fan))) {
            if (id(followed).equals(Store.str(row, "CustomerId"))) {
                return row;
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds that text; false when none is shown yet. */
    public static boolean clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v != null) {
            clickOn(v);
        }
        return v != null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void clickOn(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets frames pass until a view showing that text is laid out, then clicks it. */
    protected void clickShown(View root, String text) {
        waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return clickText(root, text);
        });
    }
}
