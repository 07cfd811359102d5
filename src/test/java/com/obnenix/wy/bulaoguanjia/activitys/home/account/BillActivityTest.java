/*
 * Drives the bills screen for the seed owner: it opens BillActivity, waits for the purchase,
 * consumption and recharge lists to bind, then taps rows, tabs and the filter pop-ups and compares
 * the bound texts. The filter helpers chain pop-ups: filter opens the title-icon pop-up and waits
 * for its pay types, filterByPayType taps one by its shown text, and filterByDates goes from that
 * pop-up to the calendar pop-up, confirming a start day and then an end day. A record inserted
 * into backend.store after the first load is seen only after the pull-down refresh.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import java.time.LocalDate;

/** The bills: purchases, consumptions and recharges, their filters and refresh; a purchase's details. */
public class BillActivityTest extends AccountScreens {

    private BillActivity open() {
        return start(BillActivity.class, new Intent());
    }

    /** Opens the filter pop-up once the pay types have arrived. */
    private View filter(BillActivity a) {
        click(a, R.id.title_rightIco);
        View pop = popup();
        // The pay types come from a request, so the test waits for all four rows before it picks
        // one.
        waitFor("pay types", () -> ((ListView) pop.findViewById(R.id.lv_billtype)).getAdapter().getCount() == 4);
        return pop;
    }

    private void filterByPayType(BillActivity a, String payName) {
        ListView types = filter(a).findViewById(R.id.lv_billtype);
        // The row index comes from the shown texts, in the order the adapter binds them.
        clickRow(types, rows(types, R.id.it_typetext).indexOf(payName));
    }

    private void filterByDates(BillActivity a, LocalDate from, LocalDate to) {
        // The same calendar pop-up takes both days: the first pick and confirm sets the start, the
        // second pick and confirm sets the end.
        tap(filter(a), R.id.ll_billtime);
        View calendar = popup();
        pickDay(calendar, from);
        tap(calendar, R.id.tv_riagree);
        pickDay(calendar, to);
        tap(calendar, R.id.tv_riagree);
    }

    @Test
    public void showsPurchaseConsumptionAndRechargeBillsInTabs() {
        loginAs(OWNER, PASSWORD);
        BillActivity a = open();
        waitForRows(a, R.id.lv_buyzhangdan, R.id.it_goumaiprice, "-60.00", "-160.00", "-800.00", "-12800.00", "-3600.00");
        // Row 2 is the third purchase, the -800.00 one, paid from the card balance.
        assertEquals("支付方式:卡余额", rows(a.findViewById(R.id.lv_buyzhangdan), R.id.it_goumaitype).get(2));

        click(a, R.id.ll_billconsume);
        ListView used = waitForRows(a, R.id.lv_xiaofei, R.id.it_zdxffuwu, "消费服务:康复训练", "消费服务:中医理疗");
        assertEquals("消费数量:2", rows(used, R.id.it_zdxfnum).get(1));
        assertEquals("卡型名称:尊享养老卡", rows(used, R.id.it_zdxfname).get(1));

        click(a, R.id.ll_billrecharge);
        ListView recharges = waitForRows(a, R.id.lv_chongzhi, R.id.it_czvalue, "1000.00", "2000.00");
        assertEquals("充值方式:微信支付", rows(recharges, R.id.it_cztype).get(1));
    }

    @Test
    public void aPurchaseBillShowsItsDetails() {
        loginAs(OWNER, PASSWORD);
        ListView bills = waitForRows(open(), R.id.lv_buyzhangdan, R.id.it_goumainame, "尊享养老卡", "尊享养老卡", "中医理疗10次", "尊享养老卡", "旅居体验卡");
        clickRow(bills, 2);
        BillBuyDetilsActivity details = follow(BillBuyDetilsActivity.class);
        assertEquals("800.00", text(details, R.id.zdxq_jinevalue));
        assertEquals("中医理疗10次", text(details, R.id.zdxq_namevalue));
        assertEquals("10", text(details, R.id.zdxq_numvalue));
        assertEquals("张经理", text(details, R.id.zdxq_manvalue));
        assertEquals("卡余额", text(details, R.id.zdxq_dizhivalue));
    }

    @Test
    public void filtersTheTabShownByPayTypeOrDatesAndAPullKeepsTheFilter() {
        loginAs(OWNER, PASSWORD);
        BillActivity a = open();
        waitForRows(a, R.id.lv_buyzhangdan, R.id.it_goumaiprice, "-60.00", "-160.00", "-800.00", "-12800.00", "-3600.00");
        filterByPayType(a, "微信支付");
        // Only one purchase was paid that way, so the list shrinks to that single row.
        waitForRows(a, R.id.lv_buyzhangdan, R.id.it_goumainame, "旅居体验卡");

        LocalDate today = LocalDate.now();
        filterByDates(a, today.minusDays(25), today.minusDays(3));
        // The range from 25 to 3 days back leaves just the two purchases dated inside it.
        waitForRows(a, R.id.lv_buyzhangdan, R.id.it_goumaiprice, "-160.00", "-800.00");

        JsonObject bill = new JsonObject();
        bill.addProperty("CustomerId", me());
        bill.addProperty("RecordType", "1");
        bill.addProperty("ProductDescript", "康复训练5次");
        bill.addProperty("UnitPrice", "60.00");
        bill.addProperty("ConsumeCnt", "5");
        bill.addProperty("PayType", "1");
        bill.addProperty("ConsumeTime", today.minusDays(10) + " 08:00:00");
        backend.store.insert("consumerecords", bill);
        // The new consumption is dated 10 days back, inside the range, so after the pull it shows
        // as -300.00 (five at 60.00) between the other two, while rows outside the range stay
        // hidden.
        pullDown(a.findViewById(R.id.gmrefreshLayout));
        waitForRows(a, R.id.lv_buyzhangdan, R.id.it_goumaiprice, "-160.00", "-300.00", "-800.00");

        click(a, R.id.ll_billrecharge);
        waitForRows(a, R.id.lv_chongzhi, R.id.it_czvalue, "1000.00", "2000.00");
        // On the recharge tab the pay-type filter narrows the recharges, leaving only the 1000.00
        // one.
        filterByPayType(a, "现金");
        waitForRows(a, R.id.lv_chongzhi, R.id.it_czvalue, "1000.00");
    }

    @Test
    public void filteringAfterAnEmptyFirstReplyKeepsTheEmptyView() {
        loginAs("13800000004", PASSWORD);
        BillActivity a = open();
        // This login's first reply holds no bills, so the empty layout shows instead of a list.
        waitFor("no bills", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        LocalDate today = LocalDate.now();
        filterByDates(a, today, today);
        click(a, R.id.ll_billconsume);
        // The lv_xiaofei check makes the wait hold only once the consumption tab's list exists,
        // not on the empty view left from the purchase tab.
        waitFor("no consumptions", () -> a.findViewById(R.id.lv_xiaofei) != null
                && a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        filterByDates(a, today, today);
        filterByPayType(a, "现金");
        waitFor("still none", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
    }
}
