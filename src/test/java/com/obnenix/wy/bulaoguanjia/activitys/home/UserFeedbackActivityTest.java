/*
 * Walks the feedback form opened from the main screen. An empty text, and then a missing type,
 * each stop the submission with a toast and leave the store's feedback table empty. With both set,
 * the form stores one row whose Content joins the chosen type's phrase and the text, under the
 * value of me(), and then closes.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

/** Feedback, reached from the "mine" tab: a type and a text are needed, the replacement keeps it. */
public class UserFeedbackActivityTest extends AppTest {

    @Test
    public void sendsTheTypeAndTextFromTheMineTab() {
        loginAs("13800000005", "123456");
        // The preference is written before MainActivity starts so that it is in place at launch.
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "YDHOME", "ISYDHOME", "11");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.ll_mine);
        click(main, R.id.ll_minefeedback);
        UserFeedbackActivity a = start(UserFeedbackActivity.class, shadowOf(main).getNextStartedActivity());

        click(a, R.id.btn_fktijiao);
        assertEquals("请输入您的意见或建议!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_fkjianyi, "很好用");
        // The counter shows the length of the typed text, 3 characters here.
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_fkedlength)).getText().toString());
        click(a, R.id.btn_fktijiao);
        assertEquals("请勾选反馈类型", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.rows("feedback").isEmpty());

        click(a, R.id.cb_fklvju);
        click(a, R.id.cb_fkclub);
        // Ticking the club box unticks the tour box, so only one type is sent.
        assertFalse(((CheckBox) a.findViewById(R.id.cb_fklvju)).isChecked());
        click(a, R.id.btn_fktijiao);
        waitForToast("意见反馈成功");
        assertTrue(a.isFinishing());
        List<JsonObject> rows = backend.store.rows("feedback");
        assertEquals(1, rows.size());
        // The stored content is the club type's phrase followed by the typed text.
        assertEquals("对社团功能有建议,内容为:很好用", Store.str(rows.get(0), "Content"));
        assertEquals(me(), Store.str(rows.get(0), "CustomerId"));
    }
}
