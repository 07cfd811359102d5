/*
 * Writes a bitmap as a JPEG into a BuLaoGuanJia folder under the public Pictures directory. It
 * then broadcasts a media-scan request so gallery apps list the new file.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片存进相册（外部存储的 Pictures/BuLaoGuanJia），并通知媒体库。
 */
public class ImgUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BuLaoGuanJia");
        // Fails with false only if the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The file is named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90. The compress result becomes the return value, but the scan broadcast
            // is sent either way.
            boolean ok = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a write failure, is reported as false after its stack trace
            // is printed.
            return false;
        }
    }
}
