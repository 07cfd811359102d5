/*
 * Reaches the edit screen the way a user does. edit starts the details screen, waits for it,
 * clicks its edit button and starts the activity that click asked for, so the editor gets the same
 * extras. The first test changes phone, address, relation and remark, removes the second phone and
 * saves. It then checks the stored row and the details screen, deletes the contact and checks the
 * list. The second test checks that an empty or malformed first phone is refused and the stored
 * phone stays.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class EditContactActivityTest extends MineBaseTest {

    /** The edit screen as the details screen's 编辑 opens it. */
    private EditContactActivity edit(String contactId) {
        ContactDetailsActivity details = start(ContactDetailsActivity.class, new Intent().putExtra("customercontactid", contactId));
        waitFor("details", () -> !text(details, R.id.tv_phonename).isEmpty());
        click(details, R.id.tv_textright);
        EditContactActivity a = start(EditContactActivity.class, nextStarted());
        // Waits for the relation choices before returning, so callers can choose a relation at
        // once.
        relationsLoaded(a);
        return a;
    }

    @Test
    public void anEditedContactShowsItsChangesAndADeletedOneLeavesTheList() {
        loginAs(WANG, "123456");
        EditContactActivity a = edit("ct3");
        assertEquals("赵刚", text(a, R.id.tv_edname));
        assertEquals("15800001111", text(a, R.id.ed_lianxionephtwo));
        type(a, R.id.ed_lianxionephone, "13911112222");
        // Removing the second phone is stored as an empty Phone2.
        click(a, R.id.iv_eddeletetwo);
        type(a, R.id.ed_adress, "天津市南开区");
        // Choice 3 is stored as relation r4 and shown as 朋友 on the details screen.
        chooseRelation(a, R.id.tv_edguanxi, 3);
        type(a, R.id.ed_edbeizhu, "表哥");
        click(a, R.id.tv_textright);
        settle("saved", a::isFinishing);
        Intent list = nextStarted();
        assertEquals(MyContactsActivity.class.getName(), list.getComponent().getClassName());
        // Saving returns to the contact list with CLEAR_TOP and SINGLE_TOP, so an existing list
        // screen is reused instead of a new one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, list.getFlags());
        JsonObject row = backend.store.find("contacts", "ID", "ct3");
        assertEquals(Arrays.asList("13911112222", "", "天津市南开区", "r4", "表哥", "1"),
                Arrays.asList(Store.str(row, "Phone"), Store.str(row, "Phone2"), Store.str(row, "Address"),
                        Store.str(row, "CustomerRelation"), Store.str(row, "Remark"), Store.str(row, "IsEnable")));
        // A fresh details screen showing the new phone proves the edit reached the backend.
        ContactDetailsActivity details = start(ContactDetailsActivity.class, new Intent().putExtra("customercontactid", "ct3"));
        waitFor("details", () -> "13911112222".equals(text(details, R.id.tv_phonecode)));
        assertEquals("朋友", text(details, R.id.tv_phoneguanxi));

        EditContactActivity again = edit("ct3");
        click(again, R.id.btn_eddelete);
        settle("deleted", again::isFinishing);
        // Deleting sets IsEnable to 0 instead of removing the row, so the row can still be found
        // here.
        assertEquals("0", Store.str(backend.store.find("contacts", "ID", "ct3"), "IsEnable"));
        // The list is started with the intent the save sent; two rows remain after the delete.
        MyContactsActivity contacts = start(MyContactsActivity.class, list);
        RecyclerView rows = contacts.findViewById(R.id.contactrecyclerView);
        waitFor("contacts", () -> MyContactsActivityTest.contacts(rows).size() == 2);
        assertEquals(Arrays.asList("L 李芳 朋友", "W 王小明 子女 （默认联系人)"), MyContactsActivityTest.contacts(rows));
    }

    @Test
    public void anEmptyOrWrongPhoneIsRefused() {
        loginAs(WANG, "123456");
        EditContactActivity a = edit("ct1");
        type(a, R.id.ed_lianxionephone, "");
        click(a, R.id.tv_textright);
        assertEquals("请填写联系方式1", ShadowToast.getTextOfLatestToast());
        // Twelve digits are refused as malformed.
        type(a, R.id.ed_lianxionephone, "136000000091");
        click(a, R.id.tv_textright);
        assertEquals("电话号码有误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // After both refusals the stored phone keeps its old value.
        assertEquals("13600000009", Store.str(backend.store.find("contacts", "ID", "ct1"), "Phone"));
    }
}
