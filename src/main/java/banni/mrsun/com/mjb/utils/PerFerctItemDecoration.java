package banni.mrsun.com.mjb.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list: horizontal dp to the left of each item after the first, vertical
 * dp above each item after the first.
 */
public class PerFerctItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;

    public PerFerctItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.left = UIUtils.dp2px(horizontal, view.getContext()).intValue();
        outRect.top = UIUtils.dp2px(vertical, view.getContext()).intValue();
    }
}
