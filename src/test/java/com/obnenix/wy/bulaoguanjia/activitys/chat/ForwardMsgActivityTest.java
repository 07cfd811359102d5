/*
 * Checks forwarding a chat message through the long-press menu. The forward screen lists the
 * sender's conversations, a confirmation dialog names the target and the text, and the text
 * arrives in the chosen conversation. A first chat with a third account gives the list its second
 * row, and the picked message is held in the shared MyApp.forwardMsg list between the menu and the
 * forward screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.MyApp;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

public class ForwardMsgActivityTest extends ChatAppTest {

    private static final String C = "13800000005";

    @Test
    public void forwardsTheMessageToAnotherConversation() {
        loginAs(A, "123456");
        // This earlier conversation is what makes the target list hold two rows.
        ChatMessageActivity toC = openChat(C, "刘阿姨");
        sendText(toC, "刘阿姨好");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        sendText(chat, "明天去公园");
        waitFor("sent", () -> bubbleCount(chat) == 1);
        ChatMessageActivityTest.menu(chat, 0, "转发");
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(1, MyApp.forwardMsg.size());

        ForwardMsgActivity a = start(ForwardMsgActivity.class, forward);
        ListView targets = a.findViewById(R.id.lv_forward);
        assertEquals(2, targets.getCount());
        // The row order is not fixed, so the row whose target is the third account is looked up
        // before clicking.
        int toRow = idOf(C).equals(((Conversation) targets.getItemAtPosition(0)).getTargetId()) ? 0 : 1;
        targets.performItemClick(null, toRow, toRow);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("刘阿姨", ((TextView) confirm.findViewById(R.id.tv_zfname)).getText().toString());
        assertEquals("明天去公园", ((TextView) confirm.findViewById(R.id.tv_zfcontent)).getText().toString());
        confirm.findViewById(R.id.ll_zfdqueren).performClick();
        waitForToast("已发送成功");
        assertTrue(a.isFinishing());

        loginAs(C, "123456");
        assertEquals("明天去公园", ((TextContent) JMessageClient.getSingleConversation(idOf(A)).getLatestMessage().getContent()).getText());
        // The two unread messages are the greeting sent first and the forwarded text.
        assertEquals(2, JMessageClient.getSingleConversation(idOf(A)).getUnReadMsgCnt());
    }
}
