/*
 * Follows the app's start path, from the launcher through SplashActivity, the three-page guide and
 * login into MainActivity and its five tabs. SplashActivity always finishes itself and starts the
 * next screen. That screen depends on two stored values: ISSTART, which the guide's last button
 * clears, and the stored login. The launch and next helpers check each hop in order. The second
 * test opens the agreement, privacy and register pages and checks their title and a line of
 * content.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.AppTest;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.fragments.HomeFrament;
import com.obnenix.wy.bulaoguanjia.fragments.MineFragment;
import com.obnenix.wy.bulaoguanjia.fragments.blgroup.BLGroupFragment;
import com.obnenix.wy.bulaoguanjia.fragments.message.MessageFrament;
import com.obnenix.wy.bulaoguanjia.fragments.sojour.NewSojourFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** The start: guide on a first start, login, the main screen and its tabs (logout: SetActivityTest). */
public class StartPathTest extends AppTest {

    /**
     * Created per test instance, which JUnit makes fresh for each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartGoesThroughTheGuideAndLoginToTheFiveTabs() {
        // launch() both starts the splash and asserts that it hands over to the guide on a first
        // start.
        GideActivity gide = start(GideActivity.class, launch(GideActivity.class));
        ViewPager pager = gide.findViewById(R.id.viewpager);
        // The guide has three pages; the button on the last page ends it.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        click(gide, R.id.btn_tiyan);
        // The default true would be returned if the key were missing, so this proves the guide
        // wrote false.
        assertFalse(SharedPrefsUtil.getValue(app, "STARTPAGE", "ISSTART", true));
        assertTrue(gide.isFinishing());
        // next() consumes the LoginActivity intent the guide started before the relaunch below
        // checks its own.
        LoginActivity login = start(LoginActivity.class, next(LoginActivity.class));
        // a second start skips the guide
        launch(LoginActivity.class);

        click(login, R.id.iv_jihuoknow);
        click(login, R.id.iv_loginknow);
        type(login, R.id.ed_loginphone, "13800000001");
        type(login, R.id.ed_loginpassword, "123456");
        click(login, R.id.btn_denglu);
        // Login succeeds asynchronously and then finishes the screen, after which the MainActivity
        // intent is waiting.
        waitFor("login", login::isFinishing);
        Intent main = next(MainActivity.class);
        assertEquals(Store.str(backend.store.find("users", "Phone", "13800000001"), "CustomerId"), me());
        assertEquals("13600000009", SharedPrefsUtil.getValue(app, "JINJILIANXIREN", "ISJINJILIANXIREN", ""));
        assertTrue(SharedPrefsUtil.getValue(app, "ContactRole", "ISContactRole", "").contains("EmergencyContact"));
        assertTrue(SharedPrefsUtil.getValue(app, "HMBANNER", "ISHMBANNER", "").endsWith("/files/banner2.png"));
        assertEquals("13800000001", SharedPrefsUtil.getValue(app, "USERNAME", "ISUSERNAME", ""));
        // The login stores the emergency contact, contact role, banner and token alongside the
        // user name.
        assertFalse(SharedPrefsUtil.getValue(app, "TOKEN", "ISTOKEN", "").isEmpty());

        MainActivity activity = start(MainActivity.class, main);
        // The main screen opens with a health overlay over the layout, and dismissing it stores
        // "11" under YDHOME.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_health).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_mainlayout).getVisibility());
        click(activity, R.id.iv_healthknow);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_mainlayout).getVisibility());
        assertEquals("11", SharedPrefsUtil.getValue(app, "YDHOME", "ISYDHOME", ""));
        assertTab(activity, R.id.ll_xiaoxi, MessageFrament.class, R.id.tv_messagetitle, "消息");
        assertTab(activity, R.id.ll_blgroup, BLGroupFragment.class, R.id.tv_titleg, "部落圈");
        // An empty expected prefix matches any text, so for this tab only the view's visibility is
        // checked.
        assertTab(activity, R.id.ll_lvju, NewSojourFragment.class, R.id.ed_sojour, "");
        assertTab(activity, R.id.ll_mine, MineFragment.class, R.id.mine_title, "我的");
        // The home tab is clicked last, leaving the screen as it opens.
        assertTab(activity, R.id.ll_home, HomeFrament.class, R.id.home_title, "不老管家");
        // logged in: the next start goes to the main screen
        launch(MainActivity.class);
    }

    @Test
    public void agreementRegisterAndPrivacyPagesShowTheirContent() {
        assertShows(UserAgreementActivity.class, "用户协议", "激活账号即表示您同意本协议");
        assertShows(PrivacyProtocolActivity.class, "隐私协议", "我们重视您的隐私");
        assertShows(RegisterActivity.class, "注册", "请联系客服登记手机号");
    }

    /** Starts the launcher as the system does and returns where it leads. */
    private Intent launch(Class<? extends Activity> expected) {
        // This is the intent the system launcher would send, so it reaches whichever activity the
        // manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = start(SplashActivity.class, launcher);
        assertTrue(splash.isFinishing());
        return next(expected);
    }

    private Intent next(Class<? extends Activity> expected) {
        // Takes the oldest intent not yet read, so calls must follow the order in which activities
        // were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks a bottom tab and checks that the fragment in R.id.frame has the expected class and
     * shows the given text view, visible and starting with the given text.
     */
    private void assertTab(FragmentActivity main, int tab, Class<? extends Fragment> cls, int id, String text) {
        click(main, tab);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(cls, shown.getClass());
        TextView view = shown.getView().findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.getText().toString().startsWith(text));
    }

    private void assertShows(Class<? extends Activity> cls, String title, String content) {
        // The explicit intent targets the page class directly, without any screen before it.
        Activity page = start(cls, new Intent(app, cls));
        assertTrue(texts(page.getWindow().getDecorView()).contains(title));
        assertTrue(texts(page.getWindow().getDecorView()).contains(content));
    }

}
