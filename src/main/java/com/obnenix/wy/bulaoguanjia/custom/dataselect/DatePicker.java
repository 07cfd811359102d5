/*
 * Builds a year-and-month dialog on the first show and keeps it for later shows. Many settings are
 * read only while building, so they should be set before the first show; setTitleText and
 * setOnDismissListener also reach a dialog that already exists. Two lists, years and months, hold
 * the numbers behind each wheel's text items, so a wheel index maps straight back to a value.
 * Picking a year refills the month wheel for that year, and OK dismisses the dialog before
 * reporting the year and a two-digit month.
 */
package com.obnenix.wy.bulaoguanjia.custom.dataselect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年月选择对话框：标题栏（取消、标题、确定）下是年、月两个滚轮。滚动时回调 OnWheelListener，
 * 点确定回调 OnYearMonthPickListener（年，两位数的月）。月份受开始、结束日期限制。
 */
public class DatePicker {

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int textColorFocus = Color.BLACK;
    private int textColorNormal = Color.GRAY;
    private int textSize = 16;
    private int lineColor = Color.LTGRAY;
    private int topLineColor = Color.LTGRAY;
    private int topLineHeight = 1;
    private int titleTextSize = 16;
    private int titleTextColor = Color.BLACK;
    private CharSequence titleText = "";
    /**
     * The month bounds apply only within startYear and endYear themselves; the years between them
     * offer all twelve months.
     */
    private int startYear, startMonth = 1, endYear, endMonth = 12;
    private int selectedYear, selectedMonth;
    private OnYearMonthPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private Dialog dialog;
    private TextView titleView;
    private Wheel yearWheel, monthWheel;
    /**
     * Parallel to the year wheel's items: years.get(i) is the number shown at wheel index i. It is
     * filled only once, because build runs only while dialog is null.
     */
    private final List<Integer> years = new ArrayList<>();
    /**
     * Parallel to the month wheel's items; fillMonths clears and refills it on every year change.
     */
    private final List<Integer> months = new ArrayList<>();

    /**
     * @param mode 1 为年月模式；各健康页面都用这一种，本选择器只画年、月两个滚轮
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1 to get 1 to 12.
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        // The default range is twenty years either side of the current year, with every month
        // open.
        startYear = selectedYear - 20;
        endYear = selectedYear + 20;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    /** 滚轮文字大小（sp） */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** 标题栏下横线的高度（dp） */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** 标题文字大小（sp） */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        // Pads to two digits, so 3 becomes 03; this is the form passed to both listeners.
        return twoDigits(selectedMonth);
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        // Applied directly when the dialog already exists, because build copies the field only
        // once.
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        // Background, gravity and width are set on every show, so setGravity and setWidth calls
        // made after the first show take effect on the next one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(gravity);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private int dp(int value) {
        // Truncates toward zero: with a density of 2.75, dp(16) gives 44 px and dp(1) gives 2.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    private void build() {
        // Clamps the selection into the range, so a year five past endYear becomes endYear;
        // otherwise years.indexOf would return -1 and the wheel would fall back to its first item.
        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the dismiss listener still runs, but the pick listener
                // does not.
                dialog.dismiss();
            }
        });
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setText(titleText);
        TextView submit = button("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting, and the reported values are the ones the wheel
                // listeners last stored.
                dialog.dismiss();
                if (onDatePickListener != null) {
                    onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeight)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        // Both wheels must exist before fillMonths runs, because it writes into monthWheel.
        yearWheel = new Wheel(activity);
        monthWheel = new Wheel(activity);
        wheels.addView(yearWheel);
        wheels.addView(label("年"));
        wheels.addView(monthWheel);
        wheels.addView(label("月"));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> yearItems = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
            yearItems.add(String.valueOf(y));
        }
        // The year wheel is set first, and fillMonths then works out the month range for the
        // clamped year.
        yearWheel.setItems(yearItems, years.indexOf(selectedYear));
        fillMonths();
        yearWheel.listener = new WheelListener() {
            @Override
            public void onSelected(int index) {
                // selectedYear is set before fillMonths because fillMonths reads it to choose the
                // month bounds.
                selectedYear = years.get(index);
                // This can change selectedMonth without calling onMonthWheeled: moving to
                // startYear with startMonth 3 turns a selected month of 1 into 3.
                fillMonths();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(index, getSelectedYear());
                }
            }
        };
        monthWheel.listener = new WheelListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = months.get(index);
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(index, getSelectedMonth());
                }
            }
        };

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Touching outside the dialog cancels it, which dismisses it without a pick callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(onDismissListener);
    }

    /** 按所选年份可选的月份重填月滚轮，所选月份超出时取最近的一端 */
    private void fillMonths() {
        // Example: with a range from month 3 of startYear to month 10 of endYear, startYear offers
        // 3 to 12, endYear offers 1 to 10, and the years between offer 1 to 12.
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        // Clamps into first..last, so a selected 1 with first 3 becomes 3 and indexOf below finds
        // it.
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        months.clear();
        List<String> items = new ArrayList<>();
        for (int m = first; m <= last; m++) {
            months.add(m);
            items.add(twoDigits(m));
        }
        monthWheel.setItems(items, months.indexOf(selectedMonth));
    }

    private TextView button(String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(titleTextColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize - 2);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }

    private TextView label(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColorFocus);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setPadding(dp(4), 0, dp(16), 0);
        return label;
    }

    private interface WheelListener {
        void onSelected(int index);
    }

    /** 一个滚轮：中间一项为选中项，上下拖动或点上下的项来选择，松手时报告新的选中项 */
    private class Wheel extends View {

        /**
         * Number of visible rows; the selected item sits in the middle one.
         */
        private static final int ROWS = 5;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private List<String> items = new ArrayList<>();
        private int selected;
        /**
         * The selection at touch down, compared at release so the listener fires only on a real
         * change.
         */
        private int downSelected;
        /**
         * offset is the pixel drag not yet turned into a selection step; lastY and downY are the
         * previous and the first touch positions.
         */
        private float offset, lastY, downY;
        private boolean moved;
        WheelListener listener;

        Wheel(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text size is read from the outer picker at construction, so setTextSize after build
            // does not reach existing wheels.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void setItems(List<String> items, int selected) {
            this.items = items;
            // A negative index, as indexOf returns for a missing value, becomes the first item.
            this.selected = Math.max(0, selected);
            offset = 0;
            requestLayout();
            invalidate();
        }

        private float itemHeight() {
            // Each row is twice the text size: 16 sp at density 3 is 48 px, giving 96 px rows and
            // a wheel 480 px tall.
            return paint.getTextSize() * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // At least as wide as four digits, so two-digit month items do not shrink the wheel.
            float widest = paint.measureText("0000");
            for (String item : items) {
                widest = Math.max(widest, paint.measureText(item));
            }
            setMeasuredDimension(resolveSize((int) widest + dp(24), widthMeasureSpec),
                    resolveSize((int) (itemHeight() * ROWS), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float center = getHeight() / 2f;
            float itemHeight = itemHeight();
            float textOffset = -(paint.descent() + paint.ascent()) / 2;
            paint.setColor(lineColor);
            paint.setStrokeWidth(dp(1));
            // Two lines bracket the center row that holds the selection.
            canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
            canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
            // With ROWS at 5, this draws from three rows above to three below, one more on each
            // side than fits, so rows sliding in during a drag are already painted; out-of-range
            // indexes are skipped.
            for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
                int index = selected + i;
                if (index < 0 || index >= items.size()) {
                    continue;
                }
                float y = center + i * itemHeight + offset;
                paint.setColor(i == 0 ? textColorFocus : textColorNormal);
                canvas.drawText(items.get(index), getWidth() / 2f, y + textOffset, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float y = event.getY();
            float itemHeight = itemHeight();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = lastY = y;
                    downSelected = selected;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    offset += y - lastY;
                    lastY = y;
                    // Once the finger has moved beyond the touch slop, the gesture counts as a
                    // drag rather than a tap, even if the finger comes back.
                    moved |= Math.abs(y - downY) > touchSlop;
                    // Dragging down shows earlier items: each time offset passes half a row, the
                    // selection steps back and one row is taken off, so 96 px rows and a 100 px
                    // drag give one step and an offset of 4.
                    while (offset > itemHeight / 2 && selected > 0) {
                        selected--;
                        offset -= itemHeight;
                    }
                    // Mirror case for dragging up; at either end the selection stops and offset
                    // keeps growing until release.
                    while (offset < -itemHeight / 2 && selected < items.size() - 1) {
                        selected++;
                        offset += itemHeight;
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap picks the row under the finger: 100 px below the center with 96 px
                    // rows rounds to 1, the next item, clamped to the list.
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        int rows = Math.round((y - getHeight() / 2f) / itemHeight);
                        selected = Math.max(0, Math.min(items.size() - 1, selected + rows));
                    }
                    // Leftover drag is dropped, so the selected item snaps to the center.
                    offset = 0;
                    invalidate();
                    if (selected != downSelected && listener != null) {
                        listener.onSelected(selected);
                    }
                    break;
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        }
    }
}
