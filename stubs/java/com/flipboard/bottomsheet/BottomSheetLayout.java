// Stand-in for Flipboard's BottomSheetLayout (com.flipboard.bottomsheet): a FrameLayout around the
// screen's content that shows a sheet view at its bottom over a dimmed content. A tap on the dimmed
// part or the back key dismisses the sheet; showing another sheet replaces the one shown.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View mDimView;
    private View mSheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return mSheetView != null;
    }

    /**
     * The sheet appears and leaves at once, at its full height. Flipboard's layout animates it in,
     * shows it peeked at part height first, and lets a drag expand it.
     */
    public void showWithSheetView(View sheetView) {
        if (mSheetView != null) {
            dismissSheet();
        }
        if (sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        mDimView = new View(getContext());
        mDimView.setBackgroundColor(0x7F000000);
        mDimView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // the sheet does not take every touch on it: only those above it dismiss
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mSheetView != null
                        && event.getY() < mSheetView.getTop()) {
                    dismissSheet();
                }
                return true;
            }
        });
        addView(mDimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams params;
        if (given instanceof MarginLayoutParams) {
            params = new LayoutParams((MarginLayoutParams) given);
        } else if (given != null) {
            params = new LayoutParams(given);
        } else {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mSheetView = sheetView;
        addView(sheetView, params);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void dismissSheet() {
        if (mSheetView == null) {
            return;
        }
        removeView(mSheetView);
        removeView(mDimView);
        mSheetView = null;
        mDimView = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isSheetShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissSheet();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
