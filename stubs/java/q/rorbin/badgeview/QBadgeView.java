// Stand-in for QBadgeView (q.rorbin:badgeview): bindTarget draws the badge over the target view (in
// the target's overlay, so the layout is left as it is), at its top-right corner: a red disc with
// the number in white, "99+" above 99, a dot for a negative number and nothing for 0.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private View mTarget;
    private int mBadgeNumber;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
        }
        mTarget = targetView;
        mDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        // The badge is drawn by this drawable in the target's overlay, and the QBadgeView itself
        // is never added to a layout; the library instead wraps the target in a container that
        // takes its place in the parent.
        targetView.getOverlay().add(mDrawable);
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v == mTarget) {
                    mDrawable.setBounds(0, 0, right - left, bottom - top);
                }
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        mDrawable.invalidateSelf();
        return this;
    }

    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            float right = getBounds().right - density;
            float top = getBounds().top + density;
            if (mBadgeNumber < 0) {
                float radius = 4 * density;
                canvas.drawCircle(right - radius, top + radius, radius, mBackgroundPaint);
                return;
            }
            String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float height = metrics.descent - metrics.ascent + 4 * density;
            float width = Math.max(height, mTextPaint.measureText(text) + 8 * density);
            mRect.set(right - width, top, right, top + height);
            canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
