/*
 * Tests the publish screen, opened with a type extra, against the test backend's posts, albums and
 * photos tables. open waits until the screen's post and album ids, read by reflection, are set
 * before any test acts. myLatestPost takes the last stored post of the current user. The tests
 * publish a text post that then heads the feed, and publish two picked photos after empty-text
 * refusals. They also check that a refused upload publishes nothing, set the post to private
 * through the jurisdiction screen, and refuse an empty post.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.fragments.blgroup.FeedTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Reply;
import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** Publishing a post from the feed's add menu: text, picked photos, and who may see it. */
public class PublishActivityTest extends FeedTestBase {

    /** The publish screen as the add menu opens it, once its post and album ids have arrived. */
    private ActivityController<PublishActivity> open(int type) {
        // Type 2 gives a screen whose photo area is gone; type 1 is used with the nine-photo
        // layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class).putExtra("type", type);
        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, intent).setup();
        // The test polls until both reflected fields are non-null, and only then hands the
        // controller out.
        waitFor("the ids", () -> field(controller.get(), "dynaicguid") != null && field(controller.get(), "albumguid") != null);
        return controller;
    }

    /**
     * A missing or inaccessible field becomes an AssertionError, so the test fails at once instead
     * of polling on.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject myLatestPost() {
        List<JsonObject> mine = backend.store.where("posts", "CustomerId", me());
        // This relies on where returning rows in insertion order, so the last match is the newest
        // post. It throws if the user has no posts.
        return mine.get(mine.size() - 1);
    }

    @Test
    public void publishATextPostThatThenLists() {
        loginAs(WANG, "123456");
        PublishActivity publish = open(2).get();
        assertEquals(View.GONE, publish.findViewById(R.id.ll_).getVisibility());
        assertEquals("公开", text(publish, R.id.tv_quanxian));
        type(publish, R.id.ed_text, "今天去公园散步了");
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表成功");
        assertTrue(publish.isFinishing());
        JsonObject post = myLatestPost();
        assertEquals("今天去公园散步了", Store.str(post, "Content"));
        // A text-only post is stored with Mode "1"; the photo test expects "2".
        assertEquals("1", Store.str(post, "Mode"));

        MainActivity main = openFeed();
        assertTrue(texts(main, R.id.timerecyler).get(0).contains("今天去公园散步了"));
    }

    @Test
    public void publishPickedPhotosWithText() throws IOException {
        // Storage and camera are granted, and two 4x4 PNGs are written to the public pictures
        // directory, so the picker has exactly two photos to list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        loginAs(WANG, "123456");
        PublishActivity publish = open(1).get();
        // The + cell starts the picker for a result. Its intent is kept so the result can be
        // delivered back against it.
        clickShown(publish.findViewById(R.id.nine_photoselectlayout), "+");
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());

        Activity picker = start(BGAPhotoPickerActivity.class, pick);
        View grid = picker.getWindow().getDecorView();
        RecyclerView tiles = findGrid(grid);
        waitFor("two photos", () -> {
            // The picker loads its tiles on the main looper, so each poll advances it by 20 ms to
            // let posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return tiles.getChildCount() == 2;
        });
        tiles.getChildAt(0).performClick();
        tiles.getChildAt(1).performClick();
        // 完成(2/9) is the finish button's label once two photos of at most nine are selected.
        clickShown(grid, "完成(2/9)");
        // The picker's result intent is handed to the publish screen by hand, paired with the
        // original request.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Photos alone do not pass the text check. A lone newline is refused too, with a different
        // toast.
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表内容不可为空");
        type(publish, R.id.ed_text, "\n");
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表内容不可为空失败");
        type(publish, R.id.ed_text, "新拍的两张照片");
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表成功");
        JsonObject post = myLatestPost();
        // The photo post gets Mode "2" and an album whose RelationId is the post id. Its two photo
        // rows must point at files served by the backend.
        assertEquals("2", Store.str(post, "Mode"));
        JsonObject album = backend.store.find("albums", "RelationId", Store.str(post, "ID"));
        List<JsonObject> photos = backend.store.where("photos", "AlbumId", Store.str(album, "ID"));
        assertEquals(2, photos.size());
        assertTrue(Store.str(photos.get(0), "PhotoPath").startsWith(backend.url() + "/files/"));
    }

    @Test
    public void aRefusedPhotoIsToldAndNothingIsPublished() throws IOException {
        // A one-byte file stands in as the photo. The upload route is replaced with an error only
        // after the screen has opened.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.write(photo.toPath(), new byte[1]);
        loginAs(WANG, "123456");
        PublishActivity publish = open(1).get();
        ((BGASortableNinePhotoLayout) publish.findViewById(R.id.nine_photoselectlayout)).setData(new ArrayList<>(Arrays.asList(photo.getPath())));
        backend.route("/api/picture/picturesaveas", req -> Reply.error("图片过大"));
        type(publish, R.id.ed_text, "一张照片");
        click(publish, R.id.tv_fabiao1);
        waitForToast("上传失败，请重新尝试");
        // WANG's post count is still two, so nothing was added after the refused upload.
        assertEquals(2, backend.store.where("posts", "CustomerId", me()).size());
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree. It returns null when there is
     * none.
     */
    private static RecyclerView findGrid(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = findGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chooseThatOnlyIMaySeeThePost() {
        loginAs(WANG, "123456");
        ActivityController<PublishActivity> controller = open(2);
        PublishActivity publish = controller.get();
        click(publish, R.id.ll_quanxian);
        Intent started = nextStarted();
        assertEquals(JurisdictionActivity.class.getName(), started.getComponent().getClassName());
        // The publish screen is paused while the jurisdiction screen is in front and resumed after
        // it finishes. The test expects the new visibility to be shown after that resume.
        controller.pause();

        JurisdictionActivity who = start(JurisdictionActivity.class, started);
        // Fans is ticked first and then only-me. The finished choice must read 私密.
        click(who, R.id.cb_fans);
        click(who, R.id.cb_only);
        click(who, R.id.tv_lookwancheng);
        assertTrue(who.isFinishing());
        controller.resume();
        assertEquals("私密", text(publish, R.id.tv_quanxian));

        type(publish, R.id.ed_text, "只给自己看");
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表成功");
        // A post visible only to its author is stored with IsShow "0".
        assertEquals("0", Store.str(myLatestPost(), "IsShow"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        loginAs(WANG, "123456");
        PublishActivity publish = open(2).get();
        click(publish, R.id.tv_fabiao1);
        waitForToast("发表内容不可为空");
        // No request may store a post, so the count stays at two.
        assertEquals(2, backend.store.where("posts", "CustomerId", me()).size());
    }
}
