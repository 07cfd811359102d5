package cn.jiguang.imui.commons.models;

/**
 * Stand-in for the chat widgets (IMUI): a message shown by the message list. getType() is the
 * ordinal of a MessageType, which picks the bubble (side and kind).
 */
public interface IMessage {

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    /** In seconds (voice, video). */
    long getDuration();

    enum MessageType {
        EVENT,
        SEND_TEXT,
        RECEIVE_TEXT,
        SEND_IMAGE,
        RECEIVE_IMAGE,
        SEND_VOICE,
        RECEIVE_VOICE,
        SEND_VIDEO,
        RECEIVE_VIDEO
    }

    enum MessageStatus {
        SEND_GOING,
        SEND_SUCCEED,
        SEND_FAILED,
        RECEIVE_SUCCEED
    }
}
