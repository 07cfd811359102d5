/*
 * Self-drawn three-stop slider: position holds the selected stop, while stopX and lineY derive the
 * geometry from the current size for both drawing and touch.
 */
package com.obnenix.wy.bulaoguanjia.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字体大小调节条：三个档位（0 标准、1 大、2 特大）。手指按下或拖到某一档时滑块移到该档并回调
 * OnPointResultListener；setWeiZhi 只移动滑块。起始在 0 档。
 */
public class SetTextSizeView extends View {

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    private static final String[] LABELS = {"标准", "大", "特大"};
    /**
     * Each label is drawn at the text size its level stands for.
     */
    private static final int[] LABEL_SP = {15, 18, 22};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int position;
    private OnPointResultListener onPointResultListener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnPointResultListener(OnPointResultListener onPointResultListener) {
        this.onPointResultListener = onPointResultListener;
    }

    /** 把滑块移到第 position 档（0~2） */
    public void setWeiZhi(int position) {
        // Clamped to a valid stop, e.g. -1 becomes 0 and 5 becomes 2; no callback is fired.
        this.position = Math.max(0, Math.min(LABELS.length - 1, position));
        invalidate();
    }

    private float side() {
        return 40 * density;
    }

    private float stopX(int index) {
        // Stops are spread evenly between 40dp insets. Example: width 1080 at density 3 gives
        // stops at 120, 540 and 960 px.
        return side() + (getWidth() - 2 * side()) * index / (LABELS.length - 1);
    }

    private float lineY() {
        // The track sits at 65% of the height, leaving the upper part for the labels drawn 20dp
        // above it.
        return getHeight() * 0.65f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 100dp unless the parent fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (100 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = lineY();
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
        canvas.drawLine(stopX(0), y, stopX(LABELS.length - 1), y, paint);
        for (int i = 0; i < LABELS.length; i++) {
            float x = stopX(i);
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, y - 6 * density, x, y + 6 * density, paint);
            paint.setColor(i == position ? 0xFF2FC685 : Color.DKGRAY);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_SP[i], getResources().getDisplayMetrics()));
            canvas.drawText(LABELS[i], x, y - 20 * density, paint);
        }
        // The knob is a white disc with a green outline. The style is reset to FILL because the
        // shared paint starts the next draw with the track and the text.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(stopX(position), y, 12 * density, paint);
        paint.setColor(0xFF2FC685);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(stopX(position), y, 12 * density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < LABELS.length; i++) {
                // Picks the stop closest to the touch x. Example with the stops above: x = 700 is
                // 580, 160 and 260 px away, so stop 1 wins.
                if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) {
                    nearest = i;
                }
            }
            // Moves within the same stop stay silent, but a press always reports, even on the
            // current stop.
            if (nearest != position || action == MotionEvent.ACTION_DOWN) {
                position = nearest;
                invalidate();
                if (onPointResultListener != null) {
                    onPointResultListener.onPointResult(position);
                }
            }
        }
        // Consuming every event keeps the move and up events coming after the press.
        return true;
    }
}
