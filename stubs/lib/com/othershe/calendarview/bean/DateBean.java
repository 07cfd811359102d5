/*
 * Stand-in for the othershe CalendarView library, written from the app's calls: one day cell of the
 * calendar. getSolar() is {year, month 1-12, day}; getType() is 0 for a day of the month before the
 * page's month, 1 for a day of the page's month, 2 for a day of the month after it.
 */
package com.othershe.calendarview.bean;

public class DateBean {

    private int[] solar;
    private int type;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
