package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.HealthTest;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The health record hub, opened by a tapped push notification while the main screen runs,
 * and its static record screens: basic data and life habits.
 */
public class MyHealthRecordActivityTest extends HealthTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * LocalBroadcastManager keeps one instance for the process, bound to the application of the
     * test that first used it (with the receivers of that test's main screens); on a device there
     * is one application. This test starts from a fresh one.
     */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void anOpenedNotificationOpensTheHealthRecordAndItsEntries() {
        loginAs(ME, "123456");
        SharedPrefsUtil.putValue(app, "YDHOME", "ISYDHOME", "11");
        start(MainActivity.class, new Intent());
        shadowOf(app).clearNextStartedActivities();
        // what the push client sends when the user taps a notification
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "健康提醒")
                .putExtra("cn.jpush.android.ALERT", "您的健康档案已更新")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\"}"));
        waitFor("the health record", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyHealthRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("您的健康档案已更新", opened.getStringExtra("name"));

        MyHealthRecordActivity record = start(MyHealthRecordActivity.class, opened);
        int[] entries = {R.id.ll_jichumessage, R.id.ll_binghistory, R.id.ll_livexg};
        Class<?>[] screens = {BasicDataActivity.class, MedicalhistoryActivity.class, LifeHabitActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(record, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void basicDataAndLifeHabitsShowTheirForms() {
        String basic = texts(start(BasicDataActivity.class, new Intent()).findViewById(android.R.id.content));
        assertTrue(basic, basic.contains("姓名") && basic.contains("性格") && basic.contains("备注"));
        String habits = texts(start(LifeHabitActivity.class, new Intent()).findViewById(android.R.id.content));
        assertTrue(habits, habits.contains("起床时间") && habits.contains("午休开始") && habits.contains("大便颜色"));
    }
}
