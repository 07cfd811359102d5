package cn.jpush.im.android.api.callback;

import java.io.File;

/** Stand-in for the JMessage IM client: a media file is available locally (code 0 = file given). */
public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
