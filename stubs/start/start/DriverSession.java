package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The host's part of the start (not a test: its name matches no surefire pattern). Starts the backend
 * replacement, launches the app's launcher Activity, follows the Activities the app starts (a small
 * back stack, results handed back), plays the device's part (permission dialogs answered "allow", a
 * few pictures in the gallery, which hands them back in turn when the app asks for one, the camera
 * and crop screens), and reads commands from standard input:
 * <pre>
 *   click ID|TEXT      click the view with that id (app or android), else the view showing TEXT
 *                      (or described by it, e.g. a picture's file name in a photo picker);
 *                      ID#N or TEXT#N: the N-th of several;
 *                      a list row is clicked as an item of its list
 *   type ID TEXT       put TEXT into the text field ID
 *   back               the back key (closes a dialog first)
 *   text               print the texts on screen (every window, dialogs too) and new toasts
 *   shot FILE          save a PNG screenshot of the top window
 *   swipe ID [back]    turn the pager ID to its next (or previous) page
 *   press ID|TEXT      a long press (a list row's goes to its list)
 *   hold ID|TEXT MS    press and hold ID (or the view showing TEXT) for MS milliseconds (a record button)
 *   tap ID [FX [FY]]   touch the view ID at FX of its width, FY of its height (a slider, a calendar day)
 *   wheel N STEPS      turn the N-th wheel on screen (from the left) STEPS rows on, back if negative
 *   scroll ID [up]     scroll the list or scroll view ID by a screen (at its end: a drag that pulls
 *                      to refresh or loads more)
 *   push EXTRAS [TEXT] the push service delivers an opened notification (EXTRAS: its JSON)
 *   wait MS            let MS milliseconds pass (timers, network)
 *   quit
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverSession {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private Application app;
    private ShadowActivity.PermissionsRequest answered;
    private int picks;
    private int toastsSeen;

    @Test
    public void session() throws Exception {
        Backend backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        devicePictures();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, null);
        settle(3000);
        System.out.println("READY " + top().getClass().getSimpleName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                run(line);
            } catch (Exception | AssertionError e) {
                System.out.println("ERROR " + line + ": " + e);
            }
            settle(3000);
            printToasts();
            System.out.println("AT " + (stack.isEmpty() ? "(no activity)" : top().getClass().getSimpleName()));
        }
        backend.stop();
        System.out.println("BYE");
    }

    private void run(String line) throws Exception {
        String[] parts = line.split(" ", 3);
        switch (parts[0]) {
            case "click": {
                String what = line.substring(6).trim();
                View v = find(what);
                if (v == null) {
                    System.out.println("NOT FOUND " + what);
                    return;
                }
                System.out.println("OK click " + what + " handled=" + click(v));
                break;
            }
            case "type": {
                View v = find(parts[1]);
                if (!(v instanceof TextView)) {
                    System.out.println("NOT A TEXT FIELD " + parts[1]);
                    return;
                }
                ((TextView) v).setText(parts.length > 2 ? parts[2] : "");
                System.out.println("OK type " + parts[1]);
                break;
            }
            case "back": {
                if (stack.isEmpty()) {
                    System.out.println("NO SCREEN");
                    return;
                }
                View root = topWindow();
                if (root != null && root.getContext() != null && rootOf(top()) != root) {
                    root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
                System.out.println("OK back");
                break;
            }
            case "text":
                printTexts();
                break;
            case "shot": {
                Bitmap bitmap = frame(topWindow());
                File file = new File(parts[1]);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("OK shot " + file);
                break;
            }
            case "swipe": {
                View v = find(parts[1]);
                if (!(v instanceof android.support.v4.view.ViewPager)) {
                    System.out.println("NOT A PAGER " + parts[1]);
                    return;
                }
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
                boolean back = parts.length > 2 && parts[2].equals("back");
                pager.setCurrentItem(pager.getCurrentItem() + (back ? -1 : 1));
                System.out.println("OK swipe " + parts[1] + " page " + pager.getCurrentItem());
                break;
            }
            case "press": {
                // a long press (a list row's long press goes to its list)
                String what = line.substring(6).trim();
                View v = find(what);
                if (v == null) {
                    System.out.println("NOT FOUND " + what);
                    return;
                }
                System.out.println("OK press " + what + " handled=" + longClick(v));
                break;
            }
            case "hold": {
                // press and hold the view ID (or TEXT) for MS milliseconds (a record button)
                String what = line.substring(5, line.lastIndexOf(' ')).trim();
                View v = find(what);
                if (v == null) {
                    System.out.println("NOT FOUND " + what);
                    return;
                }
                float x = v.getWidth() / 2f;
                float y = v.getHeight() / 2f;
                long down = android.os.SystemClock.uptimeMillis();
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(line.substring(line.lastIndexOf(' ') + 1))));
                long up = android.os.SystemClock.uptimeMillis();
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
                System.out.println("OK hold " + what);
                break;
            }
            case "tap": {
                // a touch at a point of the view: FX of its width, FY of its height (its middle by default)
                View v = find(parts[1]);
                if (v == null) {
                    System.out.println("NOT FOUND " + parts[1]);
                    return;
                }
                String[] at = line.split(" ");
                float x = v.getWidth() * Float.parseFloat(at.length > 2 ? at[2] : "0.5");
                float y = v.getHeight() * Float.parseFloat(at.length > 3 ? at[3] : "0.5");
                touch(v, x, y);
                System.out.println("OK tap " + parts[1] + " at " + (int) x + "," + (int) y);
                break;
            }
            case "wheel": {
                // the N-th wheel on top (from the left) turns STEPS rows on (back if negative), one tap
                // on the row below (above) its middle each, as a finger does
                List<View> wheels = new ArrayList<>();
                findWheels(topWindow(), wheels);
                int n = Integer.parseInt(parts[1]);
                if (n < 1 || n > wheels.size()) {
                    System.out.println("NOT FOUND wheel " + n + " (" + wheels.size() + " on screen)");
                    return;
                }
                View v = wheels.get(n - 1);
                int steps = Integer.parseInt(parts[2]);
                for (int i = 0; i < Math.abs(steps); i++) {
                    touch(v, v.getWidth() / 2f, v.getHeight() * (steps > 0 ? 0.7f : 0.3f));
                    // the screen draws its frames while the wheel settles (a scroll moves on as it is drawn)
                    for (int frame = 0; frame < 2; frame++) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
                        frame(v.getRootView());
                    }
                }
                System.out.println("OK wheel " + n + ": " + wheelValue(v));
                break;
            }
            case "scroll": {
                // the list or scroll view ID moves one screen on (or back with "up")
                View v = find(parts[1]);
                if (v == null) {
                    System.out.println("NOT FOUND " + parts[1]);
                    return;
                }
                int by = (parts.length > 2 && parts[2].equals("up") ? -1 : 1) * v.getHeight() * 4 / 5;
                if (!v.canScrollVertically(by)) {
                    // at its end the finger's drag goes on to what holds it (pull to refresh, load more)
                    int[] at = new int[2];
                    v.getLocationInWindow(at);
                    float x = at[0] + v.getWidth() / 2f;
                    float y = at[1] + v.getHeight() / 2f + by / 2f;
                    long now = android.os.SystemClock.uptimeMillis();
                    View root = v.getRootView();
                    root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    for (int step = 1; step <= 10; step++) {
                        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, y - by * step / 10f, 0));
                    }
                    root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, x, y - by, 0));
                } else if (v instanceof android.widget.AbsListView) {
                    ((android.widget.AbsListView) v).scrollListBy(by);
                } else {
                    v.scrollBy(0, by);
                }
                System.out.println("OK scroll " + parts[1]);
                break;
            }
            case "push": {
                // what the push service delivers when the user opens a notification: push JSON-EXTRAS [ALERT]
                Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                        .putExtra("cn.jpush.android.EXTRA", parts[1])
                        .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", app.getString(com.obnenix.wy.bulaoguanjia.R.string.app_name))
                        .putExtra("cn.jpush.android.ALERT", parts.length > 2 ? parts[2] : "");
                app.sendBroadcast(opened);
                System.out.println("OK push " + parts[1]);
                break;
            }
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(parts[1])));
                settle(Long.parseLong(parts[1]));
                System.out.println("OK wait");
                break;
            default:
                System.out.println("UNKNOWN COMMAND " + line + " (click, type, back, text, shot, swipe, press, hold, tap, wheel, scroll, push, wait, quit)");
        }
    }

    /**
     * The device's gallery holds a few pictures (the seed's) and a clip (a placeholder file), listed
     * by its media index as well, for the app's pickers.
     */
    private static void devicePictures() throws java.io.IOException {
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        File movies = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
        pictures.mkdirs();
        movies.mkdirs();
        String[][] files = {{"cover2.png", "cover2.png"}, {"cover3.png", "cover3.png"}, {"cover4.png", "cover4.png"}, {"cover1.png", "clip.mp4"}};
        for (String[] f : files) {
            File to = new File(f[1].endsWith(".mp4") ? movies : pictures, f[1]);
            try (java.io.InputStream in = DriverSession.class.getResourceAsStream("/backend/pictures/" + f[0])) {
                java.nio.file.Files.copy(in, to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    /** The files of the device's Pictures (or Movies) folder, by name; the media index numbers them from 1. */
    private static File[] gallery(boolean video) {
        File[] found = android.os.Environment.getExternalStoragePublicDirectory(
                video ? android.os.Environment.DIRECTORY_MOVIES : android.os.Environment.DIRECTORY_PICTURES).listFiles();
        found = found == null ? new File[0] : found;
        java.util.Arrays.sort(found);
        return found;
    }

    /** A finger put down and lifted at (x, y) of the view. */
    private static void touch(View v, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The wheels shown in the window, from the left: number pickers and the app's drawn wheels. */
    private static void findWheels(View v, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (isWheel(v)) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWheels(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** A number picker or one of the app's drawn wheels. */
    private static boolean isWheel(View v) {
        return v instanceof android.widget.NumberPicker || v.getClass().getSimpleName().equals("Wheel");
    }

    /** The window drawn as the screen shows it (views that scroll move on as they are drawn). */
    private static Bitmap frame(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The item in the middle of a wheel (a drawn wheel keeps its items and the selected index). */
    private static String wheelValue(View wheel) {
        if (wheel instanceof android.widget.NumberPicker) {
            return String.valueOf(((android.widget.NumberPicker) wheel).getValue());
        }
        try {
            java.lang.reflect.Field items = wheel.getClass().getDeclaredField("items");
            java.lang.reflect.Field selected = wheel.getClass().getDeclaredField("selected");
            items.setAccessible(true);
            selected.setAccessible(true);
            return String.valueOf(((List<?>) items.get(wheel)).get(selected.getInt(wheel)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "?";
        }
    }

    /** The device's media index: the files of its Pictures (images) or Movies (videos) folder, or one by its number. */
    public static class DeviceMedia extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            File[] found = gallery(uri.getPath().contains("video"));
            String number = uri.getLastPathSegment();
            if (number.matches("\\d+")) {
                int n = Integer.parseInt(number);
                found = n <= found.length ? new File[]{found[n - 1]} : new File[0];
            }
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (File f : found) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("_data") ? f.getPath() : projection[i].equals("_display_name") ? f.getName()
                            : projection[i].equals("duration") ? 5000L : f.lastModified() / 1000;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- activities

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent, Intent request) throws ClassNotFoundException, java.io.IOException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("INTENT " + intent.getAction() + " " + intent.getData() + " (outside the app)");
            outside(intent, request);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && indexOf(component.getClassName()) >= 0) {
            // back to the running instance: the ones above it close; SINGLE_TOP hands it the intent
            int at = indexOf(component.getClassName());
            boolean wasTop = at == stack.size() - 1;
            while (stack.size() > at + 1) {
                close(stack.size() - 1);
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                stack.get(at).newIntent(intent);
                if (!wasTop) {
                    stack.get(at).restart().resume();
                }
                System.out.println("BACK TO " + top().getClass().getSimpleName());
                return;
            }
            close(at);
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        requests.add(request);
        controller.setup();
        System.out.println("STARTED " + cls.getSimpleName());
    }

    /**
     * The device's gallery, camera and crop screens, outside the app: the gallery hands back its
     * pictures in turn (as media index Uris), the camera "takes" a picture into the file it is given,
     * the crop screen keeps the whole picture; others are left unanswered.
     */
    private void outside(Intent intent, Intent request) throws java.io.IOException {
        android.net.Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.InputStream in = null;
        if (Intent.ACTION_PICK.equals(intent.getAction()) && request != null) {
            File[] pictures = gallery(false);
            int picked = picks++ % pictures.length;
            System.out.println("PICKED " + pictures[picked].getName());
            shadowOf(top()).receiveResult(request, Activity.RESULT_OK,
                    new Intent().setData(android.content.ContentUris.withAppendedId(intent.getData(), picked + 1)));
            return;
        }
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            in = DriverSession.class.getResourceAsStream("/backend/pictures/cover1.png");
        } else if ("com.android.camera.action.CROP".equals(intent.getAction()) && intent.getData() != null) {
            in = new java.io.FileInputStream(intent.getData().getPath());
        }
        if (in == null || output == null || request == null) {
            return;
        }
        java.nio.file.Files.copy(in, new File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        in.close();
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent());
        System.out.println("RESULT OK from " + intent.getAction());
    }

    /** Ends the activity at that place of the stack (only the top one is resumed). */
    private void close(int i) {
        boolean wasTop = i == stack.size() - 1;
        ActivityController<? extends Activity> c = stack.remove(i);
        requests.remove(i);
        if (wasTop) {
            c.pause().stop();
        }
        c.destroy();
        System.out.println("CLOSED " + c.get().getClass().getSimpleName());
    }

    private int indexOf(String className) {
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(className)) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the main looper until nothing is pending: network replies, new activities, finished ones. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = follow();
            if (changed || busy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean follow() throws Exception {
        boolean changed = false;
        if (!stack.isEmpty()) {
            // the user answers the system's permission dialog: allow
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                System.out.println("PERMISSION allowed " + java.util.Arrays.toString(asked.requestedPermissions));
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            // every start is logged twice (with and without its request code): take both
            ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
                launch(started.intent, started.requestCode >= 0 ? started.intent : null);
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> done = stack.remove(i);
            Intent request = requests.remove(i);
            ShadowActivity finished = shadowOf(done.get());
            if (wasTop) {
                done.pause();
            }
            done.stop().destroy();
            System.out.println("FINISHED " + done.get().getClass().getSimpleName());
            if (wasTop && !stack.isEmpty()) {
                if (request != null) {
                    shadowOf(top()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    private static boolean busy() {
        try {
            java.lang.reflect.Field f = Class.forName("com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils").getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            return client != null && client.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    // ---- views

    /** The windows on screen: the top Activity's and those shown over it (dialogs, pop-ups). */
    private List<View> windows() {
        List<View> below = new ArrayList<>();
        for (int i = 0; i < stack.size() - 1; i++) {
            below.add(rootOf(stack.get(i).get()));
        }
        List<View> roots = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(v.getContext());
            if (v.isShown() && !below.contains(v) && (owner == null || stack.isEmpty() || owner == top())) {
                roots.add(v);
            }
        }
        return roots;
    }

    private static Activity activityOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private View topWindow() {
        List<View> roots = windows();
        return roots.isEmpty() ? rootOf(top()) : roots.get(roots.size() - 1);
    }

    private static View rootOf(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private View find(String what) {
        // ID#N or TEXT#N: the N-th of several (a list's rows, the chat's two "发送" buttons)
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(what);
        String name = nth.matches() ? nth.group(1) : what;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        List<View> roots = windows();
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int id = idOf(roots.get(i), name);
            if (id != 0) {
                findShown(roots.get(i), id, found);
            }
        }
        for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
            findText(roots.get(i), name, found);
        }
        return found.size() >= n && n > 0 ? found.get(n - 1) : null;
    }

    private static int idOf(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id != 0 ? id : root.getResources().getIdentifier(name, "id", "android");
    }

    private static void findShown(View v, int id, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findShown(g.getChildAt(i), id, found);
            }
        }
    }

    private static void findText(View v, String text, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                || v.getContentDescription() != null && text.equals(v.getContentDescription().toString())) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                findText(g.getChildAt(i), text, found);
            }
        }
    }

    private static boolean longClick(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isLongClickable() && c.performLongClick()) {
                return true;
            }
            if (c.getParent() instanceof AdapterView && ((AdapterView<?>) c.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                return list.getOnItemLongClickListener().onItemLongClick(list, c, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /** Clicks the view, or the list row it lies in when the view itself does not take clicks. */
    private static boolean click(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.isClickable()) {
                return c.performClick();
            }
            ViewParent parent = c.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(c);
                return list.performItemClick(c, position, list.getItemIdAtPosition(position));
            }
        }
        return v.performClick();
    }

    private void printTexts() {
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            System.out.println("--- window " + i + " (" + roots.get(i).getClass().getSimpleName() + ")");
            print(roots.get(i), "  ");
        }
        System.out.println("OK text");
    }

    private static void print(View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = "";
            }
        }
        if (isWheel(v)) {
            System.out.println(indent + "wheel: " + wheelValue(v));
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            String state = v instanceof Checkable ? (((Checkable) v).isChecked() ? " [x]" : " [ ]") : "";
            if (t.length() > 0 || hint != null || !id.isEmpty()) {
                System.out.println(indent + v.getClass().getSimpleName() + id + state + ": " + t
                        + (t.length() == 0 && hint != null ? "(hint: " + hint + ")" : ""));
            }
        } else if (v instanceof ImageView && (!id.isEmpty() || v.getContentDescription() != null)) {
            System.out.println(indent + v.getClass().getSimpleName() + id
                    + (v.getContentDescription() != null ? " (" + v.getContentDescription() + ")" : "")
                    + (v.hasOnClickListeners() ? " [clickable]" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent);
            }
        }
    }

    private void printToasts() {
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsSeen) {
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = shown;
    }
}
