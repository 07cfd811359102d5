package cn.jpush.im.android.api;

import android.content.Context;

import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client. The IM service is replaced in process by ImStore, which
 * keeps this device's IM state (every user who uses the IM here) in a file under the app's files
 * dir. One user is logged in at a time: log out and log in as another user to act as them.
 * Callbacks come on the main thread after the call returns; code 0 = success.
 */
public class JMessageClient {

    private JMessageClient() {
    }

    /** Loads this device's IM state; the Application calls it once at start. */
    public static void init(Context context) {
        ImStore.init(context);
    }

    /** A user who logs in for the first time is registered with this password; later logins check it. */
    public static void login(String userName, String password, BasicCallback callback) {
        ImStore.login(userName, password, callback);
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return ImStore.myInfo();
    }

    /**
     * The receiver's public onEvent(MessageEvent) is called for each message that arrives for the
     * user logged in now (also after that user logs out, until it is unregistered).
     */
    public static void registerEventReceiver(Object receiver) {
        ImStore.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImStore.unregister(receiver);
    }

    /** The logged-in user's conversations, newest first, in a fresh list. */
    public static List<Conversation> getConversationList() {
        return ImStore.conversations();
    }

    public static Conversation getSingleConversation(String userName) {
        return ImStore.singleConversation(userName);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName);
    }

    /** Deletes the logged-in user's conversation with userName and its messages; false when there is none. */
    public static boolean deleteSingleConversation(String userName) {
        return ImStore.deleteSingle(userName);
    }

    /** No groups exist in the replacement. */
    public static Conversation getGroupConversation(long groupId) {
        return null;
    }

    /** Marks the conversation as open: messages arriving in it do not count as unread. */
    public static void enterSingleConversation(String userName) {
        ImStore.enter(userName);
    }

    public static void exitConversation() {
        ImStore.exit();
    }

    /** Delivers the message to its target; then its send-complete callback is called. */
    public static void sendMessage(Message message) {
        ImStore.send(message);
    }

    /** Sends a copy of the message's content to the conversation's target. */
    public static void forwardMessage(Message message, Conversation conversation, MessageSendingOptions options, BasicCallback callback) {
        ImStore.forward(message, conversation, callback);
    }

    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        ImStore.userInfo(userName, callback);
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        ImStore.blacklist(userNames, true, callback);
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        ImStore.blacklist(userNames, false, callback);
    }
}
