/*
 * Inflates view_top into itself and passes clicks on the back and right texts to one
 * OnTitleClickListener, which it tells apart by view identity. The title text is set only from
 * code and has no click listener. The right text is made visible by setTvRightText, and
 * setBackGone hides the back text.
 */
package banni.mrsun.com.mjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;

/**
 * The title bar of the screens: back on the left, the title in the middle, an optional action
 * text on the right.
 */
public class TopView extends RelativeLayout implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_top_text;
    private TextView tv_right;
    private OnTitleClickListener onTitleClickListener;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true this layout becomes the parent of the inflated views, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_top, this, true);
        tv_back = findViewById(R.id.tv_back);
        tv_top_text = findViewById(R.id.tv_top_text);
        tv_right = findViewById(R.id.tv_right);
        tv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    public void setTopText(String text) {
        tv_top_text.setText(text);
    }

    public void setTvRightText(String text) {
        tv_right.setText(text);
        // Setting the text also shows the view, so callers need no separate visibility call.
        tv_right.setVisibility(VISIBLE);
    }

    public void setBackGone() {
        tv_back.setVisibility(GONE);
    }

    public void setOnTitleListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onTitleClickListener == null) {
            return;
        }
        // Only tv_back and tv_right carry this listener, so anything other than back is the right
        // action.
        if (v == tv_back) {
            onTitleClickListener.Back();
        } else {
            onTitleClickListener.Right();
        }
    }

    public interface OnTitleClickListener {
        void Right();

        void Back();
    }
}
