package cn.jiguang.imui.commons;

import android.widget.ImageView;

/**
 * Stand-in for the chat widgets (IMUI): the app's picture loader for avatars, pictures and video
 * covers shown in the message list.
 */
public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
