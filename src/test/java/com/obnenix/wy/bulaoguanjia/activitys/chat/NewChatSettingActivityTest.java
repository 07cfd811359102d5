/*
 * Exercises the two settings screens a chat opens. A friend's settings, under request code 11,
 * mute, blacklist, rename and clear the chat. Deleting the friend ends the friendship on both
 * sides, so the chat then opens the stranger settings under code 23. Results reach the chat only
 * when the test passes them through receiveResult, and the store's gossipapplies rows show the
 * friendship state.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

public class NewChatSettingActivityTest extends ChatAppTest {

    @Test
    public void friendSettingsMuteBlockRenameAndClearTheChat() {
        befriend(A, B);
        ChatMessageActivity chat = openChat(A, "秀兰");
        sendText(chat, "收到");
        ShadowActivity.IntentForResult request = openSettings(chat);
        // 11 is the request code for a friend's settings. A stranger's settings use 23, as the
        // second test checks.
        assertEquals(11, request.requestCode);
        NewChatSettingActivity settings = start(NewChatSettingActivity.class, request.intent);
        idle(0);
        click(settings, R.id.sb_chatrao);
        waitForToast("已设置为免打扰");
        click(settings, R.id.sb_chatlahei);
        waitForToast("已设置黑名单");
        Conversation conversation = JMessageClient.getSingleConversation(idOf(A));
        // Both switches read back as 1 on the conversation's target UserInfo.
        assertEquals(1, ((UserInfo) conversation.getTargetInfo()).getNoDisturb());
        assertEquals(1, ((UserInfo) conversation.getTargetInfo()).getBlacklist());

        click(settings, R.id.ll_chatbeizhu);
        ChatNickNameActivity rename = start(ChatNickNameActivity.class, shadowOf(settings).getNextStartedActivity());
        idle(0);
        type(rename, R.id.ed_necktext, "老同学");
        click(rename, R.id.tv_textright);
        waitForToast("修改成功");
        // The new note becomes the conversation's title.
        assertEquals("老同学", conversation.getTitle());

        click(settings, R.id.ll_chatclear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空聊天记录？", ((TextView) confirm.findViewById(R.id.tv_altitle)).getText().toString());
        confirm.findViewById(R.id.ll_aldqueren).performClick();
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // The result code the settings set is delivered by hand. The chat finishing on it shows
        // that clearing also closes the chat screen.
        shadowOf(chat).receiveResult(request.intent, shadowOf(settings).getResultCode(), null);
        assertTrue(chat.isFinishing());
        assertEquals(0, conversation.getAllMessage().size());

        loginAs(A, "123456");
        // After the block, the other account's chat keeps only the earlier message: its new text
        // adds no bubble.
        ChatMessageActivity blocked = openChat(B, "赵大爷");
        sendText(blocked, "在吗");
        idle(0);
        assertEquals(1, bubbleCount(blocked));
        assertEquals("收到", bubbleText(blocked, 0));
    }

    @Test
    public void deletingTheFriendEndsTheFriendshipOnBothSides() {
        befriend(A, B);
        ChatMessageActivity chat = openChat(A, "秀兰");
        NewChatSettingActivity settings = start(NewChatSettingActivity.class, openSettings(chat).intent);
        click(settings, R.id.ll_chatdelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除好友？", ((TextView) confirm.findViewById(R.id.tv_altitle)).getText().toString());
        confirm.findViewById(R.id.ll_aldqueren).performClick();
        waitForToast("删除成功");
        assertTrue(settings.isFinishing());
        // Every application row, in either direction, is marked ApplyState 3 after the deletion.
        for (JsonObject row : backend.store.rows("gossipapplies")) {
            assertEquals("3", Store.str(row, "ApplyState"));
        }
        // The same chat now opens the stranger settings instead.
        assertEquals(NoFriendSettingActivity.class.getName(), openSettings(chat).intent.getComponent().getClassName());

        loginAs(A, "123456");
        // From the other side the request code is the stranger one, 23.
        assertEquals(23, openSettings(openChat(B, "赵大爷")).requestCode);
    }
}
