package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

/**
 * Stand-in for the chat widgets (IMUI): the message list's adapter. Position 0 is the newest
 * message. Each row is built in code (this stand-in has no resources): the time, the author's
 * avatar and a bubble chosen by IMessage.getType() (text, picture, voice, video; sent on the right,
 * received on the left), and the send state. Tapping a voice bubble plays it; every tap and long
 * press is handed to the listeners.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.Holder> {

    private final HoldersConfig config;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private RecyclerView list;
    private OnMsgClickListener<MESSAGE> clickListener;
    private OnMsgLongClickListener<MESSAGE> longClickListener;

    /** senderId: the app's own user; which side a bubble is on follows the message type. */
    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.config = holdersConfig == null ? new HoldersConfig() : holdersConfig;
        this.imageLoader = imageLoader;
    }

    /** The look of the bubbles. */
    public static class HoldersConfig {
        /**
         * In IMUI, HoldersConfig sets a view holder class and a layout for each message type, and
         * the bubble look comes from the MessageList's style attributes; this stub's HoldersConfig
         * holds only these colors and the avatar size, which Holder reads once when it builds a
         * row.
         */
        public int sendBubbleColor = Color.parseColor("#9EEA6A");
        public int receiveBubbleColor = Color.WHITE;
        public int textColor = Color.parseColor("#333333");
        public int avatarSizeDp = 40;
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        this.clickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        this.longClickListener = listener;
    }

    /** Adds the message as the newest one (the bottom row); scrolls to it when asked. */
    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && list != null) {
            list.scrollToPosition(0);
        }
    }

    /** Shows the message again in the row of the message with the same id. */
    public void updateMessage(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getMsgId(), message.getMsgId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void deleteById(String msgId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getMsgId(), msgId)) {
                items.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** 0: voice from the speaker; 2: from the earpiece. */
    public void setAudioPlayByEarPhone(int state) {
        if (list == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) list.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (state == 0) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext(), viewType, config);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MESSAGE message = items.get(position);
        String time = message.getTimeString();
        holder.time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        holder.time.setText(time);
        if (holder.avatar != null) {
            String avatar = message.getFromUser() == null ? null : message.getFromUser().getAvatarFilePath();
            if (avatar != null && imageLoader != null) {
                imageLoader.loadAvatarImage(holder.avatar, avatar);
            }
        }
        IMessage.MessageType type = typeOf(message.getType());
        switch (type) {
            case SEND_IMAGE:
            case RECEIVE_IMAGE:
                if (imageLoader != null) {
                    imageLoader.loadImage(holder.picture, message.getMediaFilePath());
                }
                break;
            case SEND_VIDEO:
            case RECEIVE_VIDEO:
                if (imageLoader != null) {
                    imageLoader.loadVideo(holder.picture, message.getMediaFilePath());
                }
                holder.text.setText(String.format("▶ %d:%02d", message.getDuration() / 60, message.getDuration() % 60));
                break;
            case SEND_VOICE:
            case RECEIVE_VOICE:
                holder.text.setText("((( " + message.getDuration() + "\"");
                break;
            default:
                holder.text.setText(message.getText());
                break;
        }
        if (holder.status != null) {
            IMessage.MessageStatus status = message.getMessageStatus();
            holder.status.setVisibility(status == IMessage.MessageStatus.SEND_GOING
                    || status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
            holder.status.setText(status == IMessage.MessageStatus.SEND_FAILED ? "发送失败" : "发送中");
        }
        final boolean voice = type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE;
        holder.bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voice && !TextUtils.isEmpty(message.getMediaFilePath())) {
                    ViewHolderController.getInstance().toggle(mediaPlayer, message.getMediaFilePath());
                }
                if (clickListener != null) {
                    clickListener.onMessageClick(message);
                }
            }
        });
        holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onMessageLongClick(v, message);
                }
                return true;
            }
        });
    }

    private static IMessage.MessageType typeOf(int type) {
        IMessage.MessageType[] types = IMessage.MessageType.values();
        return type >= 0 && type < types.length ? types[type] : IMessage.MessageType.EVENT;
    }

    /** One row: time above, then avatar and bubble (and the send state for sent messages). */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final ImageView avatar;
        final View bubble;
        final TextView text;
        final ImageView picture;
        final TextView status;

        Holder(Context context, int viewType, HoldersConfig config) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(context, 10), dp(context, 6), dp(context, 10), dp(context, 6));

            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.GRAY);
            time.setGravity(Gravity.CENTER);
            row.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            IMessage.MessageType type = typeOf(viewType);
            boolean send = type.name().startsWith("SEND");
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(type == IMessage.MessageType.EVENT ? Gravity.CENTER_HORIZONTAL
                    : (send ? Gravity.END : Gravity.START) | Gravity.TOP);
            row.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setTextColor(config.textColor);
            label.setMaxWidth(dp(context, 220));
            ImageView image = null;
            View content;
            switch (type) {
                case SEND_IMAGE:
                case RECEIVE_IMAGE:
                    FrameLayout pictureFrame = new FrameLayout(context);
                    image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    pictureFrame.addView(image, new FrameLayout.LayoutParams(dp(context, 120), dp(context, 160)));
                    content = pictureFrame;
                    break;
                case SEND_VIDEO:
                case RECEIVE_VIDEO:
                    FrameLayout frame = new FrameLayout(context);
                    frame.setBackgroundColor(Color.DKGRAY);
                    image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(dp(context, 120), dp(context, 160)));
                    label.setTextColor(Color.WHITE);
                    frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    content = frame;
                    break;
                default:
                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(dp(context, 6));
                    shape.setColor(type == IMessage.MessageType.EVENT ? Color.LTGRAY
                            : send ? config.sendBubbleColor : config.receiveBubbleColor);
                    label.setBackground(shape);
                    label.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8));
                    content = label;
                    break;
            }
            text = label;
            picture = image;
            bubble = content;

            if (type == IMessage.MessageType.EVENT) {
                avatar = null;
                status = null;
                line.addView(content);
                return;
            }
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = dp(context, config.avatarSizeDp);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(size, size);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (send) {
                status = new TextView(context);
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                status.setTextColor(Color.parseColor("#E53935"));
                LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                statusParams.gravity = Gravity.CENTER_VERTICAL;
                statusParams.rightMargin = dp(context, 6);
                line.addView(status, statusParams);
                contentParams.rightMargin = dp(context, 8);
                line.addView(content, contentParams);
                line.addView(avatar, avatarParams);
            } else {
                status = null;
                line.addView(avatar, avatarParams);
                contentParams.leftMargin = dp(context, 8);
                line.addView(content, contentParams);
            }
        }

        private static int dp(Context context, int dp) {
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
    }
}
