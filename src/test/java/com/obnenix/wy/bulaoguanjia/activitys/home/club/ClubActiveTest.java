/*
 * Robolectric tests that drive a club's activity screens as different logged-in users and check
 * both the views and the rows the test backend keeps. Each test logs in, sets up club membership
 * with inClub or opens the club page, and starts a screen. It then takes each Intent that screen
 * starts from nextStarted and starts the next screen with it. Checks that depend on a reply first
 * wait on a condition with waitFor or later, while messages expected at once are read straight
 * from ShadowToast. Writes are confirmed through backend.store rows, and tests pause and resume a
 * controller before expecting a screen to show data changed elsewhere.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubVideoFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import backend.Store;

/** A club's activities: details, applying, quitting, the admin's screens, creating and editing. */
public class ClubActiveTest extends ClubScreens {

    @Test
    public void aClubShowsItsActivities() {
        // ZHAO is the plain member here: the club page's create-activity entry stays hidden for
        // him, while WANG taps it in the chief's create test.
        loginAs(ZHAO, "123456");
        ClubDetailsActivity page = club("g4").get();
        // Opens the activities tab; its rows come from the backend, so the list is waited on
        // before anything is read from it.
        click(page, R.id.ll_clubactive);
        ListView list = page.findViewById(R.id.lv_clubactive);
        later("activities", () -> rowViews(list).size() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.tv_createactive).getVisibility());
        View first = rowViews(list).get(0);
        assertEquals("重阳节合唱联欢会", text(first, R.id.it_acname));
        // Each row's time line joins begin and end in the stored slash format, yyyy/MM/dd HH:mm:ss
        // on both sides.
        assertEquals("时间：2032/10/10 14:00:00-2032/10/10 17:00:00", text(first, R.id.it_catime));
        assertEquals("2人已参加", text(first, R.id.it_canum));
        assertEquals("正在报名", text(first, R.id.it_caisover));
        // The second activity is already over, so its state label differs from the first row's
        // open-for-applying label.
        assertEquals("已结束", text(rowViews(list).get(1), R.id.it_caisover));
        // A tap on row 0 must start the details screen carrying that row's id, a1, under the extra
        // key activityid.
        list.performItemClick(first, 0, 0);
        Intent intent = nextStarted();
        assertEquals(ClubActiveDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("activityid"));
    }

    @Test
    public void theVideoTabOpens() {
        loginAs(ZHAO, "123456");
        ClubDetailsActivity page = club("g4").get();
        click(page, R.id.ll_clubvideo);
        // The video tab places a ClubVideoFragment in the frame container; the check polls the
        // fragment manager until it is there.
        later("video tab", () -> page.getSupportFragmentManager().findFragmentById(R.id.frame_club)
                instanceof ClubVideoFragment);
        // Opening the tab must also leave 5 stored under that preference file and key.
        assertEquals(5, SharedPrefsUtil.getValue(page, "ClUBBS", "ISClUBBS", 0));
    }

    @Test
    public void aMemberSeesTheActivityDetails() {
        loginAs(ZHAO, "123456");
        // Membership in g4 is set with last argument 0; the creator tests pass 1 there and see the
        // admin strip that this test expects hidden.
        inClub("g4", 1, 0);
        ClubActiveDetailsActivity a = details("a1").get();
        assertEquals("重阳节合唱联欢会", text(a, R.id.tv_cadname));
        assertEquals("参与人:2人", text(a, R.id.tv_cadcanyv));
        assertEquals("活动开始时间：2032/10/10 14:00:00", text(a, R.id.tv_cadstarttime));
        assertEquals("活动地点:社区活动室", text(a, R.id.tv_cadadress));
        assertEquals(View.GONE, a.findViewById(R.id.ll_cadquanxian).getVisibility());
        // ZHAO already takes part in a1, so the action label offers quitting instead of applying.
        assertEquals("退出活动", text(a, R.id.tv_cadshenqing));
    }

    @Test
    public void leavingTheDetailsBeforeTheyArriveIsNoCrash() {
        loginAs(ZHAO, "123456");
        // Exercises the details screen closing while its request to that path is still unanswered.
        leaveBeforeTheReply("/api/group/selectavtivity", ClubActiveDetailsActivity.class, new Intent().putExtra("activityid", "a1"));
    }

    @Test
    public void aClubMemberAppliesToAnActivity() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        // a2 is an activity ZHAO has not joined, so its label offers applying.
        ActivityController<ClubActiveDetailsActivity> screen = details("a2");
        waitFor("apply button", () -> "申请加入".equals(text(screen.get(), R.id.tv_cadshenqing)));
        // The apply area does not send anything itself; it starts the apply form.
        click(screen.get(), R.id.ll_cadshenqi);
        Intent intent = nextStarted();
        assertEquals(ActiveApplyforActivity.class.getName(), intent.getComponent().getClassName());

        // The captured Intent is reused so the form gets the same extras the details screen
        // passed.
        ActiveApplyforActivity apply = start(ActiveApplyforActivity.class, intent);
        type(apply, R.id.ed_activeyanzheng, "我也想包粽子");
        click(apply, R.id.tv_textright);
        waitForToast("申请成功等待验证");
        assertTrue(apply.isFinishing());
        // A fresh application is stored with AuditState 0 and the typed text as AuditExplain.
        assertEquals("0", Store.str(activityMember("a2", id(ZHAO)), "AuditState"));
        assertEquals("我也想包粽子", Store.str(activityMember("a2", id(ZHAO)), "AuditExplain"));

        // Pausing and resuming the details screen is what the test relies on to refresh it; the
        // label must then read under review.
        screen.pause().resume();
        waitFor("pending state", () -> "审核中".equals(text(screen.get(), R.id.tv_cadshenqing)));
    }

    @Test
    public void aMemberQuitsAnActivity() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        ClubActiveDetailsActivity a = details("a1").get();
        waitFor("quit button", () -> "退出活动".equals(text(a, R.id.tv_cadshenqing)));
        // Quitting goes through a confirm dialog, whose confirm control is clicked next.
        click(a, R.id.ll_cadshenqi);
        clickInDialog(R.id.ll_aldqueren);
        waitForToast("退出活动成功");
        // activityMember finds no row afterwards, and the screen updates in place: the label
        // returns to applying and the count drops from 2 to 1.
        assertNull(activityMember("a1", id(ZHAO)));
        waitFor("apply again", () -> "申请加入".equals(text(a, R.id.tv_cadshenqing)));
        assertEquals("参与人:1人", text(a, R.id.tv_cadcanyv));
    }

    @Test
    public void theCreatorAcceptsAnApplication() {
        loginAs(ZHAO, "123456");
        // With the last argument 1, ZHAO sees a3's admin strip as its creator.
        inClub("g1", 1, 1);
        ClubActiveDetailsActivity a = details("a3").get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_cadquanxian).getVisibility());
        click(a, R.id.tv_cadshenhe);
        ActiveAuditeActivity audit = start(ActiveAuditeActivity.class, nextStarted());
        ListView list = audit.findViewById(R.id.iv_activeaudite);
        // The audit list holds one pending application, from the LIU user, with the reason given.
        waitFor("applications", () -> rowViews(list).size() == 1);
        View row = rowViews(list).get(0);
        assertEquals("刘淑芬", text(row, R.id.it_shenname));
        assertEquals("我每天都去公园", text(row, R.id.it_tvshenhe_cont));
        // Agreeing updates the row label in place and stores AuditState 1 for that applicant.
        row.findViewById(R.id.it_tvagree).performClick();
        waitFor("accepted", () -> "已接受".equals(text(rowViews(list).get(0), R.id.it_alreadly)));
        assertEquals("1", Store.str(activityMember("a3", id(LIU)), "AuditState"));
    }

    @Test
    public void theCreatorMutesAMemberWhoThenCannotPost() {
        // WANG runs a1 here; the mute screen lists its two participants.
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        ClubActiveDetailsActivity a = details("a1").get();
        click(a, R.id.tv_cadliuyanguanli);
        LeaveWordGuanliActivity mute = start(LeaveWordGuanliActivity.class, nextStarted());
        ListView list = mute.findViewById(R.id.lv_avtiveliuyan);
        waitFor("members", () -> rowViews(list).size() == 2);
        // Every row but ZHAO's must have its checkbox hidden; ZHAO's is ticked to select him for
        // muting.
        for (View row : rowViews(list)) {
            if ("赵德明".equals(text(row, R.id.it_glname))) {
                ((CheckBox) row.findViewById(R.id.cb_guanli)).setChecked(true);
            } else {
                assertEquals(View.GONE, row.findViewById(R.id.cb_guanli).getVisibility());
            }
        }
        click(mute, R.id.btn_jinyan);
        clickInDialog(R.id.ll_aldqueren);
        // Muting is stored as AuditState 4 on ZHAO's membership of a1.
        waitFor("muted", () -> "4".equals(Store.str(activityMember("a1", id(ZHAO)), "AuditState")));

        // Logging in as ZHAO again shows the muted side: the apply or quit area is hidden and
        // posting a leave-word is refused.
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        ClubActiveDetailsActivity muted = details("a1").get();
        assertEquals(View.GONE, muted.findViewById(R.id.ll_cadshenqi).getVisibility());
        type(muted, R.id.ed_liuyan, "大家好");
        click(muted, R.id.cad_send);
        // The refusal toast is read right after the click, with no wait in between.
        assertEquals("您暂未拥有留言权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCreatorRemovesAParticipant() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        ClubActiveDetailsActivity a = details("a1").get();
        click(a, R.id.ll_cadcanyvrendetail);
        ActivepersonnelActivity people = start(ActivepersonnelActivity.class, nextStarted());
        // The title carries the participant count, 2 before the removal.
        waitFor("participants", () -> "活动成员（2）人".equals(text(people, R.id.tv_textcontent)));
        assertEquals(2, rowViews(people.findViewById(R.id.lv_activepersonnel)).size());
        click(people, R.id.tv_textright);
        ManageActivepersonActivity manage = start(ManageActivepersonActivity.class, nextStarted());
        ListView list = manage.findViewById(R.id.listview_guanli);
        waitFor("members", () -> rowViews(list).size() == 2);
        // the rows the list shows carry the checkboxes the adapter reads
        for (View row : rowViews(list)) {
            if ("赵德明".equals(text(row, R.id.it_glname))) {
                ((CheckBox) row.findViewById(R.id.cb_guanli)).setChecked(true);
            }
        }
        // Removal is not confirmed through a dialog here; the title count drops to 1 and ZHAO's
        // row is still found, with AuditState 3.
        click(manage, R.id.btn_moveout);
        waitFor("removed", () -> "活动成员（1）人".equals(text(manage, R.id.tv_textcontent)));
        assertEquals("3", Store.str(activityMember("a1", id(ZHAO)), "AuditState"));
    }

    @Test
    public void theCreatorEditsTheActivityIncludingItsStartTime() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        ClubActiveDetailsActivity a = details("a1").get();
        click(a, R.id.tv_cadedit);
        EditActiveActivity edit = start(EditActiveActivity.class, nextStarted());
        // The edit form shows times as yyyy-MM-dd HH:mm, while the store keeps yyyy/MM/dd
        // HH:mm:ss.
        assertEquals("2032-10-10 14:00", text(edit, R.id.tv_edstarttimevalue));
        click(edit, R.id.ll_edactivestarttime);
        // pickTime takes a one-based month: 10 passed in comes back as -10- in the field.
        pickTime(2032, 10, 10, 15, 0);
        assertEquals("2032-10-10 15:00", text(edit, R.id.tv_edstarttimevalue));
        // The current maximum is kept so it can be typed back after the oversized value is
        // refused.
        String max = text(edit, R.id.ed_edactivemannum);
        // Eleven nines exceed both the 500 limit and Integer.MAX_VALUE, and the form must still
        // answer with the limit message.
        type(edit, R.id.ed_edactivemannum, "99999999999");
        click(edit, R.id.btn_edactiveclubtj);
        assertEquals("活动人数不能大于500", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.ed_edactivemannum, max);
        type(edit, R.id.ed_edactivename, "重阳节敬老联欢会");
        click(edit, R.id.btn_edactiveclubtj);
        waitForToast("修改成功");
        JsonObject row = backend.store.find("activities", "ID", "a1");
        assertEquals("重阳节敬老联欢会", Store.str(row, "ActivityName"));
        // Only the start moves: 14:00 becomes 15:00 while EndTime keeps its 17:00.
        assertEquals("2032/10/10 15:00:00", Store.str(row, "BeginTime"));
        assertEquals("2032/10/10 17:00:00", Store.str(row, "EndTime"));
    }

    @Test
    public void theChiefCreatesAnActivity() throws Exception {
        loginAs(WANG, "123456");
        ActivityController<ClubDetailsActivity> page = club("g4");
        click(page.get(), R.id.ll_clubactive);
        ListView list = page.get().findViewById(R.id.lv_clubactive);
        // The two existing activities must load before the create entry is tapped.
        later("activities", () -> rowViews(list).size() == 2);
        click(page.get(), R.id.tv_createactive);
        NewCreateActiveActivity create = start(NewCreateActiveActivity.class, nextStarted());
        type(create, R.id.ed_activename, "冬至包饺子");
        type(create, R.id.ed_activedetail, "一起包饺子过冬至");
        type(create, R.id.ed_activemannum, "20");
        type(create, R.id.ed_activeadreess, "社区食堂");
        // A date next year keeps December 21 at 09:00 more than three hours ahead whatever today
        // is, so the start-time rule tested below cannot refuse it.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        click(create, R.id.ll_activestarttime);
        pickTime(year, 12, 21, 9, 0);
        click(create, R.id.ll_activeendtime);
        pickTime(year, 12, 21, 11, 30);
        // a cover: picked from the gallery, cropped, uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(create, R.id.iv_activeimage);
        // The tap starts an activity for result; its gallery Intent is captured so a result can be
        // delivered for it.
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A small file is written to the cache dir and returned as the gallery's pick.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Handling the pick starts a crop for result, which names the place for its output in
        // MediaStore.EXTRA_OUTPUT.
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the cropped bytes to that path itself, then reports RESULT_OK, after
        // which the upload toast is awaited.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForToast("头像上传成功");
        click(create, R.id.btn_activeclubtj);
        waitForToast("活动创建成功");
        assertTrue(create.isFinishing());
        JsonObject row = backend.store.find("activities", "ActivityName", "冬至包饺子");
        assertNotNull(row);
        assertEquals("g4", Store.str(row, "GroupId"));
        assertEquals(year + "/12/21 09:00:00", Store.str(row, "BeginTime"));
        // The creator's membership of the new activity is stored with AuditState 1.
        assertEquals("1", Store.str(activityMember(Store.str(row, "ID"), id(WANG)), "AuditState"));
        // The cover path is polled until it points under the backend's /files/.
        waitFor("the cover", () -> Store.str(row, "CoverPath").startsWith(backend.url() + "/files/"));

        // Pausing and resuming the club page is relied on to reload the list, which must then show
        // three rows.
        page.pause().resume();
        later("the new activity listed", () -> {
            ListView now = page.get().findViewById(R.id.lv_clubactive);
            // The list is looked up again on each poll and may be absent, hence the null check.
            return now != null && rowViews(now).size() == 3;
        });
    }

    @Test
    public void aStartSoonerThanThreeHoursOrAnEndBeforeTheStartIsRefused() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        NewCreateActiveActivity create = start(NewCreateActiveActivity.class, new Intent());
        type(create, R.id.ed_activename, "冬至包饺子");
        type(create, R.id.ed_activedetail, "一起包饺子过冬至");
        type(create, R.id.ed_activemannum, "20");
        type(create, R.id.ed_activeadreess, "社区食堂");
        // With the text filled but no times picked, the first complaint is the missing end time.
        click(create, R.id.btn_activeclubtj);
        assertEquals("请选择结束活动时间", ShadowToast.getTextOfLatestToast());
        // soon is now plus one hour, picked with minute 0, so the start lands under three hours
        // ahead: at 10:40 it becomes 11:00, twenty minutes away. Calendar.add also rolls the date,
        // so late in the evening the picked date is still valid.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 1);
        click(create, R.id.ll_activestarttime);
        pickTime(soon.get(Calendar.YEAR), soon.get(Calendar.MONTH) + 1, soon.get(Calendar.DAY_OF_MONTH), soon.get(Calendar.HOUR_OF_DAY), 0);
        click(create, R.id.ll_activeendtime);
        // The end goes to 10:00 on January 1 next year, so only the start is wrong.
        pickTime(soon.get(Calendar.YEAR) + 1, 1, 1, 10, 0);
        click(create, R.id.btn_activeclubtj);
        assertEquals("开始时间应大于现在时间3小时", ShadowToast.getTextOfLatestToast());
        click(create, R.id.ll_activestarttime);
        // Moving the start to 12:00 that same day puts it two hours after the end, which brings
        // the end-before-start message.
        pickTime(soon.get(Calendar.YEAR) + 1, 1, 1, 12, 0);
        click(create, R.id.btn_activeclubtj);
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        // No refused attempt adds a row; the store keeps its three activities.
        assertEquals(3, backend.store.rows("activities").size());
    }

    @Test
    public void aMemberPostsALeaveWordThatTheDetailsThenShow() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        ClubActiveDetailsActivity a = details("a1").get();
        ListView words = a.findViewById(R.id.mlv_cadliuyan);
        waitFor("leave-words", () -> rowViews(words).size() == 2);
        click(a, R.id.cad_send);
        // An empty send is refused with this exact message, its surrounding spaces included.
        assertEquals("  留言内容不可为空！ ", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_liuyan, "我带上二胡来伴奏");
        click(a, R.id.cad_send);
        waitFor("the new leave-word", () -> rowViews(words).size() == 3);
        // The new word shows at row 0, the input is cleared, and the stored comment has Category 2
        // and a1 as RelationId.
        assertEquals("我带上二胡来伴奏", text(rowViews(words).get(0), R.id.it_dytvqianming));
        assertEquals("", text(a, R.id.ed_liuyan));
        JsonObject row = backend.store.find("comments", "Content", "我带上二胡来伴奏");
        assertEquals("2", Store.str(row, "Category"));
        assertEquals("a1", Store.str(row, "RelationId"));
    }

    @Test
    public void allLeaveWordsCanBeReadLikedWrittenAndDeleted() {
        loginAs(ZHAO, "123456");
        inClub("g4", 1, 0);
        ClubActiveDetailsActivity a = details("a1").get();
        click(a, R.id.ll_cadlook);
        ActiveLeavewordActivity all = start(ActiveLeavewordActivity.class, nextStarted());
        ListView list = all.findViewById(R.id.lv_activeliuyan);
        waitFor("leave-words", () -> rowViews(list).size() == 2);
        // the newest first: the creator's, then my own
        assertEquals("大家记得带上水杯。", text(rowViews(list).get(0), R.id.it_dytvqianming));
        // Liking row 0 turns its count to 1 and stores a praise for lw2 with Category 2, so row 0
        // is lw2.
        rowViews(list).get(0).findViewById(R.id.it_dyllzan).performClick();
        waitFor("liked", () -> "1".equals(text(rowViews(list).get(0), R.id.ittv_dyzancount)));
        assertEquals("2", Store.str(backend.store.find("praises", "RelationId", "lw2"), "Category"));

        type(all, R.id.ed_liuyan, "到时候见");
        click(all, R.id.iv_liuyansend);
        // The written word goes to the top, pushing lw1 down to index 2.
        waitFor("written", () -> rowViews(list).size() == 3);

        View mine = rowViews(list).get(2);
        assertEquals("我准备了一段京剧选段。", text(mine, R.id.it_dytvqianming));
        // After the confirm, the stored comment is marked with DeleteMark 1 and still found by its
        // id.
        mine.findViewById(R.id.itiv_dydelete).performClick();
        clickInDialog(R.id.ll_aldqueren);
        waitFor("deleted", () -> rowViews(list).size() == 2);
        assertEquals("1", Store.str(backend.store.find("comments", "ID", "lw1"), "DeleteMark"));
    }

    @Test
    public void theCreatorWritesAnActivityNotice() {
        loginAs(WANG, "123456");
        inClub("g4", 1, 1);
        ClubActiveDetailsActivity a = details("a1").get();
        click(a, R.id.tv_cadxiegonggao);
        // The notice form is an AlertDialog; confirming with no title gives the title-empty toast.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.ll_ad_queding).performClick();
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.ed_adzhuti)).setText("联欢会改到三楼");
        ((TextView) dialog.findViewById(R.id.ed_adneirong)).setText("活动室装修，改在三楼会议室。");
        dialog.findViewById(R.id.ll_ad_queding).performClick();
        waitForToast("发表公告成功");
        // After a successful post the dialog is no longer showing, and the notice is stored with
        // NoticeCategory 2 pointing at a1.
        assertTrue(!dialog.isShowing());
        JsonObject notice = backend.store.find("notices", "NoticeTitle", "联欢会改到三楼");
        assertEquals("2", Store.str(notice, "NoticeCategory"));
        assertEquals("a1", Store.str(notice, "RelationId"));
    }
}
