/*
 * Inflates pop_share as a full-width, content-high popup with a translucent dark background and
 * the NewPopView animation. It is focusable and outside-touchable with a background set, so a tap
 * outside or the back key closes it, and a click on the content root dismisses it too.
 */
package banni.mrsun.com.mjb.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import banni.mrsun.com.mjb.R;

/**
 * The share sheet at the bottom of the screen; a tap closes it.
 */
public class SharePopWindow extends PopupWindow {

    public SharePopWindow(Activity context) {
        super(context);
        View mContentView = context.getLayoutInflater().inflate(R.layout.pop_share, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.NewPopView);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setOutsideTouchable(true);
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
