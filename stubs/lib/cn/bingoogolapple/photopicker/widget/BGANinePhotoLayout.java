// Stand-in for the BGA photo picker library's BGANinePhotoLayout, written from the app's callers: a grid
// of up to nine photos loaded with Glide (one photo large, four in two columns, otherwise three columns);
// a tap records the tapped item and tells the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends FrameLayout {
    private static final int MAX_ITEM_COUNT = 9;

    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;
    private int mCurrentClickItemPosition;
    private int mGap;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        // Custom attributes in attrs are not read here, unlike the library's layout, which reads
        // its own XML attributes. Layout XML settings such as the gap therefore have no effect,
        // and the gap is always 4dp.
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Shows these photos (URLs or file paths); an empty list hides the layout. */
    public void setData(ArrayList<String> photos) {
        mData = photos == null ? new ArrayList<String>() : photos;
        removeAllViews();
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
        int placeholder = getResources().getIdentifier("bga_pp_ic_holder_light", "mipmap", getContext().getPackageName());
        for (int i = 0; i < Math.min(mData.size(), MAX_ITEM_COUNT); i++) {
            final int position = i;
            BGAImageView imageView = new BGAImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentClickItemPosition = position;
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
            addView(imageView);
            String photo = mData.get(i);
            Glide.with(imageView).load(new File(photo).isFile() ? new File(photo) : photo)
                    .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                    .into(imageView);
        }
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public String getCurrentClickItem() {
        return mData.get(mCurrentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = count == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = cellSize(right - left);
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int y = getPaddingTop() + (i / columns()) * (cell + mGap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    /** A grid cell is a third of the width; a single photo takes two cells and the gap between them. */
    private int cellSize(int width) {
        int third = (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3;
        return getChildCount() == 1 ? 2 * third + mGap : third;
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
