/*
 * Built as a vertical stack: the text row, the row of mode buttons, then a 240dp menu frame that
 * starts hidden. A mode button first asks the OnMenuClickListener. Only a true answer for a mode
 * that has a panel shows that panel alone; any other answer hides the whole menu. Tapping the
 * button of the panel already shown hides the menu without asking the listener.
 */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

/**
 * Stand-in for the chat widgets (IMUI): the chat input bar, built in code (this stand-in has no
 * resources). A text field (id android.R.id.input) with a send button, a row of mode buttons
 * (语音, 相册, 拍照, 表情) that ask the OnMenuClickListener, and below them the menu: the panel of the chosen mode (the voice
 * record button, the photo panel, the emoji panel). The camera is the system's, started by the app,
 * so the camera mode has no panel.
 */
public class ChatInputView extends LinearLayout {

    private static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭",
            "😡", "👍", "👏", "🙏", "🌹", "❤", "🎉", "☕"};

    private final EditText input;
    private final FrameLayout menu;
    private final RecordVoiceButton recordVoiceButton;
    private final SelectPhotoView selectPhotoView;
    private final View emojiPanel;
    private OnMenuClickListener listener;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        // Styled attributes in attrs are not read, unlike the IMUI widget, which reads its own XML
        // attributes. Layout XML settings for this bar's look have no effect here.
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));

        LinearLayout textRow = new LinearLayout(context);
        textRow.setGravity(Gravity.CENTER_VERTICAL);
        textRow.setPadding(dp(8), dp(6), dp(8), dp(6));
        input = new EditText(context);
        input.setId(android.R.id.input);
        input.setHint("输入消息");
        input.setMaxLines(4);
        textRow.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && listener.onSendTextMessage(input.getText())) {
                    input.setText("");
                }
            }
        });
        textRow.addView(send);
        addView(textRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        menu = new FrameLayout(context);
        menu.setVisibility(GONE);
        recordVoiceButton = new RecordVoiceButton(context);
        selectPhotoView = new SelectPhotoView(context);
        emojiPanel = emojiPanel(context);
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(dp(160), dp(160), Gravity.CENTER);
        menu.addView(recordVoiceButton, center);
        menu.addView(selectPhotoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menu.addView(emojiPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout modes = new LinearLayout(context);
        modes.addView(modeButton(context, "语音", recordVoiceButton, 0));
        modes.addView(modeButton(context, "相册", selectPhotoView, 1));
        modes.addView(modeButton(context, "拍照", null, 2));
        modes.addView(modeButton(context, "表情", emojiPanel, 3));
        addView(modes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(menu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));
    }

    private Button modeButton(Context context, String title, final View panel, final int mode) {
        Button button = new Button(context);
        button.setText(title);
        button.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (panel != null && menu.getVisibility() == VISIBLE && panel.getVisibility() == VISIBLE) {
                    dismissMenuLayout();
                    return;
                }
                boolean show;
                switch (mode) {
                    case 0:
                        show = listener.switchToMicrophoneMode();
                        break;
                    case 1:
                        show = listener.switchToGalleryMode();
                        break;
                    case 2:
                        // The camera mode has no panel, so the menu is hidden whatever the
                        // listener returns. The IMUI widget shows a camera preview inside its menu
                        // instead.
                        show = listener.switchToCameraMode();
                        break;
                    default:
                        show = listener.switchToEmojiMode();
                        break;
                }
                if (show && panel != null) {
                    showPanel(panel);
                } else {
                    dismissMenuLayout();
                }
            }
        });
        return button;
    }

    private View emojiPanel(Context context) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        for (final String emoji : EMOJI) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            item.setPadding(dp(8), dp(8), dp(8), dp(8));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    input.getText().replace(Math.max(input.getSelectionStart(), 0),
                            Math.max(input.getSelectionEnd(), 0), emoji);
                }
            });
            row.addView(item);
        }
        scroll.addView(row);
        return scroll;
    }

    private void showPanel(View panel) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            child.setVisibility(child == panel ? VISIBLE : GONE);
        }
        menu.setVisibility(VISIBLE);
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
        selectPhotoView.setMenuClickListener(listener);
    }

    public void setRecordVoiceListener(RecordVoiceListener listener) {
        recordVoiceButton.setRecordVoiceListener(listener);
    }

    public RecordVoiceButton getRecordVoiceButton() {
        return recordVoiceButton;
    }

    public SelectPhotoView getSelectPhotoView() {
        return selectPhotoView;
    }

    /** The photo panel's button that opens the system album (the app starts it). */
    public Button getSelectAlbumBtn() {
        return selectPhotoView.getAlbumButton();
    }

    public EditText getInputView() {
        return input;
    }

    /** VISIBLE while a mode's panel is shown, else GONE. */
    public int getMenuState() {
        return menu.getVisibility();
    }

    public void dismissMenuLayout() {
        menu.setVisibility(GONE);
    }

    public void setMenuContainerHeight(int height) {
        ViewGroup.LayoutParams params = menu.getLayoutParams();
        params.height = height;
        menu.setLayoutParams(params);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
