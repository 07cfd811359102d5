/*
 * Checks the text-size slider: a touch at a point across the slider's width stores a size step and
 * resizes the preview texts at once. Screens opened later read the stored step too. The touch
 * helper taps at a fraction of the measured width, so each test must wait for layout before
 * touching. The sp helper turns a view's pixel text size back into sp for comparison.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SetTextSizeActivityTest extends MineBaseTest {

    /** A finger put down and lifted at that fraction of the slider's width. */
    private static void touch(View slider, float fraction) {
        // Taps at x = width × fraction along the vertical middle; on a slider 500 px wide, 0.5
        // lands at x = 250.
        tap(slider, slider.getWidth() * fraction, slider.getHeight() / 2f);
    }

    private static float sp(TextView view) {
        float px = view.getTextSize();
        // applyDimension of 1 sp gives the pixels per sp at the current display metrics, so 50 px
        // at 2 px per sp reads back as 25 sp.
        return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void theChosenSizeIsKeptAndChangesTheScreensThatReadIt() {
        loginAs(WANG, "123456");
        SetTextSizeActivity a = start(SetTextSizeActivity.class, new Intent());
        View slider = a.findViewById(R.id.settextsize);
        waitFor("slider laid out", () -> slider.getWidth() > 0);

        touch(slider, 0.98f);
        // The default 88 is not a valid step, so the assertion fails if the key was never written.
        assertEquals(2, SharedPrefsUtil.getValue(a, "STARTPAGE", "WHISESIZE", 88));
        assertEquals(25f, sp(a.findViewById(R.id.tv_chat1)), 0.01);
        touch(slider, 0.5f);
        assertEquals(1, SharedPrefsUtil.getValue(a, "STARTPAGE", "WHISESIZE", 88));
        assertEquals(20f, sp(a.findViewById(R.id.tv_chat3)), 0.01);

        SetActivity set = start(SetActivity.class, new Intent());
        assertEquals(20f, sp(set.findViewById(R.id.tv_textsize)), 0.01);
        // The title shows at 21 sp while the row text shows at 20 sp, so titles and body text are
        // sized apart for the same stored step.
        assertEquals(21f, sp(set.findViewById(R.id.title_text)), 0.01);
        SetTextSizeActivity again = start(SetTextSizeActivity.class, new Intent());
        assertEquals(21f, sp(again.findViewById(R.id.title_text)), 0.01);
    }
}
