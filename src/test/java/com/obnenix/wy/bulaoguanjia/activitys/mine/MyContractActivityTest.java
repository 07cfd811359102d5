/*
 * Tests the contract list and detail screens. WANG's two contracts are listed, and the second
 * opens its details by contract number. Each detail field must show the seeded values. An empty
 * reply to the by-number lookup must leave the fields blank without a crash, and LI must see the
 * empty view.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import java.util.Arrays;

import backend.Reply;

public class MyContractActivityTest extends MineBaseTest {

    @Test
    public void listsTheContractsAndShowsOnesDetails() {
        loginAs(WANG, "123456");
        MyContractActivity a = start(MyContractActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lv_contract);
        waitFor("contracts", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        String first = rows(list).get(0);
        // Both text checks are packed into one list comparison, so a failure shows which of number
        // and date is missing from the row text.
        assertEquals(Arrays.asList(true, true), Arrays.asList(first.contains("HT20240001"), first.contains("2024-01-01")));

        clickRow(list, 1);
        Intent details = nextStarted();
        assertEquals(ContractDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("HT20240002", details.getStringExtra("ContractNum"));
        // The details screen starts from the very intent the list produced, so the ContractNum
        // extra the list set drives the lookup.
        ContractDetailsActivity contract = start(ContractDetailsActivity.class, details);
        waitFor("details", () -> !text(contract, R.id.tv_htlxvalue).isEmpty());
        assertEquals("旅居服务合同", text(contract, R.id.tv_htlxvalue));
        assertEquals("王秀兰王小明", text(contract, R.id.tv_kfnamevalue));
        assertEquals("HT20240002", text(contract, R.id.tv_guidangbianhaovalue));
        assertEquals("2000.00", text(contract, R.id.tv_diangjinvalue));
        assertEquals("2025-05-31", text(contract, R.id.tv_youxiaoendvalue));
        assertEquals("含两次旅居", text(contract, R.id.tv_bzvalue));
    }

    @Test
    public void aContractReplyWithoutItsContractIsNoCrash() {
        // The route is replaced before login, so the by-number lookup answers with an empty
        // returnContracts array.
        backend.route("/api/account/getcustomercontractbycontractnum", req -> Reply.list("returnContracts", new JsonArray(), 0));
        loginAs(WANG, "123456");
        ContractDetailsActivity contract = start(ContractDetailsActivity.class, new Intent().putExtra("ContractNum", "HT20240001"));
        // Waiting for the replies makes the blank check run after the screen has handled the empty
        // answer, not before it arrives.
        repliesHandled();
        assertEquals("", text(contract, R.id.tv_htlxvalue));
    }

    @Test
    public void aUserWithoutContractsSeesTheEmptyView() {
        loginAs(LI, "123456");
        MyContractActivity a = start(MyContractActivity.class, new Intent());
        waitFor("empty view", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lv_contract).getVisibility());
    }
}
