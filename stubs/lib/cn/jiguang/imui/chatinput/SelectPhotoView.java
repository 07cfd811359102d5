/*
 * updateData rebuilds items from up to 30 pictures and then up to 30 videos, newest first, adding
 * one thumbnail per item in that same order; showSelection relies on this order by pairing child i
 * with items.get(i). A tap toggles the item in selected. Send copies selected, clears it and only
 * then calls the listener, so later taps don't change the list the listener received.
 */
package cn.jiguang.imui.chatinput;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;

/**
 * Stand-in for the chat widgets (IMUI): the input's photo panel. It lists the device's newest
 * pictures and videos (MediaStore), a tap selects or unselects one, "发送" hands the selection to
 * OnMenuClickListener.onSendFiles, and "系统相册" is the button the app uses to open the album.
 */
public class SelectPhotoView extends LinearLayout {

    private static final String TAG = "SelectPhotoView";
    private static final int MAX_ITEMS = 30;

    private final LinearLayout thumbs;
    private final Button albumButton;
    private final List<FileItem> items = new ArrayList<>();
    private final List<FileItem> selected = new ArrayList<>();
    private OnMenuClickListener listener;

    public SelectPhotoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        thumbs = new LinearLayout(context);
        scroll.addView(thumbs);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        albumButton = new Button(context);
        albumButton.setText("系统相册");
        buttons.addView(albumButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !selected.isEmpty()) {
                    List<FileItem> chosen = new ArrayList<>(selected);
                    selected.clear();
                    showSelection();
                    listener.onSendFiles(chosen);
                }
            }
        });
        buttons.addView(send, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void setMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    Button getAlbumButton() {
        return albumButton;
    }

    /** Reads the newest pictures and videos again. */
    public void updateData() {
        items.clear();
        selected.clear();
        thumbs.removeAllViews();
        try (Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext() && items.size() < MAX_ITEMS) {
                items.add(new FileItem(c.getString(0)));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "pictures not readable", e);
        }
        try (Cursor c = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            int videos = 0;
            while (c != null && c.moveToNext() && videos++ < MAX_ITEMS) {
                items.add(new VideoItem(c.getString(0), c.getString(1), c.getLong(2) / 1000));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "videos not readable", e);
        }
        int size = Math.round(90 * getResources().getDisplayMetrics().density);
        for (final FileItem item : items) {
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setPadding(4, 4, 4, 4);
            thumb.setContentDescription(new File(item.getFilePath()).getName());
            thumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(item)) {
                        selected.add(item);
                    }
                    showSelection();
                }
            });
            thumbs.addView(thumb, new LayoutParams(size, size));
            Glide.with(getContext()).load(new File(item.getFilePath())).into(thumb);
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < thumbs.getChildCount(); i++) {
            thumbs.getChildAt(i).setBackgroundColor(selected.contains(items.get(i)) ? Color.parseColor("#2DB36A") : Color.TRANSPARENT);
        }
    }
}
