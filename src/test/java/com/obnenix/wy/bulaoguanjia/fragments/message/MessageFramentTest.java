/*
 * Drives the message tab of MainActivity through one conversation list's life, with each step
 * building on the state the one before left. Two accounts each send a text to B; the test then
 * logs in as B and opens the tab. It checks the rows, pins and unpins a row through the long-press
 * menu, deletes a conversation, and checks that opening a chat clears its unread dot. Row views
 * are built straight from the adapter, and menu entries are picked from the latest dialog.
 */
package com.obnenix.wy.bulaoguanjia.fragments.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatAppTest;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatMessageActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.im.android.api.JMessageClient;

public class MessageFramentTest extends ChatAppTest {

    /**
     * A third account besides the inherited ones, so the logged-in user ends up with two
     * conversations to order.
     */
    private static final String C = "13800000005";

    @Test
    public void listsConversationsWithLatestMessageAndUnreadPinsAndDeletes() {
        // Each say waits for its bubble before the next login, so C's message is sent after A's.
        loginAs(A, "123456");
        say(B, "早上好");
        loginAs(C, "123456");
        say(B, "下午好");
        loginAs(B, "123456");
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "YDHOME", "ISYDHOME", "11");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Opens the message tab, which holds the conversation list.
        click(main.get(), R.id.ll_xiaoxi);
        ListView list = main.get().findViewById(R.id.lv_huihua);
        assertEquals(2, list.getCount());
        // Newest first: C's later "下午好" leads, and both dots show because B has read neither. The
        // later delete proves 刘阿姨 is C's conversation.
        assertRow(list, 0, "刘阿姨", "下午好", View.VISIBLE);
        assertRow(list, 1, "秀兰", "早上好", View.VISIBLE);

        // Pinning the older conversation lifts it above the newer one and paints its row colorHui.
        choose(list, 1, "置顶");
        assertRow(list, 0, "秀兰", "早上好", View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.colorHui),
                ((ColorDrawable) row(list, 0).findViewById(R.id.ll_it_huihua).getBackground()).getColor());
        choose(list, 0, "取消置顶");
        assertRow(list, 0, "刘阿姨", "下午好", View.VISIBLE);
        // After unpinning, A's conversation extra is empty, and the order falls back to newest
        // first.
        assertEquals("", JMessageClient.getSingleConversation(idOf(A)).getExtra());

        // Deleting removes C's conversation from JMessageClient itself, not only from the list.
        choose(list, 0, "删除会话");
        assertEquals(1, list.getCount());
        assertNull(JMessageClient.getSingleConversation(idOf(C)));

        list.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(idOf(A), open.getStringExtra("usename"));
        // Runs the chat that the click asked for, so B reads A's conversation.
        start(ChatMessageActivity.class, open);
        // The assertions that follow rely on the list reloading on resume; without it the dot
        // would still show.
        main.pause().resume();
        assertEquals(1, list.getCount());
        assertRow(list, 0, "秀兰", "早上好", View.GONE);
    }

    private void say(String phone, String text) {
        ChatMessageActivity chat = openChat(phone, "");
        sendText(chat, text);
        waitFor("sent", () -> bubbleCount(chat) == 1);
    }

    private static View row(ListView list, int position) {
        // A fresh view with no convertView shows the adapter's current data whether or not the
        // ListView has laid out children.
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertRow(ListView list, int position, String name, String latest, int unreadDot) {
        View row = row(list, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.it_tvmessagename)).getText().toString());
        assertEquals(latest, ((TextView) row.findViewById(R.id.it_messagecontext)).getText().toString());
        assertEquals(unreadDot, row.findViewById(R.id.it_ivredpoint).getVisibility());
    }

    /** Long-presses the row and picks the menu item. */
    private static void choose(ListView list, int position, String item) {
        // Calls the listener directly with the position as both position and id; the dialog it
        // shows is then read back from Robolectric.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matches the entry's text; if no entry has that text, nothing is clicked and the
            // later assertions fail.
            if (item.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
            }
        }
        idle(300);
    }
}
