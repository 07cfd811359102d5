/*
 * Stand-in for the othershe CalendarView library, written from the app's calls: the calendar moved
 * to another month; date is {year, month 1-12, 1}.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
