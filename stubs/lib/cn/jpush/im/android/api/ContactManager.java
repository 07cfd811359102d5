package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client's contacts: friend invitations and the friend list of the
 * logged-in user, kept by the in-process IM replacement (ImStore).
 */
public class ContactManager {

    private ContactManager() {
    }

    /** Records an invitation from the logged-in user to userName. */
    public static void sendInvitationRequest(String userName, String appKey, String reason, BasicCallback callback) {
        ImStore.invite(userName, reason, callback);
    }

    /** Accepts userName's invitation: both become friends. */
    public static void acceptInvitation(String userName, String appKey, BasicCallback callback) {
        ImStore.accept(userName, callback);
    }

    public static void getFriendList(GetUserInfoListCallback callback) {
        ImStore.friends(callback);
    }
}
