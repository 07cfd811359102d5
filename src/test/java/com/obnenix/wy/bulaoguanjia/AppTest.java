package com.obnenix.wy.bulaoguanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import backend.Backend;

import okhttp3.OkHttpClient;

/** Base of the app's tests: the backend replacement runs in-process, fresh for every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    /** First lets the replies on their way arrive: posted later, they would run in the next test. */
    @After
    public void stopBackend() throws InterruptedException {
        for (int i = 0; i < 1000 && callsOnTheirWay() > 0; i++) {
            Thread.sleep(10);
        }
        backend.stop();
    }

    /**
     * Logs in through the login screen (Loginfragment) as a seed user of stubs/backend/data, the way a
     * user does; afterwards the app holds what login stores (TOKEN, JIGUANGUSERNAME, ...) and the IM
     * client is logged in. The first-use overlay of the login screen counts as seen.
     */
    protected void loginAs(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putValue(app, "YDLOGIN", "ISYDLOGIN", "11");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_loginphone, phone);
        type(login, R.id.ed_loginpassword, password);
        click(login, R.id.btn_denglu);
        waitFor("login as " + phone, login::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    /** The CustomerId the last login stored (what the app reads as JIGUANGUSERNAME). */
    protected String me() {
        return SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The CustomerId of a seed user of stubs/backend/data/login.json, by phone. */
    protected static String id(String phone) {
        return "c0a80001-0000-4000-8000-0000000000" + phone.substring(9);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, with those of its children, each followed by a space. */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The next Activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a view of the dialog on top (the last one shown that is still open). */
    protected static void clickInDialog(int id) {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            dialog = d.isShowing() ? d : dialog;
        }
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted at (x, y) of the view. */
    protected static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until every request the app made has had its reply handled. */
    protected void repliesHandled() {
        waitFor("the replies", () -> callsOnTheirWay() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen, leaves it while the reply to path is held back, then lets that reply be handled. */
    protected void leaveBeforeTheReply(String path, Class<? extends Activity> cls, Intent intent) {
        CountDownLatch held = new CountDownLatch(1);
        backend.hold(path, held);
        Robolectric.buildActivity(cls, intent).setup().pause().stop().destroy();
        held.countDown();
        repliesHandled();
    }

    /** The app's requests still running or waiting for their turn. */
    private static int callsOnTheirWay() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttp3Utils.class, "client");
        return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /** Like waitFor, letting the app's delayed posts (a screen that waits 500 ms) run too. */
    protected void settle(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return condition.getAsBoolean();
        });
    }
}
