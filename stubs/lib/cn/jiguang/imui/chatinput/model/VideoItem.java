package cn.jiguang.imui.chatinput.model;

/** Stand-in for the chat widgets (IMUI): a picked video, with its name and length in seconds. */
public class VideoItem extends FileItem {

    private final String fileName;
    private final long duration;

    public VideoItem(String filePath, String fileName, long duration) {
        super(filePath, Type.Video);
        this.fileName = fileName;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }
}
