// Stand-in for the BGA photo picker library's image loader facade BGAImage: only display(...), which
// the app calls, done with Glide (served).
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class BGAImage {

    /** Loads the image at path (a local file or a URL) into imageView, at most size px on a side. */
    public static void display(ImageView imageView, int loadingResId, String path, int size) {
        Glide.with(imageView).load(new File(path).isFile() ? new File(path) : path)
                .apply(new RequestOptions().placeholder(loadingResId).error(loadingResId).override(size, size))
                .into(imageView);
    }
}
