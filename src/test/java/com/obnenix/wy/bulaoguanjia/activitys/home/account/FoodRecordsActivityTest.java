/*
 * Checks the meal-card records screen for the seed owner, which lists today's records on open.
 * chooseDay switches the day by tapping the title icon, then the time entry of that pop-up, then
 * picking a day in the calendar pop-up and confirming. A counter-meal row opens the nutrition
 * screen, while the other row starts nothing.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

/** The meal-card records by day and the nutrition of a meal. */
public class FoodRecordsActivityTest extends AccountScreens {

    private void chooseDay(FoodRecordsActivity a, LocalDate day) {
        click(a, R.id.title_rightIco);
        tap(popup(), R.id.ll_poptime);
        View calendar = popup();
        pickDay(calendar, day);
        tap(calendar, R.id.tv_riagree);
    }

    @Test
    public void showsTodaysRecordsAndThoseOfTheDayChosen() {
        loginAs(OWNER, PASSWORD);
        FoodRecordsActivity a = start(FoodRecordsActivity.class, new Intent());
        ListView list = waitForRows(a, R.id.lv_foodrecord, R.id.it_tvfoodtype, "餐台消费", "超市消费");
        assertEquals("-28.00元", rows(list, R.id.it_tvfoodmoney).get(0));
        // The time is shown in full with today's date, so the expected text is built from
        // LocalDate.now().
        assertEquals(LocalDate.now() + " 11:52:08", rows(list, R.id.it_tvfoodtime).get(0));

        chooseDay(a, LocalDate.now().minusDays(1));
        waitForRows(a, R.id.lv_foodrecord, R.id.it_tvfoodmoney, "-3.00元", "+300.00元");

        chooseDay(a, LocalDate.now().minusDays(10));
        // Ten days back has no records, so the list is hidden (GONE) and the empty layout shown.
        waitFor("no records", () -> a.findViewById(R.id.ll_konglayout).getVisibility() == View.VISIBLE
                && list.getVisibility() == View.GONE);
    }

    @Test
    public void aCounterMealOpensItsNutrition() {
        loginAs(OWNER, PASSWORD);
        ListView list = waitForRows(start(FoodRecordsActivity.class, new Intent()), R.id.lv_foodrecord, R.id.it_tvfoodtype, "餐台消费", "超市消费");
        clickRow(list, 1);
        // Row 1, the 超市消费 record, starts no screen; only the counter meal at row 0 opens its
        // nutrition.
        assertNull(nextStarted());

        clickRow(list, 0);
        NutritionMessageActivity a = follow(NutritionMessageActivity.class);
        // The dishes arrive by request, so the test waits for the calorie text before reading the
        // other fields.
        waitFor("the dishes", () -> !text(a, R.id.tv_yyhotvalue).isEmpty());
        assertEquals("28.00", text(a, R.id.tv_yyzongjia));
        assertEquals("总结：730千卡", text(a, R.id.tv_yyhotvalue));
        assertEquals("45.2克", text(a, R.id.tv_yydanbaivalue));
        ListView dishes = a.findViewById(R.id.mlv_foodlist);
        assertEquals(Arrays.asList("清蒸鲈鱼", "西兰花", "米饭"), rows(dishes, R.id.it_nutrtionname));
        assertEquals("4.00", rows(dishes, R.id.it_nutrtionprice).get(2));
    }
}
