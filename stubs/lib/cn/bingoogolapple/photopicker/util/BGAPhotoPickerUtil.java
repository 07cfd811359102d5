// Stand-in for the BGA photo picker library's BGAPhotoPickerUtil: the toast the app calls without a
// Context, written from its callers.
package cn.bingoogolapple.photopicker.util;

import android.app.Application;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    /** Shows a short toast with this string resource. */
    public static void show(int resId) {
        Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The app never initialises the picker, so the running Application is found through the framework. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running Application", e);
        }
    }
}
