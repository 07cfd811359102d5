/*
 * Drives the post details screen against the in-process backend; each test logs in as a seed user
 * and opens a post by id. Helpers build the intent, open the screen and wait for the author name,
 * collect the laid-out comment rows, flatten their texts and type into the comment popup. Tests
 * check screen texts and then the backend's stored rows (praise status, comment count, delete
 * marks). They also cover refusal toasts, leaving before the reply arrives, and a reply that is
 * not JSON.
 */
package com.obnenix.wy.bulaoguanjia.activitys.blgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.fragments.blgroup.FeedTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.Reply;
import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

/** A post's details (opened from a feed row): likes, likers, comments and replies, deleting. */
public class DynamicDetailsTest extends FeedTestBase {

    /**
     * Kept apart from open so leavingBeforeThePostArrivesIsNoCrash can hand the same intent to its
     * own ActivityController.
     */
    private static Intent details(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class);
        intent.putExtra("id", postId);
        intent.putExtra("isfrom", "dongtai");
        return intent;
    }

    /**
     * Returns as soon as setup has run, before the post arrives on a network thread, so tests that
     * expect a refusal toast use this rather than show.
     */
    private DynamicDetailsActivity open(String postId) {
        return start(DynamicDetailsActivity.class, details(postId));
    }

    private DynamicDetailsActivity show(String postId) {
        DynamicDetailsActivity details = open(postId);
        // The author name stays empty until the post reply is handled, so a non-empty name marks
        // the post as loaded; waitFor fails after 10 s.
        waitFor("the post", () -> !text(details, R.id.dywangming).isEmpty());
        return details;
    }

    /** The comment rows as laid out on screen (their clicks need a real position). */
    private List<View> comments(DynamicDetailsActivity details, int count) {
        RecyclerView list = details.findViewById(R.id.ry_pinglun);
        // Both counts must match, because the adapter can hold the rows before layout has created
        // their views, and a row's clicks need a laid-out view.
        waitFor(count + " comments", () -> {
            // Advancing the clock 20 ms each round also runs main-looper tasks posted with short
            // delays, which a plain idle would leave pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            // trim removes the space that texts() appends after each TextView's text.
            texts.add(texts(row).trim());
        }
        return texts;
    }

    /** Writes into the comment popup and sends. */
    private void send(String text) {
        // Takes the newest popup, so the comment icon or a comment row must have been clicked just
        // before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.ed_pinglun)).setText(text);
        popup.getContentView().findViewById(R.id.iv_pinglun).performClick();
        // Runs only the main-thread work of the send click; callers wait for the server's result
        // afterwards, e.g. through comments(details, 2).
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePostWithItsCountsLikersAndComments() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt1");
        assertEquals("赵德明", text(details, R.id.dywangming));
        assertEquals("今天早上在公园打了一套太极拳，神清气爽！", text(details, R.id.dyxqtvqianming));
        assertEquals("2", text(details, R.id.tv_dyxqzancount));
        assertEquals("2", text(details, R.id.tv_dyxqpingluncont));
        // Hidden here, where 王秀兰 views 赵德明's post; deleteMyPostAfterConfirming checks that it
        // shows on her own post dt4.
        assertEquals(View.GONE, details.findViewById(R.id.iv_dyxqdelete).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.dyxqninelayout).getVisibility());
        // The likers line can still be empty when the post shows, so it is awaited instead of
        // asserted.
        waitFor("likers", () -> "王秀兰,刘淑芬".equals(text(details, R.id.tv_dyxqzanlist)));
        List<String> comments = texts(comments(details, 2));
        // Newest comment first: the other tests show a new comment or reply landing at row 0.
        assertEquals("赵德明回复王秀兰:谢谢，欢迎一起来练！", comments.get(0));
        assertEquals("王秀兰:赵大爷真精神！", comments.get(1));
    }

    @Test
    public void likeThenUnlikeThePost() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt2");
        waitFor("likers", () -> "赵德明".equals(text(details, R.id.tv_dyxqzanlist)));
        // Each tap toggles the like: 王秀兰 is appended to the likers and the count goes from 1 to 2,
        // then the second tap brings both back.
        click(details, R.id.iv_dyxqzan);
        waitFor("liked", () -> "2".equals(text(details, R.id.tv_dyxqzancount)) && "赵德明,王秀兰".equals(text(details, R.id.tv_dyxqzanlist)));
        click(details, R.id.iv_dyxqzan);
        waitFor("unliked", () -> "1".equals(text(details, R.id.tv_dyxqzancount)) && "赵德明".equals(text(details, R.id.tv_dyxqzanlist)));
        assertEquals("0", Store.str(praise("dt2", WANG), "PraiseStatus"));
    }

    @Test
    public void commentOnThePostAndAnEmptyCommentIsRefused() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt2");
        // Waits for the single seeded comment first, so the final count of 2 proves that exactly
        // one comment was added.
        comments(details, 1);
        click(details, R.id.iv_dyxqpinglun);
        // An empty send must end in the refusal toast and store nothing, which the final count of
        // 2 confirms.
        send("");
        waitForToast("发送内容不可为空");
        click(details, R.id.iv_dyxqpinglun);
        send("我也想学跳舞");
        assertEquals("王秀兰:我也想学跳舞", texts(comments(details, 2)).get(0));
        // Counts every stored comment on dt2, so a stored empty comment would make this 3.
        assertEquals("2", String.valueOf(backend.store.where("comments", "RelationId", "dt2").size()));
    }

    @Test
    public void replyToACommentByTappingIt() {
        loginAs(ZHAO, "123456");
        DynamicDetailsActivity details = show("dt1");
        List<View> rows = comments(details, 2);
        // Tapping 王秀兰's comment makes the popup a reply to her, so the new row reads as 赵德明
        // replying to 王秀兰.
        rows.get(1).findViewById(R.id.it_pingluntext).performClick(); // 王秀兰:赵大爷真精神！
        send("明天早上见");
        assertEquals("赵德明回复王秀兰:明天早上见", texts(comments(details, 3)).get(0));
    }

    @Test
    public void deleteMyCommentAfterConfirming() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt1");
        List<View> rows = comments(details, 2);
        // Row 0 is 赵德明's reply, so a long press by 王秀兰 must open no dialog.
        rows.get(0).findViewById(R.id.it_pingluntext).performLongClick(); // not mine: nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog() == null || !dialog().isShowing());
        rows.get(1).findViewById(R.id.it_pingluntext).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定删除这条评论？", ((TextView) dialog().findViewById(R.id.tv_altitle)).getText().toString());
        clickInDialog(R.id.ll_aldqueren);
        // The backend keeps the comment row and sets its DeleteMark to "1"; afterwards the details
        // screen finishes.
        waitFor("comment deleted", () -> "1".equals(Store.str(backend.store.find("comments", "ID", "pl1"), "DeleteMark")));
        waitFor("details closed", details::isFinishing);
    }

    @Test
    public void deleteMyPostAfterConfirming() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt4");
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_dyxqdelete).getVisibility());
        click(details, R.id.iv_dyxqdelete);
        assertEquals("确定删除这条动态？", ((TextView) dialog().findViewById(R.id.tv_altitle)).getText().toString());
        clickInDialog(R.id.ll_aldqueren);
        waitFor("details closed", details::isFinishing);
        // The post row stays in the store, marked deleted through DeleteMark "1".
        assertEquals("1", Store.str(post("dt4"), "DeleteMark"));
    }

    @Test
    public void aDeletedOrHiddenPostIsRefused() {
        loginAs(LIU, "123456");
        // Marks the seeded post deleted before the screen asks for it; open is used instead of
        // show because the author name never fills in.
        post("dt1").addProperty("DeleteMark", "1");
        open("dt1");
        waitForToast("该动态已删除");
        open("dt6"); // only 赵德明's fans see it
        waitForToast("您无权查看该动态");
    }

    @Test
    public void leavingBeforeThePostArrivesIsNoCrash() throws Exception {
        loginAs(WANG, "123456");
        CountDownLatch left = new CountDownLatch(1);
        // The handler blocks on the latch, so the post reply is sent only after the screen has
        // been destroyed.
        backend.route("/api/dynamic/getcustomerdynamicbyid", req -> {
            left.await();
            JsonObject post = new JsonObject();
            post.addProperty("CustomerPhoto", "");
            post.addProperty("PhotoPath", "");
            return Reply.ok(post);
        });
        ActivityController<DynamicDetailsActivity> screen = Robolectric.buildActivity(DynamicDetailsActivity.class, details("dt1")).setup();
        screen.pause().stop().destroy();
        left.countDown();
        RecyclerView comments = screen.get().findViewById(R.id.ry_pinglun);
        // The comments adapter being set shows that the screen's other replies have been handled;
        // the 300 ms sleep and the idle give the late post reply time to arrive and run.
        waitFor("the replies", () -> comments.getAdapter() != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed screen must not crash on the late reply, and its author name stays empty.
        assertEquals("", text(screen.get(), R.id.dywangming));
    }

    @Test
    public void aReplyThatIsNoJsonIsNoCrash() {
        loginAs(WANG, "123456");
        // Serves an HTML body as text/html from the post endpoint, as a failing gateway would.
        backend.route("/api/dynamic/getcustomerdynamicbyid", req -> new Reply.Raw("<html>502 Bad Gateway</html>".getBytes(), "text/html"));
        open("dt1");
        // The screen must turn the unparsable body into the network-failure toast instead of
        // crashing.
        waitForToast("网络连接失败，请稍后重试");
    }

    @Test
    public void theLikersLineOpensTheLikersList() {
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt1");
        click(details, R.id.tv_dyxqzanlist);
        // nextStarted only returns the recorded intent, so the likers screen is started by hand
        // with it below.
        Intent started = nextStarted();
        assertEquals(ZanListActivity.class.getName(), started.getComponent().getClassName());

        ZanListActivity likers = start(ZanListActivity.class, started);
        ListView list = likers.findViewById(R.id.lv_zanlist);
        // dt1 has two likers, listed as on the details line, so position 1 is 刘淑芬.
        waitFor("likers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A null convertView makes the adapter build a fresh row, so its click listeners are the
        // ones set for position 1.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("刘淑芬", text(second, R.id.it_zanname));
        second.findViewById(R.id.it_zanheader).performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalprofileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile opens with the liker's CustomerId, which id(LIU) derives from the seed
        // phone.
        assertEquals(id(LIU), profile.getStringExtra("CustomerId"));
    }

    @Test
    public void tappingAPhotoPreviewsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(WANG, "123456");
        DynamicDetailsActivity details = show("dt2");
        ViewGroup photos = details.findViewById(R.id.dyxqninelayout);
        // dt2 carries two photos, and tapping the second must start the photo library's preview
        // screen.
        waitFor("photos", () -> photos.getChildCount() == 2);
        photos.getChildAt(1).performClick();
        Intent started = nextStarted();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), started.getComponent().getClassName());
    }

}
