package cn.jpush.im.android.api.model;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client: a user as the logged-in user sees them (note name, friend,
 * no-disturb and blacklist flags are the logged-in user's own; see ImStore). A user's nickname is
 * the one the app's server registered (ImStore.setNicknames), else their user name. No avatars are kept: the app sets none.
 */
public class UserInfo {

    private final String userName;

    UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** This app's users share one app key, written "" by the app. */
    public String getAppKey() {
        return "";
    }

    public String getNickname() {
        return ImStore.nickname(userName);
    }

    public String getNotename() {
        return ImStore.notename(userName);
    }

    public String getDisplayName() {
        String note = getNotename();
        return note.isEmpty() ? getNickname() : note;
    }

    public File getAvatarFile() {
        return null;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImStore.avatar(callback);
    }

    public boolean isFriend() {
        return ImStore.isFriend(userName);
    }

    public int getNoDisturb() {
        return ImStore.hasNoDisturb(userName) ? 1 : 0;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        ImStore.setNoDisturb(userName, noDisturb == 1, callback);
    }

    public int getBlacklist() {
        return ImStore.isBlacklisted(userName) ? 1 : 0;
    }

    /** Friends only. */
    public void updateNoteName(String noteName, BasicCallback callback) {
        ImStore.updateNoteName(userName, noteName, callback);
    }

    /** Ends the friendship on both sides. */
    public void removeFromFriendList(BasicCallback callback) {
        ImStore.removeFriend(userName, callback);
    }
}
