/*
 * Parses the start and end times once in the constructor and builds a dialog with five
 * NumberPicker wheels on the first show. The wheels open on the current time, moved to start or
 * end if it lies outside the range, and the day wheel's maximum follows the chosen year and month.
 * The year wheel spans only the range's years while the other wheels are free, so the picked time
 * is clamped into the range when OK is pressed and then formatted for the handler.
 */
package com.obnenix.wy.bulaoguanjia.custom.timeselect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：年、月、日、时、分五个滚轮，点确定把所选时间（限制在开始、结束时间之间）
 * 以 "yyyy-MM-dd HH:mm" 交给 ResultHandler。开始、结束时间也用这个格式。
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    /**
     * Called on every OK with no null check, so a handler must be given.
     */
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        // A parse failure is rethrown as IllegalArgumentException, so a malformed string fails at
        // construction rather than when the dialog opens.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式应为 " + FORMAT, e);
        }
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = text("选择时间");
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定");
        submit.setTextColor(0xFF2FC685);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses first, then passes the clamped time as text in the same format the
                // bounds use.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected().getTime()));
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels, start.get(Calendar.YEAR), end.get(Calendar.YEAR), "年");
        month = wheel(wheels, 1, 12, "月");
        day = wheel(wheels, 1, 31, "日");
        hour = wheel(wheels, 0, 23, "时");
        minute = wheel(wheels, 0, 59, "分");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        if (now.before(start)) {
            now = (Calendar) start.clone();
        } else if (now.after(end)) {
            now = (Calendar) end.clone();
        }
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        // The day maximum is fitted to the month before the day is set, so the day wheel holds
        // exactly the days of that month.
        fitDays();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        minute.setValue(now.get(Calendar.MINUTE));
        // Shared by year and month, since either one can change the month's length.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    /** 日滚轮的最大值跟随所选年月 */
    private void fitDays() {
        Calendar first = Calendar.getInstance();
        first.clear();
        // clear() leaves only the year, the month and day 1 set; getActualMaximum then gives 28 to
        // 31, for example 30 for month 4, and NumberPicker pulls a day beyond the new maximum down
        // to it.
        first.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** 所选时间，早于开始时间取开始时间，晚于结束时间取结束时间 */
    private Calendar selected() {
        Calendar time = Calendar.getInstance();
        time.clear();
        // After clear(), seconds and milliseconds are zero, matching the parsed bounds, so a time
        // equal to the end minute is not judged to be after it.
        time.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        if (time.before(start)) {
            // The bound's own Calendar is returned; the only caller just formats it.
            return start;
        }
        return time.after(end) ? end : time;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // No wrapping, so scrolling stops at min and max instead of cycling around.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so tapping a number does not open
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads single digits, so 5 shows as 05; only the display changes, and getValue
                // still returns 5.
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        // Weight 1 with zero width shares the row equally among the five wheels.
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(context);
        label.setText(unit);
        label.setPadding(0, 0, dp(6), 0);
        row.addView(label);
        return picker;
    }

    private TextView text(String value) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setPadding(dp(16), dp(12), dp(16), dp(12));
        return text;
    }

    private int dp(int value) {
        // Truncates: 6 dp at density 2.75 gives 16 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
