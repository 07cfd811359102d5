/*
 * Stand-in for the othershe CalendarView library, written from the app's calls: a day cell was
 * tapped.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
