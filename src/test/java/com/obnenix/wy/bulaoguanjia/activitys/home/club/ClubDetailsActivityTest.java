/*
 * Checks a club's details as different users see them: LIU as a member of g1, WANG collecting g2,
 * LI applying to g4 and WANG as the chief of g4. Each test opens the details through the shared
 * open helper, which waits until both detail loads are through. Taps on the tab bar replace the
 * fragment in the tab frame, so lists are found again through tab(a), and settle waits until the
 * new fragment's views exist. Store checks cover the collection's IsCancel flag, a membership's
 * AuditState and AuditExplain, and a notice's category and SetTop.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class ClubDetailsActivityTest extends ClubBaseTest {

    @Test
    public void showsTheClubWithItsChiefAndTheBarOfAMember() {
        loginAs(LIU, "123456");
        ClubDetailsActivity a = open("g1");
        assertEquals("晨练太极拳社", text(a, R.id.tvcreate_man));
        assertEquals("团标签：运动健身", text(a, R.id.tvclub_biaoqian));
        assertEquals("人数：2人", text(a, R.id.tvclub_num));
        assertEquals("团长：赵德明", text(tab(a), R.id.tv_cdclubname));
        assertEquals("成立时间：2019/03/01 09:00:00", text(tab(a), R.id.tv_cdclubtime));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nojoinorjoin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_myxiangqitz).getVisibility());
        // LIU already belongs to g1, so the join bar offers quitting.
        assertEquals("退团", text(a, R.id.tv_shenqing));
        assertEquals("收藏", text(a, R.id.clubshoucang));

        click(a, R.id.ll_clubgongga);
        // The notices list exists only once the notice fragment has replaced the details one, so
        // the null check comes before rows are read.
        settle("notices", () -> tab(a).findViewById(R.id.lv_notice) != null && !rows(tab(a).findViewById(R.id.lv_notice)).isEmpty());
        assertEquals(Arrays.asList("雨天暂停晨练 下雨天晨练暂停，请大家注意。 2019/06/20 07:00:00 "), rows(tab(a).findViewById(R.id.lv_notice)));
        // A member's notice rows show no settings icon, and the chief's notice bar stays hidden.
        assertEquals(View.GONE, row(tab(a).findViewById(R.id.lv_notice), 0).findViewById(R.id.it_cnset).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_gonggaots).getVisibility());
    }

    @Test
    public void collectingAndUncollectingFlipTheLabel() {
        loginAs(WANG, "123456");
        ClubDetailsActivity a = open("g2");
        click(a, R.id.clubshoucang);
        waitForToast("收藏成功");
        settle("label", () -> "取消收藏".equals(text(a, R.id.clubshoucang)));
        // The same row object is read again after uncollecting, so the flag has to change on that
        // row and not on a new one.
        JsonObject row = backend.store.find("collections", "RelationId", "g2");
        assertEquals("0", Store.str(row, "IsCancel"));
        ListView collected = start(ClubCollectGuanLiActivity.class, new Intent()).findViewById(R.id.lv_clubcollectguanli);
        // WANG already had two collections, as ClubCollectGuanLiActivityTest shows, so there are
        // now three, with the new g2 club listed first.
        waitFor("my collections", () -> rows(collected).size() == 3);
        assertTrue(rows(collected).get(0).startsWith("翰墨书法社 2人 学习交流 "));

        click(a, R.id.clubshoucang);
        waitForToast("取消收藏成功");
        settle("label", () -> "收藏".equals(text(a, R.id.clubshoucang)));
        assertEquals("1", Store.str(row, "IsCancel"));
    }

    @Test
    public void anApplicationWaitsForTheChief() {
        loginAs(LI, "123456");
        ClubDetailsActivity a = open("g4");
        assertEquals("申请加入", text(a, R.id.tv_shenqing));
        click(a, R.id.tv_shenqing);
        Intent apply = nextStarted();
        assertEquals("g4", apply.getStringExtra("groupid"));

        ClubApplyforActivity form = start(ClubApplyforActivity.class, apply);
        type(form, R.id.ed_message_yanzheng, "我也爱唱歌");
        click(form, R.id.tv_textright);
        waitFor("sent", form::isFinishing);
        // The application is stored pending, with "0" and the typed message as its explanation.
        assertEquals("0", Store.str(member("g4", LI), "AuditState"));
        assertEquals("我也爱唱歌", Store.str(member("g4", LI), "AuditExplain"));

        // Pausing and resuming reloads the details, and only then does the label turn to pending.
        comeBack();
        settle("pending", () -> "审核中".equals(text(a, R.id.tv_shenqing)));
        // a second application is refused while the first waits
        click(start(ClubApplyforActivity.class, apply), R.id.tv_textright);
        waitForToast("您已申请，请等待团长审核");
    }

    @Test
    public void aMemberQuitsAndMayApplyAgain() {
        loginAs(LIU, "123456");
        ClubDetailsActivity a = open("g1");
        click(a, R.id.tv_shenqing);
        waitForToast("退团成功");
        settle("apply again", () -> "申请加入".equals(text(a, R.id.tv_shenqing)));
        // Quitting deletes the membership row outright, and the head count drops from 2 to 1.
        assertNull(member("g1", LIU));
        assertEquals("人数：1人", text(a, R.id.tvclub_num));
    }

    @Test
    public void theChiefWritesANoticeThatListsFirst() {
        loginAs(WANG, "123456");
        ClubDetailsActivity a = open("g4");
        click(a, R.id.ll_clubgongga);
        // Only the chief sees the bar for writing notices.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_gonggaots).getVisibility());
        click(a, R.id.tv_xiegonggao);
        clickInDialog(R.id.ll_ad_queding);
        // The dialog checks the title first and the content second, stays open on each refusal,
        // and needs no reply, so the latest toast is read at once.
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.ed_adzhuti, "中秋演出");
        clickInDialog(R.id.ll_ad_queding);
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.ed_adneirong, "中秋节晚上在广场演出");
        clickInDialog(R.id.ll_ad_queding);
        // g4 had two notices, as the next test shows, so three rows mean the new one arrived, and
        // it lists first.
        settle("new notice", () -> !dialog.isShowing() && tab(a).findViewById(R.id.lv_notice) != null
                && rows(tab(a).findViewById(R.id.lv_notice)).size() == 3);
        ListView notices = tab(a).findViewById(R.id.lv_notice);
        assertTrue(rows(notices).get(0).startsWith("中秋演出 中秋节晚上在广场演出 "));
        JsonObject notice = backend.store.find("notices", "NoticeTitle", "中秋演出");
        assertEquals("g4", Store.str(notice, "RelationId"));
        // The notice is tied to the club through RelationId and stored with category "1".
        assertEquals("1", Store.str(notice, "NoticeCategory"));
    }

    @Test
    public void theChiefPinsANoticeToTheTop() {
        loginAs(WANG, "123456");
        ClubDetailsActivity a = open("g4");
        click(a, R.id.ll_clubgongga);
        settle("notices", () -> tab(a).findViewById(R.id.lv_notice) != null && rows(tab(a).findViewById(R.id.lv_notice)).size() == 2);
        ListView notices = tab(a).findViewById(R.id.lv_notice);
        assertTrue(rows(notices).get(1).startsWith("欢迎新成员 "));
        View second = row(notices, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.it_cnset).getVisibility());
        second.findViewById(R.id.it_cnset).performClick();
        clickInDialog(R.id.ll_aldqueren);
        // After confirming, the second notice moves to the top of the list.
        settle("pinned", () -> rows(tab(a).findViewById(R.id.lv_notice)).get(0).startsWith("欢迎新成员 "));

        // the chief's bar on the details tab; members see no settings icon on notices
        click(a, R.id.ll_clubxiangqing);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_myxiangqitz).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_nojoinorjoin).getVisibility());
        // Pinning is stored as SetTop "1" on notice n2.
        assertEquals("1", Store.str(backend.store.find("notices", "ID", "n2"), "SetTop"));
    }
}
