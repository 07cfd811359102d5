/*
 * Drives the screens the chief of club g4 reaches from its details, logged in as WANG: reviewing
 * applications, handing the club over, editing it with a new cover, and listing and removing
 * members. fromDetails logs in, opens the details through the shared open helper, taps one button,
 * checks which screen the started intent targets and starts that screen from the same intent, so
 * each test begins where the app itself would land. Each test then checks the visible rows or
 * toasts and the rows left in backend.store, where a membership's AuditState reads "0" while
 * pending, "1" once accepted, "2" once refused and "3" once removed.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckBox;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

/** What the chief of 金秋合唱团 (王秀兰) does from the club's details. */
public class ClubChiefTest extends ClubBaseTest {

    /**
     * The class check makes a button that leads to the wrong screen fail here. The screen is then
     * started from the very intent the details built, so whatever extras the details put on it
     * reach the new screen.
     */
    private <T extends Activity> T fromDetails(int button, Class<T> screen) {
        loginAs(WANG, "123456");
        ClubDetailsActivity a = open("g4");
        click(a, button);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    @Test
    public void theChiefAcceptsAnApplicant() {
        ClubAuditingActivity a = fromDetails(R.id.tv_shenhelist, ClubAuditingActivity.class);
        ListView list = a.findViewById(R.id.lv_shenhe);
        waitFor("applications", () -> !rows(list).isEmpty());
        // Each row is flattened to its texts, so the pending application shows both its agree and
        // refuse buttons while the one already accepted shows only its state.
        assertEquals(Arrays.asList("陈文华 想加入合唱团 同意 拒绝 ", "赵德明 我会唱京剧 已接受 "), rows(list));
        row(list, 0).findViewById(R.id.it_tvagree).performClick();
        waitForToast("已同意agree成功 或者disagree成功");
        waitFor("accepted", () -> rows(list).contains("陈文华 想加入合唱团 已接受 "));
        // The acceptance is stored as AuditState "1" on CHEN's membership row in g4.
        assertEquals("1", Store.str(member("g4", CHEN), "AuditState"));
    }

    @Test
    public void aRefusedApplicantMayApplyAgain() {
        ClubAuditingActivity a = fromDetails(R.id.tv_shenhelist, ClubAuditingActivity.class);
        ListView list = a.findViewById(R.id.lv_shenhe);
        waitFor("applications", () -> !rows(list).isEmpty());
        row(list, 0).findViewById(R.id.it_tvjujue).performClick();
        waitFor("refused", () -> rows(list).contains("陈文华 想加入合唱团 已拒绝 "));
        assertEquals("2", Store.str(member("g4", CHEN), "AuditState"));

        // Reopening g4 as the refused applicant shows the apply label again, so a refusal, unlike
        // a pending application, does not block a new one.
        loginAs(CHEN, "123456");
        ClubDetailsActivity club = open("g4");
        assertEquals("申请加入", text(club, R.id.tv_shenqing));
    }

    @Test
    public void aFullClubTakesNoMoreMembers() {
        ClubAuditingActivity a = fromDetails(R.id.tv_shenhelist, ClubAuditingActivity.class);
        // The cap is lowered after the auditing screen has opened, so it is checked when the chief
        // agrees. 2 equals the members g4 already has, since the member list in the last test
        // shows two rows.
        backend.store.find("clubs", "ID", "g4").addProperty("MaxCount", "2");
        ListView list = a.findViewById(R.id.lv_shenhe);
        waitFor("applications", () -> !rows(list).isEmpty());
        row(list, 0).findViewById(R.id.it_tvagree).performClick();
        waitForToast("社团人数已满");
        // The refused acceptance leaves the application pending.
        assertEquals("0", Store.str(member("g4", CHEN), "AuditState"));
    }

    @Test
    public void theChiefHandsTheClubToAMember() {
        TransferClubActivity a = fromDetails(R.id.tv_zhuanrang, TransferClubActivity.class);
        ListView list = a.findViewById(R.id.lv_zhuanrang);
        waitFor("members", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).startsWith("王秀兰 （团长） "));
        clickRow(list, 0);
        // The refusal to transfer to the chief comes without any reply, so the latest toast is
        // read at once instead of being waited for.
        assertEquals("团长不可转让", ShadowToast.getTextOfLatestToast());

        type(a, R.id.ed_zhuanrang, "无此人");
        click(a, R.id.tv_zrsearch);
        waitForToast("没有搜索到该用户");
        // A part of a name is enough: the search narrows the list to the one matching member,
        // ZHAO.
        type(a, R.id.ed_zhuanrang, "赵");
        click(a, R.id.tv_zrsearch);
        waitFor("found", () -> rows(list).size() == 1);
        clickRow(list, 0);
        clickInDialog(R.id.ll_aldqueren);
        waitForToast("转让成功");
        assertTrue(a.isFinishing());
        // The club's GroupChief now holds the id that id(ZHAO) gives.
        assertEquals(id(ZHAO), Store.str(backend.store.find("clubs", "ID", "g4"), "GroupChief"));
    }

    @Test
    public void theChiefEditsTheClubAndItsCover() throws Exception {
        EditClubActivity a = fromDetails(R.id.club_bianji, EditClubActivity.class);
        waitFor("the club", () -> "金秋合唱团".equals(text(a, R.id.ed_clubnameedit)));
        assertEquals("40", text(a, R.id.ed_createmannum));
        // the club's type (文艺娱乐) shows selected
        ViewGroup tags = a.findViewById(R.id.id_edflowlayout);
        // The second tag is the club's type, and the saved GroupTypeId stays "t2" at the end, so
        // the type survives the edit unchanged.
        waitFor("the type selected", () -> tags.getChildCount() == 3 && ((Checkable) tags.getChildAt(1)).isChecked());
        type(a, R.id.ed_clubdetailedit, "每周三、周六下午排练");

        // The permission is granted first so that the tap on the cover goes straight on to start
        // the gallery pick, which the next line reads.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_imageedit);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("picked", ".png");
        // The gallery result carries a file Uri, and the screen answers by starting a crop for its
        // result.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the test itself writes a few bytes to the EXTRA_OUTPUT path the
        // screen chose; returning RESULT_OK from the crop then sets off the upload.
        Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("upload", () -> uploaded(a));

        click(a, R.id.btn_editwancheng);
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        String cover = Store.str(backend.store.find("clubs", "ID", "g4"), "CoverPath");
        // The stored cover must be a URL served by the backend under /files/, which shows the
        // upload went through before the save.
        assertTrue(cover, cover.startsWith(backend.url() + "/files/"));
        assertEquals("每周三、周六下午排练", Store.str(backend.store.find("clubs", "ID", "g4"), "Introduce"));
        assertEquals("t2", Store.str(backend.store.find("clubs", "ID", "g4"), "GroupTypeId"));
    }

    @Test
    public void leavingTheEditorBeforeTheClubArrivesIsNoCrash() {
        loginAs(WANG, "123456");
        // Opens the editor for g4 and leaves it before the reply to the named request arrives; the
        // test passes if that late reply causes no crash.
        leaveBeforeTheReply("/api/group/selectgroup", EditClubActivity.class, new Intent().putExtra("groupid", "g4"));
    }

    /** The screen holds the uploaded cover's URL (nothing on screen tells it). */
    private static boolean uploaded(EditClubActivity a) {
        // photopath is private and nothing on the screen shows it, so it is read by reflection. A
        // renamed field turns into an AssertionError, so the test fails with that cause.
        try {
            Field field = EditClubActivity.class.getDeclaredField("photopath");
            field.setAccessible(true);
            return !"".equals(field.get(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theChiefSeesTheMembersAndRemovesOne() {
        loginAs(WANG, "123456");
        ClubDetailsActivity club = open("g4");
        tab(club).findViewById(R.id.ll_canyvrendetails).performClick();
        Intent intent = nextStarted();
        // The participants row on the details tab marks its intent with from "club".
        assertEquals("club", intent.getStringExtra("from"));
        ActivepersonnelActivity people = start(ActivepersonnelActivity.class, intent);
        ListView members = people.findViewById(R.id.lv_activepersonnel);
        waitFor("members", () -> rows(members).size() == 2);
        assertEquals("社团成员（2）人", text(people, R.id.tv_textcontent));

        click(people, R.id.tv_textright);
        ManageActivepersonActivity manage = start(ManageActivepersonActivity.class, nextStarted());
        ListView list = manage.findViewById(R.id.listview_guanli);
        waitFor("members", () -> rows(list).size() == 2);
        // The chief's own row, row 0, has no checkbox, so only other members can be ticked for
        // removal.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cb_guanli).getVisibility());
        ((CheckBox) row(list, 1).findViewById(R.id.cb_guanli)).setChecked(true);
        click(manage, R.id.btn_moveout);
        clickInDialog(R.id.ll_aldqueren);
        waitFor("removed", () -> rows(list).size() == 1);
        // Removal keeps ZHAO's membership row and sets its AuditState to "3".
        assertEquals("3", Store.str(member("g4", ZHAO), "AuditState"));
    }
}
