/*
 * Checks the QR code screen. Once the user's profile arrives, it shows the name and address, and
 * its image decodes back to the value of me(). The title's menu then saves the image and closes.
 * The second test leaves the screen before the profile reply arrives.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class MyQRcodeActivityTest extends ChatAppTest {

    @Test
    public void showsTheQrCodeOfTheUserNameAndSavesIt() throws Exception {
        loginAs(A, "123456");
        MyQRcodeActivity a = start(MyQRcodeActivity.class, new Intent());
        waitFor("the profile", () -> ((TextView) a.findViewById(R.id.tv_ewmname)).getText().length() > 0);
        assertEquals("王秀兰", ((TextView) a.findViewById(R.id.tv_ewmname)).getText().toString());
        assertEquals("北京市朝阳区", ((TextView) a.findViewById(R.id.tv_ewmadress)).getText().toString());
        // The bitmap's pixels are copied row by row, with stride equal to the width, into an ARGB
        // array and decoded with ZXing. The test therefore checks the encoded text, not merely
        // that an image is shown.
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(me(), text);

        // The save item lives in a PopupWindow, found through the application's shadow as the
        // latest one shown.
        click(a, R.id.title_rightIco);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_qrbaocun).performClick();
        assertFalse(menu.isShowing());
        // Exactly one file in Pictures/BuLaoGuanJia means one save wrote one image. If the folder
        // was never created, listFiles returns null and the length read fails the test.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BuLaoGuanJia").listFiles();
        assertEquals(1, saved.length);
    }

    @Test
    public void leavingBeforeTheProfileArrivesIsNoCrash() {
        loginAs(A, "123456");
        // The path names the profile request whose reply arrives after the activity has been left.
        leaveBeforeTheReply("/api/personal/getcustomerpersonalcenter", MyQRcodeActivity.class, new Intent());
    }
}
