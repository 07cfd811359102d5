/*
 * State lives in likeCount and hasLike. The setters change it from outside with no callback, while
 * performClick changes it itself before notifying the listener. The view's width follows the
 * count's text, so count changes also re-measure.
 */
package com.obnenix.wy.bulaoguanjia.config.likeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 动态的点赞按钮：一颗心（已赞为红色）加赞数。点一下回调 OnLikeListeners.like(点之前是否已赞)，
 * 然后切换点赞状态并把赞数加一或减一。
 */
public class LikeView extends View {

    public interface OnLikeListeners {
        void like(boolean hasLike);
    }

    private static final int LIKE_COLOR = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private final float density;
    private int likeCount;
    private boolean hasLike;
    private OnLikeListeners onLikeListeners;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Clickable, so the default touch handling turns a tap into performClick.
        setClickable(true);
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        // The count's text width can change, e.g. from 9 to 10, so the view is re-measured, not
        // just redrawn.
        requestLayout();
        invalidate();
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
        invalidate();
    }

    public void setOnLikeListeners(OnLikeListeners onLikeListeners) {
        this.onLikeListeners = onLikeListeners;
    }

    @Override
    public boolean performClick() {
        boolean before = hasLike;
        hasLike = !before;
        // Example: 5 and not liked becomes 6 and liked; 0 and liked becomes not liked, with the
        // count clamped at 0 instead of -1.
        likeCount = Math.max(0, likeCount + (hasLike ? 1 : -1));
        requestLayout();
        invalidate();
        if (onLikeListeners != null) {
            // The listener gets the state from before the click, so like(false) means the user has
            // just liked.
            onLikeListeners.like(before);
        }
        return super.performClick();
    }

    private float iconSize() {
        return 18 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the padding, an 18dp heart, a 6dp gap and the count's text width; at density 3
        // with no padding that is 54 + 18 px plus the text.
        int width = (int) (getPaddingLeft() + iconSize() + 6 * density + paint.measureText(String.valueOf(likeCount)) + getPaddingRight());
        int height = (int) (getPaddingTop() + Math.max(iconSize(), paint.getFontSpacing()) + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = iconSize();
        float left = getPaddingLeft();
        // The heart is rebuilt on each draw and centred vertically; both curves run from the
        // bottom tip at 0.95 of the size up to the top notch at 0.28 and back.
        float top = (getHeight() - size) / 2;
        heart.reset();
        heart.moveTo(left + size / 2, top + size * 0.95f);
        heart.cubicTo(left - size * 0.1f, top + size * 0.5f, left + size * 0.15f, top - size * 0.05f, left + size / 2, top + size * 0.28f);
        heart.cubicTo(left + size * 0.85f, top - size * 0.05f, left + size * 1.1f, top + size * 0.5f, left + size / 2, top + size * 0.95f);
        heart.close();
        paint.setColor(hasLike ? LIKE_COLOR : Color.GRAY);
        paint.setStyle(hasLike ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        canvas.drawPath(heart, paint);
        // The style goes back to FILL so the count is drawn as solid text, not outlined.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(hasLike ? LIKE_COLOR : Color.DKGRAY);
        // Subtracting half of descent plus ascent centres the text on the view's vertical midline.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(String.valueOf(likeCount), left + size + 6 * density, baseline, paint);
    }
}
