/*
 * Checks that the order screen shows five tabs with the expected titles in order, selecting each
 * tab as its title is read. It also checks that a recreated screen still has five tabs.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderActivityTest extends MineBaseTest {

    @Test
    public void showsTheFiveOrderTabs() {
        loginAs(WANG, "123456");
        OrderActivity a = start(OrderActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tab_order);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            // Selecting each tab in turn also runs the switch to every page while the titles are
            // collected.
            tabs.getTabAt(i).select();
        }
        assertEquals(Arrays.asList("全部", "待使用", "待评价", "支付异常", "退款"), titles);
    }

    @Test
    public void theOrderTabsComeBackWhenTheScreenIsRecreated() {
        loginAs(WANG, "123456");
        // Setup followed by recreate builds the screen twice. The count is read from the new
        // instance that get returns.
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().recreate().get();
        assertEquals(5, ((TabLayout) a.findViewById(R.id.tab_order)).getTabCount());
    }
}
