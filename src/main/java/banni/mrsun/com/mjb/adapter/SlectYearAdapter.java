/*
 * Lists SchoolInfo entries in a RecyclerView, one item_slect_year row each. Taps reach the caller
 * through BaseRecyclerAdapter as a position, which getItem turns back into the entry.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.SchoolInfo;

/**
 * One row per school or building name.
 */
public class SlectYearAdapter extends BaseRecyclerAdapter<SchoolInfo.DataBean> {

    public SlectYearAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_slect_year, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SchoolInfo.DataBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Only the item name is bound; the view holder keeps this one text view, found once when
        // the row is inflated.
        mHolder.tv_name.setText(item.getItemName());
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        MViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
