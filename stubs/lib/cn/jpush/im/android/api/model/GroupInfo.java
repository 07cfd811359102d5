package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

/**
 * Stand-in for the JMessage IM client's group: the replacement holds no groups (nothing in the app
 * creates one), so no GroupInfo is ever handed out; the members the app calls are kept.
 */
public class GroupInfo {

    private GroupInfo() {
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImStore.avatar(callback);
    }

    public int getNoDisturb() {
        return 0;
    }
}
