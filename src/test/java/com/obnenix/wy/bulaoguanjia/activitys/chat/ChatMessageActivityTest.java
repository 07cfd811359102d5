/*
 * Drives the chat screen end to end under Robolectric with two or three accounts that log in one
 * after another on the same device, so a message sent by one account is checked again in the
 * receiving account's inbox and on its screen. The tests send text, camera photos, voice notes,
 * and gallery pictures and video, and use the long-press menu to copy, retract, delete and
 * forward. grant, answer and recordVoice act for the system permission dialog, the camera and crop
 * screens, and the user's finger. Gallery serves the media store that the picker reads, and menu
 * is shared with the forwarding test.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

public class ChatMessageActivityTest extends ChatAppTest {

    /**
     * Bubble index 0 is the newest message. After the reply, both chats hold two bubbles and index
     * 0 of the first chat is the reply, not the greeting.
     */
    @Test
    public void textGoesToTheOtherUserWhoReplies() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        sendText(chat, "你好，赵大爷");
        waitFor("the sent bubble", () -> bubbleCount(chat) == 1);
        assertEquals("你好，赵大爷", bubbleText(chat, 0));

        loginAs(B, "123456");
        Conversation inbox = JMessageClient.getSingleConversation(idOf(A));
        // The unread count is 1 before the receiver opens the chat and drops to 0 once the chat
        // has shown the message.
        assertEquals(1, inbox.getUnReadMsgCnt());
        ChatMessageActivity reply = openChat(A, inbox.getTitle());
        assertEquals("秀兰", ((TextView) reply.findViewById(R.id.chattitle_text)).getText().toString());
        assertEquals("你好，赵大爷", bubbleText(reply, 0));
        assertEquals(0, inbox.getUnReadMsgCnt());
        sendText(reply, "你好");
        waitFor("the reply", () -> bubbleCount(reply) == 2);
        // The reply must also reach the first activity, which is still alive from the earlier
        // login, without reopening it.
        waitFor("the reply in the first chat", () -> bubbleCount(chat) == 2);
        assertEquals("你好", bubbleText(chat, 0));
    }

    @Test
    public void photoFromTheCameraOnceThePermissionIsGranted() throws IOException {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        withText(chat.findViewById(R.id.chat_input), "拍照").performClick();
        // Request code 2 is the camera request's code, and grant must be given the same code so
        // the activity matches the answer to its own request.
        assertEquals(2, shadowOf(chat).getLastRequestedPermission().requestCode);
        grant(chat, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // The camera comes first and the crop second. answer takes started-for-result intents in
        // the order the chat issued them and checks each action, so swapping these two lines
        // fails.
        answer(chat, MediaStore.ACTION_IMAGE_CAPTURE);
        answer(chat, "com.android.camera.action.CROP");
        waitFor("the photo bubble", () -> bubbleCount(chat) == 1);
        loginAs(B, "123456");
        List<Message> received = JMessageClient.getSingleConversation(idOf(A)).getAllMessage();
        assertEquals(ContentType.image, received.get(0).getContentType());
        // The receiver's copy of the image must have a thumbnail file with content.
        assertTrue(new File(((ImageContent) received.get(0).getContent()).getLocalThumbnailPath()).length() > 0);
    }

    /** The chat's input turned to voice, the microphone and storage allowed. */
    private static ChatInputView voiceInput(ChatMessageActivity chat) {
        ChatInputView input = chat.findViewById(R.id.chat_input);
        withText(input, "语音").performClick();
        // The request code is read back rather than fixed, so the helper works with whatever code
        // the voice button requests.
        grant(chat, shadowOf(chat).getLastRequestedPermission().requestCode,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return input;
    }

    @Test
    public void voiceNoteAfterTheMicrophonePermissionOpensNothingElse() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        ChatInputView input = voiceInput(chat);
        // grant already took the permission request off the started-activity queue, so a null here
        // means the voice button started nothing else.
        assertNull(shadowOf(chat).getNextStartedActivity());

        // Holding for 3000 ms gives a 3-second note, shown in the bubble as ((( 3" and stored as a
        // duration of 3 in the VoiceContent.
        recordVoice(chat, input, 3000);
        assertEquals("((( 3\"", bubbleText(chat, 0));

        loginAs(B, "123456");
        ChatMessageActivity reply = openChat(A, "秀兰");
        assertEquals("((( 3\"", bubbleText(reply, 0));
        Message voice = JMessageClient.getSingleConversation(idOf(A)).getLatestMessage();
        assertEquals(3, ((VoiceContent) voice.getContent()).getDuration());
    }

    @Test
    public void voiceNoteJustSentCanBeDeleted() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        ChatInputView input = voiceInput(chat);
        recordVoice(chat, input, 2000);
        // Deleting removes both the bubble and the stored message, leaving the conversation empty.
        menu(chat, 0, "删除");
        assertEquals(0, bubbleCount(chat));
        assertEquals(0, JMessageClient.getSingleConversation(idOf(B)).getAllMessage().size());
    }

    @Test
    public void messageFromAThirdUserStaysOutOfTheOpenChat() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        // A third account sends to the first account while the first chat, opened with another
        // user, is still alive.
        loginAs("13800000005", "123456");
        ChatMessageActivity other = openChat(A, "秀兰");
        sendText(other, "我是老李");
        waitFor("the sent bubble", () -> bubbleCount(other) == 1);
        // The fixed idle gives incoming-message handling time to run before the test checks that
        // the open chat stayed empty.
        idle(1000);
        assertEquals(0, bubbleCount(chat));
    }

    @Test
    public void picturesAndVideoFromTheGalleryOpenInTheirViewers() throws IOException {
        // The three files are written into the public DCIM folder and their paths put in Gallery's
        // static fields before the provider is registered, because query reads those fields each
        // time it is called.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        Gallery.pictures = new String[]{png(new File(pictures, "a.png")).getPath(), png(new File(pictures, "b.png")).getPath()};
        Gallery.video = png(new File(pictures, "c.mp4")).getPath();
        // Registers Gallery under the authority media, the one MediaStore URIs use, so the
        // picker's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Read permission is granted ahead of time, so opening the album raises no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        ChatInputView input = chat.findViewById(R.id.chat_input);
        withText(input, "相册").performClick();
        // The thumbnails sit two ViewGroup levels inside the select-photo view. Three children
        // means the two pictures and the video.
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) input.getSelectPhotoView().getChildAt(0)).getChildAt(0);
        assertEquals(3, thumbs.getChildCount());
        for (int i = 0; i < 3; i++) {
            thumbs.getChildAt(i).performClick();
        }
        withText(input.getSelectPhotoView(), "发送").performClick();
        // The video's upload toast is awaited as the sign that all three sends have gone through.
        waitForToast("视频上传成功");
        assertEquals(3, bubbleCount(chat));

        loginAs(B, "123456");
        ChatMessageActivity reply = openChat(A, "秀兰");
        // Bubble 1 is a picture. The browser started from it shows 2/2, its place among the two
        // pictures.
        bubble(reply, 1).performClick();
        Intent browse = shadowOf(reply).getNextStartedActivity();
        BrowserImageActivity browser = start(BrowserImageActivity.class, browse);
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_browserindex)).getText().toString());
        // Bubble 0, the newest, is the video. Tapping it opens VideoActivity with the path of a
        // file that exists.
        bubble(reply, 0).performClick();
        Intent play = shadowOf(reply).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("VIDEO_PATH")).isFile());
        start(VideoActivity.class, play);
    }

    @Test
    public void longPressMenuCopiesRetractsAndDeletes() {
        loginAs(A, "123456");
        ChatMessageActivity chat = openChat(B, "赵大爷");
        sendText(chat, "第一句");
        sendText(chat, "第二句");
        waitFor("two bubbles", () -> bubbleCount(chat) == 2);
        // Copy on bubble 0 takes the second, newer text.
        menu(chat, 0, "复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二句", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // After the retraction the bubble stays but shows a notice, and copy then refuses it as
        // not text.
        menu(chat, 0, "撤回");
        waitForToast("撤回成功");
        assertEquals("你撤回了一条消息", bubbleText(chat, 0));
        menu(chat, 0, "复制");
        assertEquals("只支持复制文字", ShadowToast.getTextOfLatestToast());
        // Deleting bubble 1, the older message, is local only: the sender keeps one stored message
        // while the receiver still sees two bubbles.
        menu(chat, 1, "删除");
        assertEquals(1, bubbleCount(chat));
        assertEquals(1, JMessageClient.getSingleConversation(idOf(B)).getAllMessage().size());

        loginAs(B, "123456");
        ChatMessageActivity reply = openChat(A, "秀兰");
        assertEquals(2, bubbleCount(reply));
        assertEquals("秀兰撤回了一条消息", bubbleText(reply, 0));
        menu(reply, 1, "删除");
        assertEquals(1, JMessageClient.getSingleConversation(idOf(A)).getAllMessage().size());
    }

    /** Long-presses the bubble and picks the item of the menu that pops up. */
    static void menu(ChatMessageActivity chat, int position, String item) {
        bubble(chat, position).performLongClick();
        // The menu item is found by its text within the chat view.
        withText(chat.findViewById(R.id.chat_view), item).performClick();
        // idle(0) runs what the click posted before the caller checks the result.
        idle(0);
    }

    /** The user allows what the screen asked the system for. */
    private static void grant(Activity a, int requestCode, String... permissions) {
        // Robolectric records a permission request as a started activity with this action.
        // getNextStartedActivity also takes it off the queue, so later started-activity checks
        // don't see it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A new int array of that length holds only zeros, and 0 is
        // PackageManager.PERMISSION_GRANTED, so every permission is reported as granted.
        a.onRequestPermissionsResult(requestCode, permissions, new int[permissions.length]);
        idle(0);
    }

    /** Answers the Activity the chat started for a result, as the camera or the crop screen does. */
    private static void answer(Activity chat, String action) throws IOException {
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        // The result is delivered with null data, so the only output the chat gets is the PNG
        // written at the path it put in EXTRA_OUTPUT.
        png(new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle(0);
    }

    /** The device's media store: two pictures and a video. */
    public static class Gallery extends ContentProvider {
        /**
         * These are static so the test can fill them before Robolectric creates the provider.
         */
        static String[] pictures;
        static String video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A URI path containing video gets one row of path, name and 5000. Any other path gets
            // one single-column row per picture. MatrixCursor.addRow throws
            // IllegalArgumentException when a row's length differs from the projection's column
            // count, so video queries must ask for three columns and picture queries for one.
            if (uri.getPath().contains("video")) {
                cursor.addRow(new Object[]{video, "c.mp4", 5000L});
            } else {
                for (String picture : pictures) {
                    cursor.addRow(new Object[]{picture});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. The type and write overrides return
            // null or 0, since the tests only query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Holds the record button for millis and waits for the voice bubble. */
    private void recordVoice(ChatMessageActivity chat, ChatInputView input, long millis) {
        // The event times are all 0. The press length comes from idle(millis) between the down and
        // up events, not from the events themselves.
        input.getRecordVoiceButton().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(millis);
        input.getRecordVoiceButton().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor("the voice bubble", () -> bubbleCount(chat) == 1);
    }
}
