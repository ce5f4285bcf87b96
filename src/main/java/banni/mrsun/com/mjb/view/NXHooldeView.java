/*
 * Draws one anti-aliased red circle at (cx, cy) and moves it with a ValueAnimator.
 * setStartPosition and setEndPosition must both come first; otherwise startBeizerAnimation returns
 * without animating. Each frame computes a point on a quadratic curve, stores it in cx and cy, and
 * redraws. When the animation ends, the view takes itself out of its parent, so each instance
 * flies once.
 */
package banni.mrsun.com.mjb.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * A red dot that flies along a Bezier curve from the start point to the end point, then removes
 * itself from its parent. Positions are window coordinates; the view is added to the decor view.
 */
public class NXHooldeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point startPosition;
    private Point endPosition;
    private int radius;
    private float cx, cy;

    public NXHooldeView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        // Radius in pixels is 8 dp times the density, for example 24 px at density 3.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
        // The dot is drawn at the start point before the animation begins.
        cx = startPosition.x;
        cy = startPosition.y;
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

    public void startBeizerAnimation() {
        if (startPosition == null || endPosition == null) return;
        // The control point sits above the start, so the dot rises before it falls to the end.
        final Point control = new Point((startPosition.x + endPosition.x) / 2, Math.min(startPosition.y, endPosition.y) - 200);
        ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<Point>() {
            @Override
            public Point evaluate(float t, Point start, Point end) {
                // With u = 1 - t, t 0 gives the start and t 1 the end. For the example above, t
                // 0.5 gives x = 25 + 150 + 125 = 300 and y = 200 + 50 + 75 = 325.
                float u = 1 - t;
                int x = (int) (u * u * start.x + 2 * t * u * control.x + t * t * end.x);
                int y = (int) (u * u * start.y + 2 * t * u * control.y + t * t * end.y);
                return new Point(x, y);
            }
        }, startPosition, endPosition);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                cx = point.x;
                cy = point.y;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) getParent();
                // After the view has been removed, getParent() is null and nothing happens here.
                if (parent != null) parent.removeView(NXHooldeView.this);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // (cx, cy) is the top-left corner of the dot's box, so the centre is one radius further
        // right and down.
        canvas.drawCircle(cx + radius, cy + radius, radius, paint);
    }
}
