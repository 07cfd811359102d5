package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the mine and sojourn tests share: seed users, list rows as texts, dialogs, started screens. */
public abstract class MineBaseTest extends AppTest {

    public static final String WANG = "13800000001", LI = "13800000002", ZHAO = "13800000004";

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
                Field field = a.getClass().getDeclaredField("relationsBeanList");
                field.setAccessible(true);
                return field.get(a) != null;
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

}
