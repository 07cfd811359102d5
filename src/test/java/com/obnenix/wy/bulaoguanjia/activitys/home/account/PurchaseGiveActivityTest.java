/*
 * Checks the bought and gifted service tabs of PurchaseGiveActivity for the seed owner. It then
 * inserts a consumption record and reloads the bought tab to see the usable count drop.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

/** The purchased and gifted services. */
public class PurchaseGiveActivityTest extends AccountScreens {

    @Test
    public void showsBoughtAndGiftedServicesWithWhatIsLeftOfThem() {
        loginAs(OWNER, PASSWORD);
        PurchaseGiveActivity a = start(PurchaseGiveActivity.class, new Intent());
        ListView bought = waitForRows(a, R.id.lv_buyservice, R.id.it_servicename, "中医理疗");
        assertEquals("可用数量:8", rows(bought, R.id.usenum).get(0));

        click(a, R.id.ll_giftservice);
        ListView gifts = waitForRows(a, R.id.lv_giftservice, R.id.it_servicename, "康复训练", "健康体检");
        assertEquals("有效天数:180天", rows(gifts, R.id.it_youxiaoday).get(0));

        // a treatment taken at the hall is one less to use
        JsonObject used = new JsonObject();
        used.addProperty("CustomerId", me());
        used.addProperty("RecordType", "3");
        used.addProperty("ServiceId", "201");
        used.addProperty("ConsumeCnt", "3");
        used.addProperty("PayType", "4");
        used.addProperty("ConsumeTime", "2026-01-02 09:00:00");
        // Three uses of service 201 cut the usable count from 8 to 5.
        backend.store.insert("consumerecords", used);
        // Tapping the bought tab reloads its list from the store, which is how the change shows.
        click(a, R.id.ll_buyservice);
        waitForRows(a, R.id.lv_buyservice, R.id.usenum, "可用数量:5");
    }
}
