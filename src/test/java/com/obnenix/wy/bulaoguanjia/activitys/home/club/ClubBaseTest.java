package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubDetailsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** What the club tests share: seed clubs and users, list rows as texts, dialogs, started screens. */
public abstract class ClubBaseTest extends AppTest {

    static final String WANG = "13800000001", LI = "13800000002", ZHAO = "13800000004", LIU = "13800000005", CHEN = "13800000006";

    ActivityController<ClubDetailsActivity> controller;

    /** Opens a club's details as a tap on a club row does, and waits for the header. */
    ClubDetailsActivity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailsActivity.class).putExtra("groupid", groupId);
        controller = Robolectric.buildActivity(ClubDetailsActivity.class, intent).setup();
        ClubDetailsActivity a = controller.get();
        // the details load twice (onCreate, onResume), each reply re-opening the details tab 500 ms later:
        // both go through before a test turns to another tab
        int[] loads = {0};
        a.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                loads[0] += f instanceof ClubDetailsFragment ? 1 : 0;
            }
        }, false);
        settle("details", () -> loads[0] == 2 && !text(a, R.id.tvcreate_man).isEmpty());
        return a;
    }

    static View tab(ClubDetailsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_club).getView();
    }

    /** Comes back to the details screen (its onResume reloads). */
    void comeBack() {
        controller.pause().resume();
    }

    /** The texts a list's rows show, one string per row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
            return rows;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    JsonObject member(String groupId, String phone) {
        for (JsonObject row : backend.store.where("clubmembers", "GroupId", groupId)) {
            if (id(phone).equals(Store.str(row, "CustomerId"))) {
                return row;
            }
        }
        return null;
    }
}
