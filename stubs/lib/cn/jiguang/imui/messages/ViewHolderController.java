package cn.jiguang.imui.messages;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Stand-in for the chat widgets (IMUI): plays the voice messages of the message list, one at a
 * time, and replays the current one (e.g. after switching between speaker and earpiece).
 */
public class ViewHolderController {

    private static final String TAG = "ViewHolderController";
    private static final ViewHolderController INSTANCE = new ViewHolderController();

    private MediaPlayer player;
    private String playingPath;

    private ViewHolderController() {
    }

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    /** Starts the voice file on the player, or stops it when it is the one playing. */
    void toggle(MediaPlayer mediaPlayer, String path) {
        if (path != null && path.equals(playingPath) && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playingPath = null;
            return;
        }
        play(mediaPlayer, path);
    }

    /** Plays the current voice again from its start. */
    public void replayVoice() {
        if (player != null && playingPath != null) {
            play(player, playingPath);
        }
    }

    private void play(MediaPlayer mediaPlayer, String path) {
        player = mediaPlayer;
        playingPath = path;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            playingPath = null;
        }
    }
}
