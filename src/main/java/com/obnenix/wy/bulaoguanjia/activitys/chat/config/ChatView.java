/*
 * Wraps the chat screen so callers reach the message list and the input bar through one view.
 * initModule must run after the layout is inflated, because every other method uses the two
 * children it looks up and would throw NullPointerException before that. Listener and record-file
 * setters go straight to the input bar. Touch listeners go to the message list, not to this
 * layout.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.config;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.messages.MessageList;

import com.obnenix.wy.bulaoguanjia.R;

/**
 * 聊天界面的主体：上面是消息列表 msg_list，下面是输入栏 chat_input（布局里的两个子 View）。
 * 长按菜单 TipView 也浮在这里面。
 */
public class ChatView extends RelativeLayout {

    /**
     * Both stay null until initModule finds them by id among this layout's descendants.
     */
    private MessageList mMsgList;
    private ChatInputView mChatInput;

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the child views to exist already, so call it after inflation or setContentView;
     * calling it again just repeats the lookups.
     */
    public void initModule() {
        mMsgList = (MessageList) findViewById(R.id.msg_list);
        mChatInput = (ChatInputView) findViewById(R.id.chat_input);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        mChatInput.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        mChatInput.setRecordVoiceListener(listener);
    }

    /** 下一段录音存放的目录和文件名 */
    public void setRecordVoiceFile(String path, String fileName) {
        mChatInput.getRecordVoiceButton().setVoiceFilePath(path, fileName);
    }

    public ChatInputView getChatInputView() {
        return mChatInput;
    }

    public MessageList getMessageListView() {
        return mMsgList;
    }

    public Button getSelectAlbumBtn() {
        return mChatInput.getSelectAlbumBtn();
    }

    /** 触摸消息列表时交给 listener（收起输入菜单和键盘）。 */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Overridden so the listener is never registered on the layout itself; only the message
        // list gets it, so touches on the input bar do not reach it.
        mMsgList.setOnTouchListener(listener);
    }
}
