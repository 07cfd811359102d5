/*
 * Builds a full-size overlay on the given container holding a rounded horizontal bar of text
 * items, and places the bar in onLayout from screen coordinates turned into container coordinates.
 * The Builder collects items and a listener; create builds the view and adds it to the container
 * at once, which is what shows it. An item click and a touch down outside the bar both go through
 * remove. remove detaches the overlay and calls dismiss only while the container is still its
 * parent, so dismiss fires once.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按消息弹出的横排菜单：盖在容器（ChatView）上，菜单条的中心对准屏幕坐标 x、顶边在 y。
 * 点一项回调 onItemClick 后关闭；点菜单以外的地方直接关闭。关闭时回调 dismiss。
 */
public class TipView extends FrameLayout {

    private final ViewGroup container;
    private final LinearLayout bar;
    private final int x;
    private final int y;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String item, int position);

        void dismiss();
    }

    private TipView(Builder builder) {
        super(builder.context);
        container = builder.container;
        listener = builder.listener;
        // Makes the position relative to the container. For example, a tap at screen (540, 900)
        // over a container whose top-left is at (0, 200) gives x = 540 and y = 700.
        int[] origin = new int[2];
        container.getLocationOnScreen(origin);
        x = builder.x - origin[0];
        y = builder.y - origin[1];

        bar = new LinearLayout(builder.context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(dp(6));
        bar.setBackground(background);
        // A 1-pixel gray divider goes before every item except the first, so n items get n - 1
        // dividers.
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final String title = builder.items.get(i).getTitle();
            if (i > 0) {
                View line = new View(builder.context);
                line.setBackgroundColor(Color.GRAY);
                bar.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView item = new TextView(builder.context);
            item.setText(title);
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(14), dp(10), dp(14), dp(10));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(title, position);
                    }
                    // The listener runs first, then the overlay is removed, so onItemClick is
                    // always followed by dismiss.
                    remove();
                }
            });
            bar.addView(item);
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = bar.getMeasuredWidth();
        int height = bar.getMeasuredHeight();
        // Centres the bar on x, then clamps it inside the overlay. With bar width 300 and overlay
        // width 1080, x = 1000 gives 850, which is over 1080 - 300 = 780, so the left edge becomes
        // 780; x = 50 gives -100, which becomes 0.
        int barLeft = Math.max(0, Math.min(x - width / 2, getWidth() - width));
        // The top edge sits at y but moves up if the bar's bottom would pass the overlay, and
        // never goes above 0.
        int barTop = Math.max(0, Math.min(y, getHeight() - height));
        bar.layout(barLeft, barTop, barLeft + width, barTop + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            remove();
        }
        // Returns true for every event, so touches outside the bar never reach the views
        // underneath; only ACTION_DOWN closes the menu.
        return true;
    }

    private void remove() {
        // A second call, such as a click after the overlay is gone, finds another parent or none
        // and does nothing.
        if (getParent() == container) {
            container.removeView(this);
            if (listener != null) {
                listener.dismiss();
            }
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels with the screen density and rounds: 14 dp at density 3.0 gives 42
        // px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup container;
        private final int x;
        private final int y;
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context, ViewGroup container, int x, int y) {
            this.context = context;
            this.container = container;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** 显示菜单 */
        public TipView create() {
            // Construction needs the container's screen position, so the container should already
            // be laid out on screen when create is called.
            TipView tipView = new TipView(this);
            container.addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tipView;
        }
    }
}
