package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/** Stand-in for the JMessage IM client: result of an avatar request (code 0 = bitmap given). */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
