/*
 * Walks a friend request through from start to finish between two accounts. The applicant sends a
 * note from the other user's profile, the receiver accepts it in the new-friends list and sets a
 * note, and then each contact list shows the other. The store's gossipapplies row tracks the
 * state, "0" while pending and "1" once accepted, and a second application leaves that single row
 * as it is. profile, titleOfChatWith and friendNames read the screens whose text the assertions
 * compare.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;

import org.junit.Test;

import backend.Store;

public class NewFriendsActivityTest extends ChatAppTest {

    @Test
    public void acceptedRequestMakesFriendsBothWaysWithANote() {
        loginAs(A, "123456");
        PersonalprofileActivity profile = profile(B, "添加好友");
        click(profile, R.id.btn_xqaddfriend);
        ApplyActivity apply = start(ApplyActivity.class, shadowOf(profile).getNextStartedActivity());
        type(apply, R.id.ed_chatapply, "我是秀兰");
        click(apply, R.id.tv_textright);
        waitForToast("申请成功");
        assertTrue(apply.isFinishing());
        assertEquals("0", Store.str(backend.store.find("gossipapplies", "ApplyCustomerID", idOf(A)), "ApplyState"));
        PersonalprofileActivity waiting = start(PersonalprofileActivity.class, new Intent().putExtra("CustomerId", idOf(B)));
        // While the request is pending, the applicant's view of the profile hides the add button.
        waitFor("the hidden button", () -> waiting.findViewById(R.id.btn_xqaddfriend).getVisibility() == View.GONE);

        loginAs(B, "123456");
        MailListActivity contacts = start(MailListActivity.class, new Intent());
        // Before accepting, the receiver's friend list is hidden because it is empty.
        waitFor("the empty friend list", () -> contacts.findViewById(R.id.mlv_mailfriend).getVisibility() == View.GONE);
        click(contacts, R.id.ll_mailfrind);
        NewFriendsActivity requests = start(NewFriendsActivity.class, shadowOf(contacts).getNextStartedActivity());
        ListView list = requests.findViewById(R.id.lv_newfriend);
        waitFor("the request", () -> list.getAdapter() != null);
        // The row view is built straight from the adapter, so it can be checked without laying out
        // the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王秀兰", ((TextView) row.findViewById(R.id.it_nfname)).getText().toString());
        assertEquals("我是秀兰", ((TextView) row.findViewById(R.id.it_nfcontent)).getText().toString());
        row.findViewById(R.id.it_nfagree).performClick();
        waitForToast("已添加好友");
        assertEquals("1", Store.str(backend.store.find("gossipapplies", "ApplyCustomerID", idOf(A)), "ApplyState"));

        // Accepting starts FriendSetActivity, where the receiver sets a note on the new friend.
        FriendSetActivity note = start(FriendSetActivity.class, shadowOf(requests).getNextStartedActivity());
        type(note, R.id.et_beizhu1, "秀兰姐");
        click(note, R.id.tv_textright);
        waitFor("the note", note::isFinishing);
        // The note set by the receiver becomes the title of the receiver's chat with the
        // applicant.
        assertEquals("秀兰姐", titleOfChatWith(A));
        MailListActivity again = start(MailListActivity.class, new Intent());
        // The contact list shows the display name, not the note.
        assertEquals("秀兰", friendNames(again));
        PersonalprofileActivity friend = profile(A, "发消息");
        click(friend, R.id.btn_xqaddfriend);
        Intent chat = shadowOf(friend).getNextStartedActivity();
        assertEquals("秀兰", chat.getStringExtra("title"));
        // The message button passes the name as title and the id as usename.
        assertEquals(idOf(A), chat.getStringExtra("usename"));

        loginAs(A, "123456");
        assertEquals("赵大爷", friendNames(start(MailListActivity.class, new Intent())));
        ApplyActivity twice = start(ApplyActivity.class, new Intent().putExtra("customerId", idOf(B)));
        click(twice, R.id.tv_textright);
        idle(0);
        // Applying again to an existing friend does not close the screen, and the store still
        // holds only one row.
        assertFalse(twice.isFinishing());
        assertEquals(1, backend.store.rows("gossipapplies").size());
    }

    /** The other user's profile (as a friend-list row opens it), once its button shows the text. */
    private PersonalprofileActivity profile(String phone, String button) {
        PersonalprofileActivity profile = start(PersonalprofileActivity.class, new Intent().putExtra("CustomerId", idOf(phone)));
        waitFor("the profile's " + button, () -> button.equals(((TextView) profile.findViewById(R.id.btn_xqaddfriend)).getText().toString()));
        return profile;
    }

    private String titleOfChatWith(String phone) {
        // An empty title is passed in, so any text read after idle was filled in by the screen
        // itself, here from the note.
        ChatMessageActivity chat = openChat(phone, "");
        idle(0);
        return ((TextView) chat.findViewById(R.id.chattitle_text)).getText().toString();
    }

    private String friendNames(MailListActivity contacts) {
        ListView list = contacts.findViewById(R.id.mlv_mailfriend);
        waitFor("the friends", () -> list.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names are joined with no separator, so with one friend the result is exactly that
            // friend's name.
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.it_zhuanfaname)).getText());
        }
        return names.toString();
    }
}
