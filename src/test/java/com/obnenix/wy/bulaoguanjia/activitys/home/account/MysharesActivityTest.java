/*
 * Opens the seed owner's shares list, waits for its two rows, and checks that tapping a row starts
 * ShareDetilsActivity with that share's fields. The first row is the unavailable share; the second
 * is the available one with 8 left.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

/** The shares and a share's details. */
public class MysharesActivityTest extends AccountScreens {

    @Test
    public void listsTheSharesAndShowsTheOneTapped() {
        loginAs(OWNER, PASSWORD);
        MysharesActivity list = start(MysharesActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.lv_gufen);
        waitForRows(lv, R.id.gf_zhuangtai, "不可用", "可用");
        assertEquals("剩余8", rows(lv, R.id.gf_shengyv).get(1));

        // follow reads the intent this tap started, so each tap is followed before the next tap.
        clickRow(lv, 1);
        ShareDetilsActivity a = follow(ShareDetilsActivity.class);
        assertEquals("卡型名称：尊享养老卡", text(a, R.id.gfxq_name));
        assertEquals("状态:可用", text(a, R.id.gfxq_zhuangtai));
        assertEquals("获得数量:10", text(a, R.id.gfxq_getnum));
        assertEquals("可用截止时间:2028-12-31", text(a, R.id.gfxq_endtime));

        clickRow(lv, 0);
        assertEquals("状态:不可用", text(follow(ShareDetilsActivity.class), R.id.gfxq_zhuangtai));
    }
}
