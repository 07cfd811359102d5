/*
 * Cycles through a list of titles in a single line. The current title rests for SHOW_TIME, then a
 * ValueAnimator moves progress from 0 to 1 over ROLL_TIME while onDraw slides the current title up
 * and the next one in from below. When the animation ends, the index advances, progress returns to
 * 0 and schedule posts the next roll. The loop runs only while the view is attached and holds more
 * than one title, and stop clears both the pending post and a running animator.
 */
package com.obnenix.wy.bulaoguanjia.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * 垂直滚动的标题：每条停留几秒，然后向上滚出，下一条从下方滚入，循环播放。
 */
public class VerticalScrollText extends View {

    private static final long SHOW_TIME = 3000;
    private static final long ROLL_TIME = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ScrollTextBean> mTexts = new ArrayList<>();
    private int index;
    //下一条滚入的进度 0~1
    private float progress;
    private ValueAnimator roller;

    private final Runnable rollNext = new Runnable() {
        @Override
        public void run() {
            roller = ValueAnimator.ofFloat(0f, 1f).setDuration(ROLL_TIME);
            roller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            roller.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mTexts.size() > 0) {
                        // Wraps to the first title after the last: with three titles the index
                        // goes 0, 1, 2, 0.
                        index = (index + 1) % mTexts.size();
                    }
                    // With the advanced index and progress at 0, the next frame matches the
                    // animation's last one, so the switch is not visible.
                    progress = 0;
                    invalidate();
                    schedule();
                }
            });
            roller.start();
        }
    };

    public VerticalScrollText(Context context) {
        this(context, null);
    }

    public VerticalScrollText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setFrontColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setmTexts(ArrayList<ScrollTextBean> mTexts) {
        this.mTexts = mTexts;
        index = 0;
        progress = 0;
        stop();
        schedule();
        invalidate();
    }

    private void schedule() {
        removeCallbacks(rollNext);
        if (isAttachedToWindow() && mTexts.size() > 1) {
            postDelayed(rollNext, SHOW_TIME);
        }
    }

    private void stop() {
        removeCallbacks(rollNext);
        if (roller != null) {
            // Listeners are removed before cancel because cancel also reports an end, which would
            // advance the index and post another roll.
            roller.removeAllListeners();
            roller.cancel();
            roller = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        // A later reattach then starts from the current title at rest.
        progress = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.isEmpty()) {
            return;
        }
        int height = getHeight();
        // Ascent is negative, so this centers the glyphs: with a height of 40, an ascent of -13
        // and a descent of 3, the baseline is 20 + 5 = 25.
        float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2;
        float x = getPaddingLeft();
        canvas.save();
        // Clipping hides the parts of both titles that slide past the top or bottom edge.
        canvas.clipRect(0, 0, getWidth(), height);
        canvas.drawText(mTexts.get(index % mTexts.size()).getTitle(), x, baseline - progress * height, paint);
        if (progress > 0) {
            // The next title starts one full view height below the baseline and reaches it when
            // progress hits 1.
            canvas.drawText(mTexts.get((index + 1) % mTexts.size()).getTitle(), x, baseline + (1 - progress) * height, paint);
        }
        canvas.restore();
    }
}
