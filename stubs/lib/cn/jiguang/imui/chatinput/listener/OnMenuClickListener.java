package cn.jiguang.imui.chatinput.listener;

import java.util.List;

import cn.jiguang.imui.chatinput.model.FileItem;

/**
 * Stand-in for the chat widgets (IMUI): the input bar's actions. A switchTo* method returning true
 * lets the input show that mode's panel; onSendTextMessage returning true clears the text field.
 */
public interface OnMenuClickListener {

    boolean onSendTextMessage(CharSequence input);

    void onSendFiles(List<FileItem> list);

    boolean switchToMicrophoneMode();

    boolean switchToGalleryMode();

    boolean switchToCameraMode();

    boolean switchToEmojiMode();
}
