/*
 * Lists plain strings in time_itme rows, showing the selected index in qingchunred text and the
 * others in black. setClickPosition updates clickPosition and redraws all rows so that
 * onBindDefaultViewHolder recolours them against it.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

public class TimeRightAdapter extends BaseRecyclerAdapter<String>
{

    public TimeRightAdapter(Context context)
    {
        super(context);
    }

    /**
     * -1 matches no position, so no row is red until setClickPosition is called; a value past the
     * last row has the same effect.
     */
    public int clickPosition = -1;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.time_itme, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_time.setText(item);

        // The check uses the bound position, so the colour follows the index and not the string,
        // even when two strings are equal.
        if(clickPosition ==  position)
            mHolder.tv_time.setTextColor(getResource().getColor(R.color.qingchunred));
        else
            mHolder.tv_time.setTextColor(getResource().getColor(R.color.black));
    }

    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {

        TextView tv_time;
        MViewHolder(View itemView)
        {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);


        }
    }
}
