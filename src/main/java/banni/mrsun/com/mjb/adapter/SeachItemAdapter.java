/*
 * Shows strings in a RecyclerView, one item_seach row per string with the text set as given.
 * BaseRecyclerAdapter reports taps as a position, which the caller turns back into the string with
 * getItem.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

/**
 * Search terms (history or hot) as tappable chips.
 */
public class SeachItemAdapter extends BaseRecyclerAdapter<String> {

    public SeachItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_seach, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_text.setText(item);
    }

    /**
     * Holds the row's single text view, looked up once when the row is inflated.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;

        MViewHolder(View itemView) {
            super(itemView);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
