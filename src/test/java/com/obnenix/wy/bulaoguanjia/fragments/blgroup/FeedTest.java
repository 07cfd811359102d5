/*
 * Tests the 部落圈 tab through the FeedTestBase helpers. It covers the public, my and followed lists,
 * liking, deleting, the follow and hide options of the more menu, the empty view, and what a
 * comment area, the add menu or a photo starts. Actions that reload a list go through reloaded,
 * which waits for a new adapter or a hidden list. Results are then checked on screen as row
 * strings and in the backend store rows.
 */
package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.MainActivity;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalhomepageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

/** The 部落圈 tab: the three lists, likes, deleting a post, the follow menu, and what the rows open. */
public class FeedTest extends FeedTestBase {

    @Test
    public void publicFeedListsThePublicPostsNewestFirst() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        // rows binds every adapter position into a fresh holder, so all posts are read even if
        // they are not laid out.
        List<String> rows = texts(main, R.id.timerecyler);
        assertEquals(3, rows.size());
        // Newest first puts WANG's own post at the top; the message argument prints the row if the
        // check fails.
        assertTrue(rows.get(0), rows.get(0).startsWith("王秀兰 2024-05-04 18:00:00") && rows.get(0).contains("孙子今天考了一百分"));
        assertTrue(rows.get(1), rows.get(1).contains("刘淑芬") && rows.get(1).contains("广场舞的新队形"));
        // Counts appear in the row text as numbers between spaces, likes first, as the like test
        // shows: " 1 1 " becomes " 2 1 ".
        assertTrue(rows.get(2), rows.get(2).contains("太极拳") && rows.get(2).contains(" 2 2 "));
    }

    @Test
    public void myPostsListMineWhateverTheirVisibility() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        click(main, R.id.wodeshike);
        // My list holds both of WANG's posts, including the one that is absent from the public
        // list.
        waitFor("my posts", () -> texts(main, R.id.myshikelist).size() == 2);
        assertTrue(texts(main, R.id.myshikelist).get(0).contains("记得明天去医院复查"));
    }

    @Test
    public void followedFeedListsThoseIFollowAndRead() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        click(main, R.id.tv_guanzhug);
        // Waits on rows first, because rows returns nothing while the list is still hidden.
        waitFor("followed posts", () -> !rows(main, R.id.guanzhurecyler).isEmpty());
        List<String> rows = texts(main, R.id.guanzhurecyler);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("晨练暂停"));
        assertTrue(rows.get(1).contains("太极拳"));
    }

    @Test
    public void likeAndUnlikeAPost() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        // The first click creates WANG's praise row for dt2 with status 1. The second click must
        // set that same row to 0, since the object fetched here is checked again after unliking.
        reloaded(main, R.id.timerecyler, () -> clickIn(row(main, R.id.timerecyler, "广场舞"), R.id.it_dyillzan));
        assertTrue(texts(main, R.id.timerecyler).get(1).contains(" 2 1 "));
        JsonObject praise = praise("dt2", WANG);
        assertEquals("1", Store.str(praise, "PraiseStatus"));

        reloaded(main, R.id.timerecyler, () -> clickIn(row(main, R.id.timerecyler, "广场舞"), R.id.it_dyillzan));
        assertTrue(texts(main, R.id.timerecyler).get(1).contains(" 1 1 "));
        assertEquals("0", Store.str(praise, "PraiseStatus"));
    }

    @Test
    public void deleteMyPostAfterConfirming() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        // The delete icon is hidden on another user's post and shown on one's own.
        assertEquals(View.GONE, row(main, R.id.timerecyler, "太极拳").findViewById(R.id.itiv_dydelete).getVisibility());
        clickIn(row(main, R.id.timerecyler, "孙子今天"), R.id.itiv_dydelete);
        // Deletion happens only on the dialog's confirm. The post stays in the store with
        // DeleteMark 1, and the list drops to two.
        reloaded(main, R.id.timerecyler, () -> clickInDialog(R.id.ll_aldqueren));
        assertEquals(2, texts(main, R.id.timerecyler).size());
        assertEquals("1", Store.str(post("dt4"), "DeleteMark"));
    }

    @Test
    public void followThenUnfollowFromTheMoreMenu() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        // The latest dialog is held before the click, so assertSame proves that no menu opened for
        // one's own post.
        Dialog before = dialog();
        clickIn(row(main, R.id.timerecyler, "孙子今天"), R.id.iv_dymore);
        assertSame("no menu on my own post", before, dialog());

        clickIn(row(main, R.id.timerecyler, "广场舞"), R.id.iv_dyimore);
        // For a poster not yet followed, the menu offers follow and hides unfollow.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.ll_alguanzhu).getVisibility());
        assertEquals(View.GONE, dialog().findViewById(R.id.al_llnoguanzhu).getVisibility());
        reloaded(main, R.id.timerecyler, () -> clickInDialog(R.id.ll_alguanzhu));
        // Following sets IsShow to 1 on the fans row, and unfollowing later sets it to 2.
        assertEquals("1", Store.str(follow(WANG, LIU), "IsShow"));

        clickIn(row(main, R.id.timerecyler, "广场舞"), R.id.iv_dyimore);
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_alguanzhu).getVisibility());
        reloaded(main, R.id.timerecyler, () -> clickInDialog(R.id.al_llnoguanzhu));
        assertEquals("2", Store.str(follow(WANG, LIU), "IsShow"));
    }

    @Test
    public void hideAPosterFromTheFollowedFeedThenShowAgain() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        click(main, R.id.tv_guanzhug);
        waitFor("followed posts", () -> rows(main, R.id.guanzhurecyler).size() == 2);
        clickIn(row(main, R.id.guanzhurecyler, "太极拳"), R.id.iv_dymore);
        // Hiding ZHAO sets IsShow to 0 for that follow, and the followed list, which held only
        // ZHAO's two posts, shows its empty view.
        reloaded(main, R.id.guanzhurecyler, () -> clickInDialog(R.id.al_llnolookdynaic));
        waitFor("empty followed feed", () -> main.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertEquals("0", Store.str(follow(WANG, ZHAO), "IsShow"));

        click(main, R.id.tv_shikeg);
        waitFor("public feed", () -> !rows(main, R.id.timerecyler).isEmpty());
        clickIn(row(main, R.id.timerecyler, "太极拳"), R.id.iv_dymore);
        // In the public feed the same menu now offers to show that poster again, which restores
        // IsShow to 1.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.ll_lookdynaic).getVisibility());
        reloaded(main, R.id.timerecyler, () -> clickInDialog(R.id.ll_lookdynaic));
        assertEquals("1", Store.str(follow(WANG, ZHAO), "IsShow"));
    }

    @Test
    public void publicFeedShowsItsListAgainAfterAnEmptyReply() {
        loginAs(WANG, "123456");
        // Every post is marked deleted before the activity starts, so the first public load is
        // empty.
        for (JsonObject post : backend.store.rows("posts")) {
            post.addProperty("DeleteMark", "1");
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.ll_blgroup);
        // The null check covers the time before the tab's views exist.
        waitFor("empty view", () -> main.findViewById(R.id.ll_konglayout) != null
                && main.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        post("dt1").addProperty("DeleteMark", "0");
        // With dt1 restored, resume reloads the list; it must reappear and the empty view must
        // hide.
        controller.pause().resume();
        waitFor("list again", () -> texts(main, R.id.timerecyler).size() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.ll_konglayout).getVisibility());
    }

    @Test
    public void leavingAHomepageBeforeALikeIsAnsweredDoesNotCrash() {
        loginAs(WANG, "123456");
        ActivityController<PersonalhomepageActivity> page = Robolectric.buildActivity(PersonalhomepageActivity.class,
                new Intent().putExtra("CustomerId", me())).setup();
        click(page.get(), R.id.ll_shike);
        waitFor("my moments", () -> !rows(page.get(), R.id.zyshikelist).isEmpty());
        clickIn(row(page.get(), R.id.zyshikelist, "孙子今天考了一百分，真高兴！"), R.id.it_dyllzan);
        // The page is destroyed while the like request is still open. The test waits for the store
        // to record the like, then 500 ms more for the reply to reach the destroyed page, and
        // passes if nothing throws.
        page.pause().stop().destroy();
        waitFor("the like", () -> praise("dt4", WANG) != null);
        long end = System.currentTimeMillis() + 500;
        waitFor("its reply handled", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void aPostsCommentAreaOpensItsDetails() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        clickIn(row(main, R.id.timerecyler, "太极拳"), R.id.it_dyllpinglun);
        Intent started = nextStarted();
        assertEquals(DynamicDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen receives the post id and an isfrom value of dongtai.
        assertEquals("dt1", started.getStringExtra("id"));
        assertEquals("dongtai", started.getStringExtra("isfrom"));
    }

    @Test
    public void theAddMenuOpensThePublishScreen() {
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        click(main, R.id.iv_tianjia);
        // The add menu's entries appear in frame_dialog only after some frames, so clickShown
        // polls until 文字 can be clicked.
        clickShown(main.findViewById(R.id.frame_dialog), "文字");
        Intent started = nextStarted();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        // The text entry passes type 2 to the publish screen.
        assertEquals(2, started.getIntExtra("type", -1));
    }

    @Test
    public void tappingAPhotoPreviewsThePostsPhotos() {
        // Storage permission is granted first, so the tap can go straight to the preview screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(WANG, "123456");
        MainActivity main = openFeed();
        BGANinePhotoLayout photos = row(main, R.id.timerecyler, "广场舞").findViewById(R.id.it_dyiphotolayout);
        // The 广场舞 post shows two photos in its grid; tapping the first must start the preview with
        // extras.
        assertEquals(2, photos.getItemCount());
        clickOn(photos.getChildAt(0));
        Intent started = nextStarted();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getExtras().isEmpty());
    }
}
