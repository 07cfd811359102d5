/*
 * Tests the wall tab of g4's details: ZHAO as a member posts, likes, unlikes and deletes a
 * message, and WANG as chief opens a writer's profile by tapping an avatar. wall taps the tab,
 * waits until the new fragment's list exists and has rows, and returns it. Row views are built
 * fresh by the adapter each time they are read, so counts and icons always reflect the current
 * data.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The club wall (tab 留言 of the details) and the profile its avatars open. */
public class ClubWallTest extends ClubBaseTest {

    private ListView wall(ClubDetailsActivity a) {
        click(a, R.id.ll_clubliuyan);
        settle("wall", () -> tab(a).findViewById(R.id.lv_liuyan) != null && !rows(tab(a).findViewById(R.id.lv_liuyan)).isEmpty());
        return tab(a).findViewById(R.id.lv_liuyan);
    }

    @Test
    public void aMemberWritesLikesAndDeletesALeaveWord() {
        loginAs(ZHAO, "123456");
        ClubDetailsActivity a = open("g4");
        ListView list = wall(a);
        assertTrue(rows(list).get(0).contains("今天的排练真开心！"));

        View send = tab(a).findViewById(R.id.iv_liuyansend);
        send.performClick();
        // An empty message is refused at once with a toast, and the expected text keeps its spaces
        // exactly.
        assertEquals("  留言内容不可为空！ ", ShadowToast.getTextOfLatestToast());
        type(tab(a), R.id.ed_liuyan, "下周三见");
        send.performClick();
        // The new message lists first and carries its writer's name.
        waitFor("posted", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).startsWith("赵德明 "));
        assertTrue(rows(list).get(0).contains("下周三见"));
        String id = Store.str(backend.store.find("comments", "Content", "下周三见"), "ID");
        // Category "5" and RelationId "g4" tie the stored comment to this club's wall.
        assertEquals("5", Store.str(backend.store.find("comments", "ID", id), "Category"));
        assertEquals("g4", Store.str(backend.store.find("comments", "ID", id), "RelationId"));

        row(list, 0).findViewById(R.id.it_dyllzan).performClick();
        // One tap likes and a second tap takes the like back, as the count shows, going from 1
        // back to 0.
        waitFor("liked", () -> "1".equals(text(row(list, 0), R.id.ittv_dyzancount)));
        row(list, 0).findViewById(R.id.it_dyllzan).performClick();
        waitFor("unliked", () -> "0".equals(text(row(list, 0), R.id.ittv_dyzancount)));

        // The writer sees a delete icon on their own message.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.itiv_dydelete).getVisibility());
        row(list, 0).findViewById(R.id.itiv_dydelete).performClick();
        clickInDialog(R.id.ll_aldqueren);
        waitFor("deleted", () -> rows(list).size() == 1);
        // Deleting keeps the comment row and sets its DeleteMark to "1".
        assertEquals("1", Store.str(backend.store.find("comments", "ID", id), "DeleteMark"));
    }

    @Test
    public void anAvatarOpensTheWritersProfile() {
        loginAs(WANG, "123456");
        ClubDetailsActivity a = open("g4");
        ListView list = wall(a);
        // WANG did not write row 0, so no delete icon shows on it.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.itiv_dydelete).getVisibility());
        row(list, 0).findViewById(R.id.it_dyiamge).performClick();
        Intent intent = nextStarted();
        // The avatar's intent carries the writer's customer id.
        assertEquals(id(ZHAO), intent.getStringExtra("CustomerId"));

        PersonalprofileActivity profile = start(PersonalprofileActivity.class, intent);
        waitFor("profile", () -> "赵德明".equals(text(profile, R.id.tv_xqname)));
        assertEquals("赵大爷", text(profile, R.id.tv_xqnicheng));
        assertEquals("太极拳爱好者", text(profile, R.id.tv_xqqianming));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_xqaddfriend).getVisibility());
    }

    @Test
    public void leavingAProfileBeforeItArrivesIsNoCrash() {
        loginAs(WANG, "123456");
        // Opens ZHAO's profile and leaves before the reply to the named request arrives; the test
        // passes if that late reply causes no crash.
        leaveBeforeTheReply("/api/personal/getcustomerpersonalcenternotme", PersonalprofileActivity.class,
                new Intent().putExtra("CustomerId", id(ZHAO)));
    }
}
