/*
 * Tests the contact list screen for the WANG and LI seed users. It covers the letter-grouped rows
 * with the default contact marked, the side bar's letter overlay, filtering by typed text, and
 * opening the details and create screens. It also covers a default contact disabled in the store
 * before the screen resumes, and the empty view. The contacts helper binds every adapter position
 * itself, so rows are read whether or not the RecyclerView has laid them out as children.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyContactsActivityTest extends MineBaseTest {

    /** The rows the contact list shows now (each bound as the list binds it). */
    @SuppressWarnings("unchecked")
    static List<String> contacts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Each position gets a fresh holder for its view type, bound as the adapter binds it. The
        // texts therefore reflect the adapter's data, not which children happen to be attached. A
        // null adapter stops the loop at once and gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView).trim());
        }
        return rows;
    }

    @Test
    public void listsTheContactsByLetterWithTheDefaultOneAndFilters() {
        loginAs(WANG, "123456");
        MyContactsActivity a = start(MyContactsActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.contactrecyclerView);
        // The rows fill only once the contacts reply is handled, so the test polls until exactly
        // three bind.
        waitFor("contacts", () -> contacts(list).size() == 3);
        assertEquals("王小明", text(a, R.id.tv_morennaeme));
        assertEquals(Arrays.asList("L 李芳 朋友", "W 王小明 子女 （默认联系人)", "Z 赵刚 兄弟姐妹"), contacts(list));

        // a finger on the side bar's Z shows the letter over the list while it is down
        View bar = a.findViewById(R.id.sideBar);
        // The touch point is computed from the bar's height, which stays 0 until layout, so the
        // test waits for a real height first.
        waitFor("side bar laid out", () -> bar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // The y coordinate is 25.5/27 of the bar's height. For a height of 540 that is 510, and
        // the test expects that point to pick the letter Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", text(a, R.id.dialog));
        assertEquals(View.VISIBLE, a.findViewById(R.id.dialog).getVisibility());
        // The up event uses the same point 50 ms later. Lifting the finger must hide the overlay
        // again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, bar.getHeight() * 25.5f / 27, 0));
        assertEquals(View.GONE, a.findViewById(R.id.dialog).getVisibility());

        // Typing zg must leave only the Z row, and the polling covers the filter being applied
        // after the text change.
        type(a, R.id.filter_edit, "zg");
        waitFor("filtered", () -> contacts(list).size() == 1);
        assertEquals(Arrays.asList("Z 赵刚 兄弟姐妹"), contacts(list));
        // the row shown after a search opens that contact
        list.getChildAt(0).findViewById(R.id.ll_sortitem).performClick();
        // After filtering, the clicked child is the only bound row. Its intent must carry ct3, the
        // id of that contact, not the id of the row that stood first before the filter.
        Intent details = nextStarted();
        assertEquals(ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ct3", details.getStringExtra("customercontactid"));

        // The default-contact block opens ct1, the contact the unfiltered list marks as default.
        click(a, R.id.ll_moren);
        assertEquals("ct1", nextStarted().getStringExtra("customercontactid"));
        click(a, R.id.title_rightIco);
        assertEquals(CreateContactsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutADefaultContactNoneIsShownOrOpenedAsIt() {
        loginAs(WANG, "123456");
        // A controller is kept instead of start so that the screen can be paused and resumed later
        // in this test.
        ActivityController<MyContactsActivity> controller = Robolectric.buildActivity(MyContactsActivity.class, new Intent()).setup();
        MyContactsActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.contactrecyclerView);
        waitFor("contacts", () -> contacts(list).size() == 3);
        // the default contact is deleted elsewhere; the list is shown again
        backend.store.find("contacts", "ID", "ct1").addProperty("IsEnable", "0");
        // The test expects the resume to load the list again. With ct1 disabled the count drops
        // from 3 to 2.
        controller.pause().resume();
        waitFor("contacts again", () -> contacts(list).size() == 2);
        click(a, R.id.ll_moren);
        // With no default contact left, the block starts nothing and its name field is blank.
        assertNull(nextStarted());
        assertEquals("", text(a, R.id.tv_morennaeme));
    }

    @Test
    public void aUserWithoutContactsSeesTheEmptyView() {
        loginAs(LI, "123456");
        MyContactsActivity a = start(MyContactsActivity.class, new Intent());
        // LI's list comes back empty, so the empty layout must show and the data layout must be
        // gone.
        waitFor("empty view", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_showdata).getVisibility());
    }
}
