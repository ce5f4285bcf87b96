// Stand-in for NineGridView (com.lzy.ninegrid): lays out the adapter's pictures, up to nine, one
// large alone, four as 2x2, otherwise in rows of three, each thumbnail loaded through the
// ImageLoader given to setImageLoader; a tap hands the picture's index to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static ImageLoader mImageLoader;

    private NineGridViewAdapter mAdapter;
    private int mColumnCount;
    private int mRowCount;
    private int mGridWidth;
    private int mGridHeight;
    private final int mGridSpacing;
    private final int mSingleImageSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes from XML are ignored here, so the spacing is always 3dp and a lone picture is at
     * most 250dp; the library reads the spacing, single-picture size and ratio, maximum count and
     * mode from the view's attributes.
     */
    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mGridSpacing = (int) (3 * density);
        mSingleImageSize = (int) (250 * density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        // Pictures past the ninth are dropped with no sign; the library marks the last cell shown
        // with the number of pictures left over.
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        if (count == 4) {
            mRowCount = 2;
            mColumnCount = 2;
        } else {
            mColumnCount = Math.min(count, 3);
            mRowCount = (count + 2) / 3;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            if (mImageLoader != null) {
                mImageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            if (count == 1) {
                mGridWidth = Math.min(mSingleImageSize, totalWidth);
                mGridHeight = mGridWidth;
            } else {
                mGridWidth = Math.max(0, totalWidth - mGridSpacing * 2) / 3;
                mGridHeight = mGridWidth;
            }
            width = mGridWidth * mColumnCount + mGridSpacing * (mColumnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = mGridHeight * mRowCount + mGridSpacing * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int childWidth = MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY);
            int childHeight = MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(childWidth, childHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridWidth + mGridSpacing) * column;
            int top = getPaddingTop() + (mGridHeight + mGridSpacing) * row;
            getChildAt(i).layout(left, top, left + mGridWidth, top + mGridHeight);
        }
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
