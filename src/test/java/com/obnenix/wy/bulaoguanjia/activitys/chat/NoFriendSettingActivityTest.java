/*
 * Checks the stranger settings that a chat with a non-friend opens under request code 23. Adding a
 * friend passes the other user's id to ApplyActivity and closes the settings. Clearing the chat,
 * once confirmed, returns a result that finishes the chat and empties the stored conversation.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;

public class NoFriendSettingActivityTest extends ChatAppTest {

    @Test
    public void strangerSettingsAddAFriendOrClearTheChat() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        sendText(chat, "您好");
        ShadowActivity.IntentForResult request = openSettings(chat);
        assertEquals(23, request.requestCode);
        NoFriendSettingActivity settings = start(NoFriendSettingActivity.class, request.intent);
        click(settings, R.id.btn_nfadd);
        Intent apply = shadowOf(settings).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(idOf(B), apply.getStringExtra("customerId"));
        // The settings screen closes as soon as it hands off to ApplyActivity.
        assertTrue(settings.isFinishing());

        // The first settings screen has finished, so a fresh one is opened for clearing.
        NoFriendSettingActivity again = start(NoFriendSettingActivity.class, openSettings(chat).intent);
        click(again, R.id.ll_noclear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ll_aldqueren).performClick();
        // The original request's intent is reused; only the result code from the second screen
        // matters here.
        shadowOf(chat).receiveResult(request.intent, shadowOf(again).getResultCode(), null);
        assertTrue(chat.isFinishing());
        assertEquals(0, JMessageClient.getSingleConversation(idOf(B)).getAllMessage().size());
    }
}
