package cn.jpush.im.android.api.options;

/**
 * Stand-in for the JMessage IM client's sending options. Read receipts are not kept by the
 * in-process replacement; the flag is only held.
 */
public class MessageSendingOptions {

    private boolean needReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }
}
