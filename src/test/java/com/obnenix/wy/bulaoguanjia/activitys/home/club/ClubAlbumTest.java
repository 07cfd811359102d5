/*
 * Robolectric tests for a club's albums: the album tab on the club page, album and photo pages,
 * uploads through the photo picker, bulk deletion, renaming and photo comments, each run as a
 * member or as the chief. item does not look for a row already on screen; it asks the adapter for
 * a fresh holder and binds it, so clicks go through the listeners the adapter sets. count treats a
 * list with no adapter, or one not visible, as empty. Tests then check the backend store, where
 * photos, albums and comments are marked with DeleteMark, and photos() leaves the marked ones out.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

/** A club's albums and their photos: listing, creating, uploading, deleting, renaming, comments. */
public class ClubAlbumTest extends ClubScreens {

    /** The view of a RecyclerView's row, bound by its adapter. */
    static View item(RecyclerView list, int position) {
        // The holder is new, so its views are fresh, but their listeners come from the same
        // binding the screen uses.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        // An INVISIBLE or GONE list counts as empty, which is how an emptied grid is detected
        // below.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    List<JsonObject> photos(String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject photo : backend.store.where("photos", "AlbumId", albumId)) {
            // Rows with DeleteMark 1 are skipped; any other value counts as live.
            if (!"1".equals(Store.str(photo, "DeleteMark"))) {
                out.add(photo);
            }
        }
        return out;
    }

    /** The albums tab of a club's page. */
    RecyclerView albums(ActivityController<ClubDetailsActivity> page) {
        click(page.get(), R.id.ll_clubxiangce);
        RecyclerView list = page.get().findViewById(R.id.rv_clubalbum);
        // Waits until the tab's list is visible and its adapter has rows.
        later("albums", () -> count(list) > 0);
        return list;
    }

    /** The album's page as the albums tab opens it (a tap on its cover). */
    AlbumDetailsActivity album(RecyclerView albums, int position) {
        // A plain tap on the cover starts the album page, whose Intent is then started directly.
        item(albums, position).findViewById(R.id.it_alumimage).performClick();
        return start(AlbumDetailsActivity.class, nextStarted());
    }

    @Test
    public void aMemberBrowsesTheAlbumsAndAPhoto() {
        loginAs(ZHAO, "123456");
        RecyclerView albums = albums(club("g4"));
        // Position 1 holds al1 with two photos; position 0 holds al2, the album deleted in the
        // rename test.
        assertEquals(2, count(albums));
        View first = item(albums, 1);
        assertEquals("排练剪影", ((TextView) first.findViewById(R.id.it_tvalumname)).getText().toString());
        assertEquals("2张", ((TextView) first.findViewById(R.id.it_tvnum)).getText().toString());
        // a long press of a member opens nothing
        first.findViewById(R.id.it_alumimage).performLongClick();
        assertNull(nextStarted());

        AlbumDetailsActivity album = album(albums, 1);
        assertEquals("排练剪影", text(album, R.id.tv_textcontent));
        // A member gets no edit entry in the title bar but can upload.
        assertEquals(View.GONE, album.findViewById(R.id.tv_textright).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.ll_uploadphoto).getVisibility());
        RecyclerView grid = album.findViewById(R.id.rv_albumdetail);
        waitFor("photos", () -> count(grid) == 2);
        // Tapping the second photo passes ph2 as photoId, and the photo page titles itself with
        // the album name and position 2 of 2.
        item(grid, 1).findViewById(R.id.it_photo).performClick();
        Intent intent = nextStarted();
        assertEquals("ph2", intent.getStringExtra("photoId"));
        PhotoDetailsActivity photo = start(PhotoDetailsActivity.class, intent);
        assertEquals("排练剪影(2/2)", text(photo, R.id.tv_photonum));
        assertEquals("每周三排练的照片", text(photo, R.id.tv_photocontent));
    }

    @Test
    public void theChiefCreatesAnAlbumThatTheTabThenLists() {
        loginAs(WANG, "123456");
        ActivityController<ClubDetailsActivity> page = club("g4");
        RecyclerView albums = albums(page);
        // The create entry is visible to the chief.
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_createxc).getVisibility());
        click(page.get(), R.id.tv_createxc);
        CreateAlbumActivity create = start(CreateAlbumActivity.class, nextStarted());
        // Submitting with no name gives the name-required toast.
        click(create, R.id.btn_createalbum);
        assertEquals("相册名称不可为空", ShadowToast.getTextOfLatestToast());
        type(create, R.id.ed_albumname, "冬至包饺子");
        type(create, R.id.ed_albumcontext, "热热闹闹过冬至");
        click(create, R.id.btn_createalbum);
        waitForToast("创建相册成功");
        assertTrue(create.isFinishing());
        JsonObject row = backend.store.find("albums", "AlbumName", "冬至包饺子");
        // The album is tied to the club through RelationId, with AlbumCategory 1.
        assertEquals("g4", Store.str(row, "RelationId"));
        assertEquals("1", Store.str(row, "AlbumCategory"));

        // Pause and resume are relied on to reload the tab, which must then count three albums.
        page.pause().resume();
        later("the new album listed", () -> {
            RecyclerView now = page.get().findViewById(R.id.rv_clubalbum);
            return now != null && count(now) == 3;
        });
    }

    @Test
    public void aMemberUploadsPhotosThatTheAlbumThenShows() throws Exception {
        // Two PNG resources are copied into the public pictures folder so the picker has images to
        // show.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"cover1", "avatar1"}) {
            try (InputStream in = getClass().getResourceAsStream("/backend/pictures/" + name + ".png")) {
                Files.write(new File(pictures, name + ".png").toPath(), in.readAllBytes());
            }
        }
        // Storage and camera permissions are granted before the upload flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        // The album page is built through a controller so it can be paused and resumed after the
        // upload.
        ActivityController<AlbumDetailsActivity> albumPage = Robolectric.buildActivity(AlbumDetailsActivity.class,
                albumIntent()).setup();
        click(albumPage.get(), R.id.ll_uploadphoto);
        UploadPhotosActivity upload = start(UploadPhotosActivity.class, nextStarted());
        assertEquals("排练剪影", text(upload, R.id.shangchuandao));

        // the "+" tile opens the picker; two photos are picked there
        BGASortableNinePhotoLayout nine = upload.findViewById(R.id.bga_ninelayout);
        item(nine, 0).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The picker is run with the captured Intent, and its result Intent is handed back to the
        // upload screen.
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        RecyclerView grid = firstRecycler(picker.getWindow().getDecorView());
        // Positions 1 and 2 of the picker grid are tapped; the done label must then show 2 of 9 to
        // be found and clicked.
        item(grid, 1).performClick();
        item(grid, 2).performClick();
        clickText(picker.getWindow().getDecorView(), "完成(2/9)");
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(2, nine.getData().size());

        click(upload, R.id.tv_textright);
        // Success closes the upload screen; al1 then holds four live photos, its two earlier ones
        // plus the two uploaded.
        waitForToast("上传成功噢1");
        assertTrue(upload.isFinishing());
        List<JsonObject> stored = photos("al1");
        assertEquals(4, stored.size());
        // what was uploaded is served back at the stored path
        byte[] served;
        // The fourth stored row's PhotoPath is fetched from the backend, and a non-empty body is
        // expected.
        try (InputStream in = new URL(Store.str(stored.get(3), "PhotoPath")).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(served.length > 0);

        // Resuming the album page is relied on to reload its grid, which must then show all four.
        albumPage.pause().resume();
        RecyclerView photos = albumPage.get().findViewById(R.id.rv_albumdetail);
        waitFor("four photos", () -> count(photos) == 4);
    }

    static Intent albumIntent() {
        // The extras the album page reads: id al1, its name and its description.
        return new Intent().putExtra("AlbumId", "al1").putExtra("AlbumName", "排练剪影").putExtra("Descript", "每周三排练的照片");
    }

    /**
     * Depth-first search returning the first RecyclerView in the view tree, or null if there is
     * none; the picker's photo grid is found this way rather than by id.
     */
    static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChiefDeletesPhotosInBulk() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        AlbumDetailsActivity album = start(AlbumDetailsActivity.class, albumIntent());
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_textright).getVisibility());
        click(album, R.id.tv_textright);
        EditAlbumActivity edit = start(EditAlbumActivity.class, nextStarted());
        RecyclerView grid = edit.findViewById(R.id.rv_editalbum);
        waitFor("photos", () -> count(grid) == 2);
        click(edit, R.id.tv_textright);
        // The right title control first selects all, after which it reads cancel; delete then
        // removes every photo once confirmed.
        assertEquals("取消", text(edit, R.id.tv_textright));
        click(edit, R.id.ll_albumdelete);
        clickInDialog(R.id.ll_aldqueren);
        waitFor("deleted", () -> photos("al1").isEmpty());
        // With no photos left, the grid turns INVISIBLE rather than showing zero rows.
        waitFor("the grid emptied", () -> grid.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void selectAllAndDeleteInAnAlbumWithoutPhotosDoNothing() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        // al2 has no photos, so its grid is INVISIBLE from the start.
        EditAlbumActivity edit = start(EditAlbumActivity.class, new Intent().putExtra("AlbumId", "al2"));
        waitFor("no photos", () -> edit.findViewById(R.id.rv_editalbum).getVisibility() == View.INVISIBLE);
        click(edit, R.id.tv_textright);
        click(edit, R.id.ll_albumdelete);
        clickInDialog(R.id.ll_aldqueren);
        // On an empty album the label still reads select-all afterwards, unlike the full album
        // where it flips to cancel.
        assertEquals("全选", text(edit, R.id.tv_textright));
    }

    @Test
    public void theChiefRenamesAnAlbumAndDeletesAnother() {
        loginAs(WANG, "123456");
        ActivityController<ClubDetailsActivity> page = club("g4");
        RecyclerView albums = albums(page);
        // The chief's long press on a cover starts the album edit screen with albumid.
        item(albums, 1).findViewById(R.id.it_alumimage).performLongClick();
        Intent intent = nextStarted();
        assertEquals("al1", intent.getStringExtra("albumid"));
        EditAlbumListActivity edit = start(EditAlbumListActivity.class, intent);
        // The first tap on the right title control switches the screen into editing, announced by
        // a toast; the second one saves.
        click(edit, R.id.tv_textright);
        assertEquals("编辑相册名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_alname, "合唱团排练");
        type(edit, R.id.et_alcont, "每周三下午");
        click(edit, R.id.tv_textright);
        waitForToast("编辑相册成功");
        JsonObject al1 = backend.store.find("albums", "ID", "al1");
        assertEquals("合唱团排练", Store.str(al1, "AlbumName"));
        // Renaming keeps the album's RelationId.
        assertEquals("g4", Store.str(al1, "RelationId"));

        item(albums, 0).findViewById(R.id.it_alumimage).performLongClick();
        EditAlbumListActivity other = start(EditAlbumListActivity.class, nextStarted());
        // Deleting the other album after the confirm closes the screen and marks al2 with
        // DeleteMark 1.
        click(other, R.id.btn_deletealbum);
        clickInDialog(R.id.ll_aldqueren);
        waitFor("deleted", other::isFinishing);
        assertEquals("1", Store.str(backend.store.find("albums", "ID", "al2"), "DeleteMark"));

        page.pause().resume();
        // After the reload only the renamed album is counted, and its row shows the new name.
        later("one album left", () -> {
            RecyclerView now = page.get().findViewById(R.id.rv_clubalbum);
            return now != null && count(now) == 1
                    && "合唱团排练".equals(((TextView) item(now, 0).findViewById(R.id.it_tvalumname)).getText().toString());
        });
    }

    /** The photo page as the album page opens it for its first photo. */
    PhotoDetailsActivity firstPhoto() {
        AlbumDetailsActivity album = start(AlbumDetailsActivity.class, albumIntent());
        RecyclerView grid = album.findViewById(R.id.rv_albumdetail);
        waitFor("photos", () -> count(grid) == 2);
        // Position 0 is ph1, the photo the delete test expects marked.
        item(grid, 0).findViewById(R.id.it_photo).performClick();
        return start(PhotoDetailsActivity.class, nextStarted());
    }

    static View inPopup(int id) {
        // Reads a view from the content of the latest PopupWindow Robolectric recorded, the photo
        // page's menu here.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void aMemberCommentsOnAPhotoAndReadsTheComments() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        PhotoDetailsActivity photo = firstPhoto();
        // An empty comment is refused with the content-required toast.
        click(photo, R.id.iv_photosend);
        assertEquals("评论内容不可为空", ShadowToast.getTextOfLatestToast());
        type(photo, R.id.ed_photopinglun, "这张拍得好");
        click(photo, R.id.iv_photosend);
        waitForToast("发表成功");
        assertEquals("", text(photo, R.id.ed_photopinglun));
        // Photo comments are stored with Category 3.
        assertEquals("3", Store.str(backend.store.find("comments", "Content", "这张拍得好"), "Category"));

        click(photo, R.id.iv_photopinglun);
        PhotoPingLunActivity comments = start(PhotoPingLunActivity.class, nextStarted());
        ListView list = comments.findViewById(R.id.lv_photopinglun);
        waitFor("comments", () -> rowViews(list).size() == 2);
        // The new comment lists above the older one.
        assertEquals("这张拍得好", text(rowViews(list).get(0), R.id.it_dytvqianming));
        assertEquals("大家唱得真好！", text(rowViews(list).get(1), R.id.it_dytvqianming));
    }

    @Test
    public void aPhotoIsSavedToTheGalleryAndTheChiefDeletesIt() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        PhotoDetailsActivity photo = firstPhoto();
        ImageView image = photo.findViewById(R.id.iv_photodetils);
        // The save is tried only after the image holds a BitmapDrawable.
        waitFor("the photo", () -> image.getDrawable() instanceof BitmapDrawable);
        click(photo, R.id.title_rightIco);
        // A member's menu hides delete but offers save, which must leave exactly one file in the
        // subfolder under public pictures.
        assertEquals(View.GONE, inPopup(R.id.pop_lldelete).getVisibility());
        inPopup(R.id.pop_llbaocun).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BuLaoGuanJia");
        assertEquals(1, saved.listFiles().length);

        // As chief the same menu deletes the photo after a confirm, closing the page and marking
        // ph1 with DeleteMark 1.
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        PhotoDetailsActivity chief = firstPhoto();
        click(chief, R.id.title_rightIco);
        inPopup(R.id.pop_lldelete).performClick();
        clickInDialog(R.id.ll_aldqueren);
        waitForToast("删除成功");
        assertTrue(chief.isFinishing());
        assertEquals("1", Store.str(backend.store.find("photos", "ID", "ph1"), "DeleteMark"));
    }
}
