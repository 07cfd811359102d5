/*
 * Stand-in for the haibin CalendarView library (3.x API), written from the app's calls: a month
 * grid, Sunday first, under a weekday row. Days found in the scheme map (looked up by
 * Calendar.toString(); the map is kept by reference, so later put()s show after update()) get a
 * dot in their scheme colour. A tap on a day selects it and reports a Calendar carrying that day's
 * scheme; the selection starts at today. scrollToPre/scrollToNext, or a sideways swipe, turn the
 * month and report it (and the year when it changes).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF2FC685;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes;
    private OnCalendarSelectListener calendarSelectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = today.get(java.util.Calendar.YEAR);
        month = today.get(java.util.Calendar.MONTH) + 1;
        selected = day(today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate;
        invalidate();
    }

    public void update() {
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void scrollToPre() {
        turn(-1);
    }

    public void scrollToNext() {
        turn(1);
    }

    /**
     * Turning the month has no bound here, and nothing ever calls onCalendarOutOfRange or
     * onCalendarSelect on a turn. The library keeps the shown months inside a year range and
     * reports selections outside it through onCalendarOutOfRange.
     */
    private void turn(int step) {
        int months = year * 12 + month - 1 + step;
        boolean newYear = months / 12 != year;
        year = months / 12;
        month = months % 12 + 1;
        invalidate();
        if (newYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** A day of the shown month, with the marker the scheme map holds for it. */
    private Calendar day(int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        Calendar scheme = schemes == null ? null : schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private int firstColumn() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float cellHeight() {
        return (getHeight() - headerHeight()) / 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * 44 * density), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + 6 * 44 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = cellHeight();
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK[col], cellWidth * (col + 0.5f), headerHeight() / 2 + textOffset, paint);
        }
        int first = firstColumn();
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;
        for (int d = 1; d <= daysInMonth(); d++) {
            int index = first + d - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = headerHeight() + cellHeight * (index / 7 + 0.5f);
            Calendar calendar = day(d);
            boolean marked = calendar.getScheme() != null && !"".equals(calendar.getScheme());
            if (marked) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(calendar.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, paint);
            }
            if (calendar.toString().equals(selected.toString())) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(marked ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) {
                    turn(dx < 0 ? 1 : -1);
                } else {
                    performClick();
                    tap(event.getX(), event.getY());
                }
                return true;
        }
        return true;
    }

    /**
     * Only cells holding a day of the shown month respond to a tap, because the grid leaves the
     * other cells blank. The library's month view by default fills those cells with days of the
     * previous and next months.
     */
    private void tap(float x, float y) {
        if (y < headerHeight()) {
            return;
        }
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = (int) ((y - headerHeight()) / cellHeight());
        int d = row * 7 + col - firstColumn() + 1;
        if (d < 1 || d > daysInMonth()) {
            return;
        }
        selected = day(d);
        invalidate();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, true);
        }
    }
}
