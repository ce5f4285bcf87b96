// Stand-in for KProgressHUD (com.kaopiz:kprogresshud): a dialog with a spinning indicator on a
// rounded panel of the window colour over a dimmed screen, built in code.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;
    private int mWindowColor = Color.parseColor("#b1000000");
    private float mDimAmount = 0f;
    private boolean mCancellable;
    private int mAnimationSpeed = 1;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored and a spinner is always drawn; the library's setStyle picks the
     * indicator view from the style.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mCancellable = isCancellable;
        return this;
    }

    public KProgressHUD setWindowColor(int color) {
        mWindowColor = color;
        return this;
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        mAnimationSpeed = scale;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD show() {
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        float density = mContext.getResources().getDisplayMetrics().density;
        FrameLayout panel = new FrameLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mWindowColor);
        background.setCornerRadius(10 * density);
        panel.setBackground(background);
        int pad = (int) (20 * density);
        panel.setPadding(pad, pad, pad, pad);
        int size = (int) (40 * density);
        panel.addView(new SpinView(mContext, mAnimationSpeed), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(mCancellable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }

    /** Twelve bars of fading white, turned one step per frame; speed shortens the frame. */
    private static class SpinView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final long mFrameTime;
        private int mStep;
        private final Runnable mTurn = new Runnable() {
            @Override
            public void run() {
                mStep = (mStep + 1) % 12;
                invalidate();
            }
        };

        SpinView(Context context, int speed) {
            super(context);
            mFrameTime = 1000 / 12 / Math.max(1, speed);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy);
            mPaint.setStrokeWidth(radius / 5);
            for (int i = 0; i < 12; i++) {
                mPaint.setAlpha(255 - ((i + 12 - mStep) % 12) * 18);
                canvas.save();
                canvas.rotate(i * 30, cx, cy);
                canvas.drawLine(cx, cy - radius, cx, cy - radius / 2, mPaint);
                canvas.restore();
            }
            removeCallbacks(mTurn);
            if (isShown()) {
                postDelayed(mTurn, mFrameTime);
            }
        }
    }
}
