package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM client: one message of a conversation (see ImStore). The sender's
 * copy and the receiver's copy share the server message id; each has its own local id.
 */
public class Message {

    int id;
    Long serverMessageId;
    long createTime;
    MessageDirect direct;
    MessageContent content;
    transient Conversation conversation;
    transient BasicCallback sendCompleteCallback;

    Message() {
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    /** Called once the send (JMessageClient.sendMessage) completes; may be set after sending. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.sendCompleteCallback = callback;
    }

    /** The other side of the conversation this copy belongs to (user name or group id). */
    public String getTargetID() {
        return conversation.getTargetId();
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Message{id=" + id + ", serverMessageId=" + serverMessageId + ", direct=" + direct
                + ", type=" + getContentType() + ", createTime=" + createTime + "}";
    }
}
