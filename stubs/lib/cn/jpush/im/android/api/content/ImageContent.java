package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.ImStore;

/**
 * Stand-in for the JMessage IM client: a picture message. The picture is copied into the IM
 * replacement's own storage, which both the sender's and the receiver's copy show.
 */
public class ImageContent extends MessageContent {

    private String localPath;

    public ImageContent(File image) throws FileNotFoundException {
        localPath = ImStore.keepFile(image);
    }

    public String getLocalThumbnailPath() {
        return localPath;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
