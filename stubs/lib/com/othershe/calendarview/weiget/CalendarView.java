/*
 * Stand-in for the othershe CalendarView library, written from the app's calls: one page per month
 * from the start to the end month ("yyyy.M"), each a grid of 6 weeks under a weekday row, Sunday
 * first. Days outside the enabled range ("yyyy.M.d") are grey and can't be tapped. A tap on a day of
 * the page's month selects it (single choice) and reports it; a tap on a day of the month before or
 * after reports it and turns to that month. lastMonth/nextMonth turn a page; every page change is
 * reported with {year, month, 1}.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

public class CalendarView extends ViewPager {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int CHOSEN_COLOR = 0xFF2FC685;

    private int[] start = {1900, 1};
    private int[] end = {2049, 12};
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initDate;
    private int[] chosen;
    private OnPagerChangeListener pagerChangeListener;
    private OnSingleChooseListener singleChooseListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only ViewPager here, whereas the library's CalendarView reads its own
     * layout attributes from them, such as whether to show lunar dates.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    int[] month = monthAt(position);
                    pagerChangeListener.onPagerChanged(new int[]{month[0], month[1], 1});
                }
            }
        });
    }

    public CalendarView setStartEndDate(String startDate, String endDate) {
        start = parse(startDate);
        end = parse(endDate);
        return this;
    }

    public CalendarView setDisableStartEndDate(String startDate, String endDate) {
        disableStart = parse(startDate);
        disableEnd = parse(endDate);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = parse(date);
        return this;
    }

    public CalendarView setSingleDate(String date) {
        chosen = parse(date);
        return this;
    }

    /** Builds the pages and shows the month given by setInitDate (else the current month). */
    public void init() {
        setAdapter(new Months());
        int[] month = initDate != null ? initDate : CalendarUtil.getCurrentDate();
        setCurrentItem(Math.max(0, Math.min(indexOf(month[0], month[1]), getAdapter().getCount() - 1)), false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleChooseListener = listener;
    }

    public void lastMonth() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /** A wrap_content height is that of one month page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight() * 7, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int cellHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    private int indexOf(int year, int month) {
        return (year - start[0]) * 12 + month - start[1];
    }

    private int[] monthAt(int position) {
        int months = start[0] * 12 + start[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private static int key(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    private boolean enabled(int[] date) {
        return (disableStart == null || key(date) >= key(disableStart))
                && (disableEnd == null || key(date) <= key(disableEnd));
    }

    /** Fills the 42 cells of a month page and styles them for the current choice. */
    private void bind(LinearLayout page) {
        int[] month = (int[]) page.getTag();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(month[0], month[1] - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 1; row <= 6; row++) {
            LinearLayout week = (LinearLayout) page.getChildAt(row);
            for (int col = 0; col < 7; col++) {
                TextView cell = (TextView) week.getChildAt(col);
                DateBean bean = new DateBean();
                int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1;
                bean.setSolar(y, m, day.get(Calendar.DAY_OF_MONTH));
                bean.setType(y * 12 + m < month[0] * 12 + month[1] ? 0 : y * 12 + m > month[0] * 12 + month[1] ? 2 : 1);
                cell.setTag(bean);
                // Cells show only the solar day number here, whereas the library can also show
                // lunar dates, holidays and solar terms under it.
                cell.setText(String.valueOf(bean.getSolar()[2]));
                boolean enabled = enabled(bean.getSolar());
                boolean isChosen = bean.getType() == 1 && chosen != null && chosen.length == 3 && key(chosen) == key(bean.getSolar());
                cell.setEnabled(enabled);
                if (isChosen) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(CHOSEN_COLOR);
                    cell.setBackground(circle);
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setBackground(null);
                    cell.setTextColor(!enabled ? Color.LTGRAY : bean.getType() == 1 ? Color.BLACK : Color.GRAY);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void onCellClick(View cell) {
        DateBean bean = (DateBean) cell.getTag();
        if (!cell.isEnabled()) {
            return;
        }
        if (bean.getType() == 1) {
            chosen = bean.getSolar().clone();
            for (int i = 0; i < getChildCount(); i++) {
                bind((LinearLayout) getChildAt(i));
            }
        }
        if (singleChooseListener != null) {
            singleChooseListener.onSingleChoose(cell, bean);
        }
        if (bean.getType() == 0) {
            lastMonth();
        } else if (bean.getType() == 2) {
            nextMonth();
        }
    }

    private class Months extends PagerAdapter {

        @Override
        public int getCount() {
            return Math.max(0, indexOf(end[0], end[1]) + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setTag(monthAt(position));
            for (int row = 0; row <= 6; row++) {
                LinearLayout week = new LinearLayout(context);
                for (int col = 0; col < 7; col++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    if (row == 0) {
                        cell.setText(WEEK[col]);
                        cell.setTextColor(Color.GRAY);
                    } else {
                        cell.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCellClick(v);
                            }
                        });
                    }
                    week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                page.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight()));
            }
            bind(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
