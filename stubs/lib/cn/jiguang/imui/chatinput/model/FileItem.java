package cn.jiguang.imui.chatinput.model;

/** Stand-in for the chat widgets (IMUI): a picture or video picked in the input's photo panel. */
public class FileItem {

    public enum Type {
        Image, Video
    }

    private final String filePath;
    private final Type type;

    public FileItem(String filePath) {
        this(filePath, Type.Image);
    }

    FileItem(String filePath, Type type) {
        this.filePath = filePath;
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public Type getType() {
        return type;
    }
}
