package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.Store;
import cn.jiguang.imui.chatinput.ChatInputView;

/** Helpers of the chat tests: two seed users who chat on this device, and the chat screen's views. */
public abstract class ChatAppTest extends AppTest {

    protected static final String A = "13800000001";
    protected static final String B = "13800000004";

    protected String idOf(String phone) {
        return Store.str(backend.store.find("users", "Phone", phone), "CustomerId");
    }

    /** The chat as PersonalprofileActivity's "发消息" opens it. */
    protected ChatMessageActivity openChat(String phone, String title) {
        Intent intent = new Intent().putExtra("title", title).putExtra("usename", idOf(phone));
        return start(ChatMessageActivity.class, intent);
    }

    protected void sendText(ChatMessageActivity chat, String text) {
        ChatInputView input = chat.findViewById(R.id.chat_input);
        input.getInputView().setText(text);
        withText(input, "发送").performClick();
        idle(0);
    }

    /**
     * The first user asks the second to be friends (ApplyActivity, as a profile's "添加好友" opens it)
     * and the second agrees in NewFriendsActivity; the second user stays logged in.
     */
    protected NewFriendsActivity befriend(String phone, String otherPhone) {
        loginAs(phone, "123456");
        ApplyActivity apply = start(ApplyActivity.class, new Intent().putExtra("customerId", idOf(otherPhone)));
        type(apply, R.id.ed_chatapply, "我们做朋友吧");
        click(apply, R.id.tv_textright);
        waitForToast("申请成功");
        loginAs(otherPhone, "123456");
        NewFriendsActivity requests = start(NewFriendsActivity.class, new Intent());
        ListView list = requests.findViewById(R.id.lv_newfriend);
        waitFor("the friend request", () -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.it_nfagree).performClick();
        waitForToast("已添加好友");
        return requests;
    }

    /** What the chat's title bar icon starts (the settings, for a result). */
    protected static ShadowActivity.IntentForResult openSettings(ChatMessageActivity chat) {
        chat.findViewById(R.id.chattitle_rightIco).performClick();
        idle(0);
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** Writes a small picture file, as a camera or the gallery would. */
    protected static File png(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs what the main looper has due within the next millis milliseconds. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static RecyclerView messageList(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.msg_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    protected static int bubbleCount(Activity chat) {
        return messageList(chat).getAdapter().getItemCount();
    }

    /** The bubble (what takes taps and long presses) of the row at the position; 0 is the newest. */
    protected static View bubble(Activity chat, int position) {
        return pressable(messageList(chat).findViewHolderForAdapterPosition(position).itemView);
    }

    protected static String bubbleText(Activity chat, int position) {
        View bubble = bubble(chat, position);
        return bubble instanceof TextView ? ((TextView) bubble).getText().toString() : "";
    }

    private static View pressable(View v) {
        if (v.hasOnLongClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = pressable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView (or Button) with that text below root, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
