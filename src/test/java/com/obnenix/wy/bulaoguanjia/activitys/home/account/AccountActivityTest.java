/*
 * Checks the card account screens: the card list with status and expiry, a card's detail page
 * reached by tapping a row, and the items a card includes, split into gifted rooms, agreement
 * rooms and services. details is the shared path from the list to a detail page. It waits for the
 * card name so later reads never see an unfilled page.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.junit.Test;

/** The card accounts: the list, a card's details and what the card includes. */
public class AccountActivityTest extends AccountScreens {

    /**
     * Both card rows are awaited before the tap, so the row index is fixed: 0 is the active card
     * and 1 the frozen one.
     */
    private NewAccountDetailsActivity details(int row) {
        AccountActivity list = start(AccountActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.accoutlistview);
        waitForRows(lv, R.id.tv_accoout_name, "尊享养老卡", "旅居体验卡");
        clickRow(lv, row);
        NewAccountDetailsActivity a = follow(NewAccountDetailsActivity.class);
        waitFor("the card's details", () -> !text(a, R.id.d_kamingchegnvalue).isEmpty());
        return a;
    }

    @Test
    public void listsTheCardsAndShowsTheOneTapped() {
        loginAs(OWNER, PASSWORD);
        AccountActivity list = start(AccountActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.accoutlistview);
        // The status column follows the same row order as the names: active first, frozen second.
        waitForRows(lv, R.id.tv_accouttypetext, "正常", "冻结");
        assertEquals("有效期：2028-12-31", rows(lv, R.id.tv_accoout_riqi).get(0));

        NewAccountDetailsActivity a = details(0);
        assertEquals("尊享养老卡", text(a, R.id.d_kamingchegnvalue));
        assertEquals("正常", text(a, R.id.d_kazhuangtaivalue));
        assertEquals("12800.00元", text(a, R.id.d_huafeivalue));
        assertEquals("730天", text(a, R.id.d_youxiaoqivalue));
        // The remark area shows for the active card and is gone for the frozen one.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_zhbeizhu).getVisibility());
        // Showing the details stores the card's number in shared preferences.
        assertEquals("ZH20240001", SharedPrefsUtil.getValue(a, "ZHBIANHAO", "ISZHBIANHAO", ""));
    }

    @Test
    public void theIncludedItemsAreThoseOfTheCardShown() {
        loginAs(OWNER, PASSWORD);
        NewAccountDetailsActivity card = details(1);
        assertEquals("冻结", text(card, R.id.d_kazhuangtaivalue));
        assertEquals(View.GONE, card.findViewById(R.id.ll_zhbeizhu).getVisibility());
        click(card, R.id.tv_textright);
        BaoHanXiangActivity a = follow(BaoHanXiangActivity.class);
        // findViewById is checked for null first, since the empty layout may not be in the view
        // tree before the reply arrives.
        waitFor("no gifted rooms", () -> a.findViewById(R.id.ll_konglayout) != null
                && a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);

        click(a, R.id.xieyizf);
        // Each tab is opened by a click, and its list is awaited until the expected first row
        // appears.
        ListView rooms = waitForRows(a, R.id.lv_xieyizhufang, R.id.xy_type, "房间类型：海景房");
        assertEquals("月房费：4500.00", rows(rooms, R.id.mouthmoneny).get(0));

        click(a, R.id.ll_fuwuxm);
        ListView services = waitForRows(a, R.id.lv_fuwuxiangmu, R.id.servicehname, "服务名称：健康体检");
        assertEquals("可用数量1次", rows(services, R.id.serviekeyong).get(0));
    }
}
