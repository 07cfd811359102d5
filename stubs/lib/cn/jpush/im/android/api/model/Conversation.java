package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client: a one-to-one conversation of the logged-in user (the owner)
 * with a target user, holding its messages in time order (see ImStore). The replacement holds no
 * group conversations: nothing in the app creates a group.
 */
public class Conversation {

    String owner;
    String targetId;
    String extra = "";
    int unread;
    long createTime;
    List<Message> messages = new ArrayList<>();

    Conversation() {
    }

    /** The logged-in user's conversation with userName (made when missing); null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.createSingle(userName);
    }

    public List<Message> getAllMessage() {
        synchronized (ImStore.class) {
            return new ArrayList<>(messages);
        }
    }

    /** A new message of the owner to the target, added to this conversation; JMessageClient.sendMessage sends it. */
    public Message createSendMessage(MessageContent content) {
        return ImStore.createSendMessage(this, content);
    }

    public boolean setUnReadMessageCnt(int count) {
        synchronized (ImStore.class) {
            unread = count;
            ImStore.save();
        }
        return true;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    /** The target's avatar: none are kept (the app sets none). */
    public File getAvatarFile() {
        return null;
    }

    public boolean deleteMessage(int messageId) {
        synchronized (ImStore.class) {
            for (Message m : messages) {
                if (m.id == messageId) {
                    messages.remove(m);
                    ImStore.save();
                    return true;
                }
            }
            return false;
        }
    }

    /** Within three minutes of sending, the message (and the receiver's copy) becomes a notice. */
    public void retractMessage(Message message, BasicCallback callback) {
        ImStore.retract(this, message, callback);
    }

    public boolean deleteAllMessage() {
        synchronized (ImStore.class) {
            messages.clear();
            unread = 0;
            ImStore.save();
        }
        return true;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return new UserInfo(targetId).getDisplayName();
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public Object getTargetInfo() {
        return new UserInfo(targetId);
    }

    public String getExtra() {
        return extra;
    }

    public boolean updateConversationExtra(String extra) {
        synchronized (ImStore.class) {
            this.extra = extra == null ? "" : extra;
            ImStore.save();
        }
        return true;
    }

    public Message getLatestMessage() {
        synchronized (ImStore.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public String getId() {
        return owner + "_single_" + targetId;
    }

    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? createTime : latest.createTime;
    }
}
