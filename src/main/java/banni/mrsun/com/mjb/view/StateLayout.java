package banni.mrsun.com.mjb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for a list that has nothing to show; a tap asks the owner to load again.
 */
public class StateLayout extends FrameLayout {

    private TextView tv_state;
    private OnStateLayoutCallListener onStateLayoutCallListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tv_state = new TextView(context);
        tv_state.setGravity(Gravity.CENTER);
        addView(tv_state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStateLayoutCallListener != null) {
                    onStateLayoutCallListener.reCall();
                }
            }
        });
    }

    /**
     * 0: the list is empty; any other type: nothing could be loaded.
     */
    public void showError(int errType) {
        tv_state.setText(errType == 0 ? "暂无数据，点击刷新" : "暂无内容，点击重试");
    }

    public void setOnStateCallListener(OnStateLayoutCallListener onStateLayoutCallListener) {
        this.onStateLayoutCallListener = onStateLayoutCallListener;
    }

    public interface OnStateLayoutCallListener {
        void reCall();
    }
}
