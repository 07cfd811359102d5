/*
 * Opens the contact details screen by contact id and checks the shown fields, the phone-location
 * lookup, the call and text intents and the hand-off to the editor. One test grants the call
 * permission first. Another leaves it ungranted, so the click requests it, then answers by calling
 * onRequestPermissionsResult directly. The last checks a landline contact and a contact id opened
 * under a different login.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactDetailsActivityTest extends MineBaseTest {

    private ContactDetailsActivity open(String contactId) {
        ContactDetailsActivity a = start(ContactDetailsActivity.class, new Intent().putExtra("customercontactid", contactId));
        // The name view starts empty, so non-empty text shows the details reply has been handled.
        waitFor("details", () -> !text(a, R.id.tv_phonename).isEmpty());
        return a;
    }

    @Test
    public void showsTheContactWithThePhonesLocationAndCallsOrTexts() {
        loginAs(WANG, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactDetailsActivity a = open("ct1");
        assertEquals("王", text(a, R.id.tv_headername));
        assertEquals("13600000009", text(a, R.id.tv_phonecode));
        assertEquals("手机", text(a, R.id.tv_sjorgh));
        assertEquals("子女", text(a, R.id.tv_phoneguanxi));
        assertEquals("北京市朝阳区望京街道", text(a, R.id.tv_sleepadreess));
        assertEquals("儿子", text(a, R.id.tv_phonebeizhu));
        // The location comes from its own lookup on the phone number, so it is waited for after
        // the other fields.
        waitFor("the phone's location", () -> "北京 移动".equals(text(a, R.id.tv_phoneadreess)));

        click(a, R.id.iv_call);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000009", call.getDataString());
        click(a, R.id.iv_sendmessage);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13600000009", sms.getDataString());

        click(a, R.id.tv_textright);
        Intent edit = nextStarted();
        assertEquals(EditContactActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("ct1", edit.getStringExtra("customercontactid"));
        assertEquals("r1", edit.getStringExtra("customerrelation"));
        assertEquals("子女", edit.getStringExtra("CustomerRelationName"));
        // Opening the editor also finishes the details screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theCallIsPlacedOnceThePermissionIsGrantedAndALocationReplyWithoutTheNumberIsNoCrash() {
        // The location route answers with an empty object, so the reply lacks every field the
        // screen reads.
        backend.route("/dianhua_api/open/location", req -> new JsonObject());
        loginAs(WANG, "123456");
        ContactDetailsActivity a = open("ct1");
        click(a, R.id.iv_call);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        String[] call = {Manifest.permission.CALL_PHONE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        // The result is delivered by hand with the request code the activity recorded; new int[1]
        // holds 0, the value of PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, call, new int[1]);
        assertEquals("tel:13600000009", nextStarted().getDataString());
        repliesHandled();
        // With no fields in the location reply, the location view stays empty instead of the
        // screen failing.
        assertEquals("", text(a, R.id.tv_phoneadreess));
    }

    @Test
    public void aLandlineCannotBeTextedAndAnotherUsersContactIsRefused() {
        loginAs(WANG, "123456");
        ContactDetailsActivity a = open("ct2");
        assertEquals("固话", text(a, R.id.tv_sjorgh));
        // A landline contact gets no text-message button.
        assertEquals(View.GONE, a.findViewById(R.id.iv_sendmessage).getVisibility());

        // Opening the same contact id under a different login must be refused with a toast.
        loginAs(LI, "123456");
        start(ContactDetailsActivity.class, new Intent().putExtra("customercontactid", "ct1"));
        waitForToast("联系人不存在");
    }
}
