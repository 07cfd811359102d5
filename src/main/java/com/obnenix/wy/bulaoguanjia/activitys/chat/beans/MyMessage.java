/*
 * Chat-list model built from a text and a MessageType ordinal. The sender, time, media path,
 * duration, status and the underlying IM message are filled in by setters afterwards. getType and
 * getText check the attached message on every call, so a message whose content changes to a prompt
 * renders differently without rebuilding this object.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.beans;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.model.Message;

import java.util.UUID;

/**
 * 聊天列表里的一条消息：type 是 IMessage.MessageType 的序号，message 是对应的极光消息。
 * 新消息的 id 随机生成；历史消息用 setMsgID 换成服务器消息 id。
 * 极光消息变成提示（如撤回）后，这条显示为提示文字，和重新打开聊天时一样。
 */
public class MyMessage implements IMessage {

    private long id;
    private String text;
    private String timeString;
    private int type;
    private IUser user;
    private String mediaFilePath;
    private long duration;
    /**
     * Every instance starts in SEND_GOING, and only setMessageStatus changes it.
     */
    private MessageStatus messageStatus = MessageStatus.SEND_GOING;
    private Message message;

    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
        // Takes the random low 64 bits of a UUID, which may be negative, so getMsgId can return a
        // string such as -42.
        this.id = UUID.randomUUID().getLeastSignificantBits();
    }

    @Override
    public String getMsgId() {
        return String.valueOf(id);
    }

    public String getId() {
        return getMsgId();
    }

    public void setMsgID(long id) {
        this.id = id;
    }

    @Override
    public IUser getFromUser() {
        return user;
    }

    public void setUserInfo(IUser user) {
        this.user = user;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int getType() {
        if (isPrompt()) {
            // type must be a valid MessageType ordinal here. Types whose names start with SEND map
            // to SEND_TEXT and all others to RECEIVE_TEXT, so the prompt keeps its side of the
            // list.
            boolean send = MessageType.values()[type].name().startsWith("SEND");
            return (send ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT).ordinal();
        }
        return type;
    }

    private boolean isPrompt() {
        // False when no message is attached, so such entries always use their own type and text.
        return message != null && message.getContent() instanceof PromptContent;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public String getText() {
        return isPrompt() ? ((PromptContent) message.getContent()).getPromptText() : text;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
