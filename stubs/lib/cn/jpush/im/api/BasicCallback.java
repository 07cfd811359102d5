package cn.jpush.im.api;

/**
 * Stand-in for the JMessage IM client's completion callback (the IM service is replaced in process,
 * see cn.jpush.im.android.api.JMessageClient). Called on the main thread; code 0 = success.
 */
public abstract class BasicCallback {

    public BasicCallback() {
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
