package cn.jpush.im.android.api.callback;

import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client's group callback. The app passes it wherever a BasicCallback
 * is expected, so the two-argument result is handed on to the three-argument one (no group id: 0).
 */
public abstract class CreateGroupCallback extends BasicCallback {

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        gotResult(responseCode, responseMessage, 0L);
    }

    public abstract void gotResult(int responseCode, String responseMessage, long groupId);
}
