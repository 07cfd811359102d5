/*
 * Fills in the new-contact form field by field, saves it, and checks both the stored contacts row
 * and the contact list screen. A second test presses save on an incomplete form step by step and
 * checks the toast for each missing or malformed field. In both tests relationsLoaded runs right
 * after start, before any field is touched.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class CreateContactsActivityTest extends MineBaseTest {

    @Test
    public void aNewContactIsSavedAndListed() {
        loginAs(WANG, "123456");
        CreateContactsActivity a = start(CreateContactsActivity.class, new Intent());
        relationsLoaded(a);
        type(a, R.id.ed_addlianxiname, "张桂兰");
        click(a, R.id.ll_sexselcet);
        clickInDialog(R.id.ll_selcetwoman);
        assertEquals("女", text(a, R.id.tv_addsex));
        type(a, R.id.ed_addphoneone, "13700001111");
        // The add button reveals the second phone field, which must be visible before it is typed
        // into.
        click(a, R.id.iv_add);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_addlianxitwo).getVisibility());
        type(a, R.id.ed_addphonetwo, "01065551234");
        type(a, R.id.ed_add_adress, "北京市西城区");
        // Relation choice 1 is stored as r2, as the row check below shows.
        chooseRelation(a, R.id.tv_addguanxi, 1);
        assertEquals("配偶", text(a, R.id.tv_addguanxi));
        type(a, R.id.ed_addbeizhu, "老伴");
        click(a, R.id.tv_textright);
        waitFor("saved", a::isFinishing);

        JsonObject row = backend.store.find("contacts", "ContactName", "张桂兰");
        // Compares all saved fields as one list so a mismatch shows every value at once; the new
        // contact belongs to the logged-in user and is not the default (IsDefault 0).
        assertEquals(Arrays.asList(id(WANG), "女", "r2", "13700001111", "01065551234", "北京市西城区", "老伴", "0"),
                Arrays.asList(Store.str(row, "CustomerId"), Store.str(row, "Gender"), Store.str(row, "CustomerRelation"), Store.str(row, "Phone"),
                        Store.str(row, "Phone2"), Store.str(row, "Address"), Store.str(row, "Remark"), Store.str(row, "IsDefault")));
        MyContactsActivity list = start(MyContactsActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.contactrecyclerView);
        // The user had three contacts before, so four rows mean the new one has arrived.
        waitFor("contacts", () -> MyContactsActivityTest.contacts(rows).size() == 4);
        // Only the first row of each initial carries its letter, so the new contact follows Z
        // without one.
        assertEquals(Arrays.asList("L 李芳 朋友", "W 王小明 子女 （默认联系人)", "Z 赵刚 兄弟姐妹", "张桂兰 配偶"), MyContactsActivityTest.contacts(rows));
    }

    @Test
    public void missingOrWrongFieldsAreRefused() {
        loginAs(WANG, "123456");
        CreateContactsActivity a = start(CreateContactsActivity.class, new Intent());
        relationsLoaded(a);
        // The checks fire in a fixed order (name, phone present, phone format, relation), and each
        // click reports only the first failure.
        click(a, R.id.tv_textright);
        assertEquals("联系人姓名不可为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_addlianxiname, "张桂兰");
        click(a, R.id.tv_textright);
        assertEquals("请填写联系人手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is refused as malformed.
        type(a, R.id.ed_addphoneone, "1370000");
        click(a, R.id.tv_textright);
        assertEquals("电话号码有误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_addphoneone, "13700001111");
        click(a, R.id.tv_textright);
        assertEquals("请选择用户关系", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Still three contacts, so none of the refused attempts saved anything.
        assertEquals(3, backend.store.where("contacts", "CustomerId", id(WANG)).size());
    }
}
