/*
 * Shows hot tags as text buttons whose background cycles through eight drawables by row position,
 * so the look repeats every eight rows. Binding reads only the position and the tag name.
 * setClickPosition stores a position and rebinds every row.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.HotTagInfo;

public class HotTagAAdapter extends BaseRecyclerAdapter<HotTagInfo.DataBean> {

    /**
     * Starts at 0 and changes only through setClickPosition.
     */
    public int clickPosition = 0;

    public HotTagAAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the XML root's layout_width and layout_height are not turned
        // into layout params when the row is inflated.
        return new MViewHolder(mInflater.inflate(R.layout.item_hot_tag,null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, HotTagInfo.DataBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Positions 0–7 map to backgrounds p1–p8, and position 8 and later start again at p1.
        switch (position % 8){
            // For example, position 10 leaves 10 % 8 = 2 and takes the p3 case.
            case 0:
                mHolder.button.setBackgroundResource(R.mipmap.p1);
                break;
            case 1:
                mHolder.button.setBackgroundResource(R.mipmap.p2);
                break;
            case 2:
                mHolder.button.setBackgroundResource(R.mipmap.p3);
                break;
            case 3:
                mHolder.button.setBackgroundResource(R.mipmap.p4);
                break;
            case 4:
                mHolder.button.setBackgroundResource(R.mipmap.p5);
                break;
            case 5:
                mHolder.button.setBackgroundResource(R.mipmap.p6);
                break;
            case 6:
                mHolder.button.setBackgroundResource(R.mipmap.p7);
                break;
            case 7:
                mHolder.button.setBackgroundResource(R.mipmap.p8);
                break;
        }
        // The text is set after the background, whichever case was taken.
        mHolder.button.setText(item.getTagName());
    }
    /**
     * Rebinds all rows, although each row's look depends only on its position and its tag.
     */
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }
    private class MViewHolder extends RecyclerView.ViewHolder{
        public TextView button;
        MViewHolder(View itemView) {
            super(itemView);
            button = (TextView) itemView.findViewById(R.id.bt_tag);
        }
    }
}
