/*
 * Lists ClosesDatesInfo.DataBean names in time_itme rows, marking the selected one in qingchunred
 * text and all others in black. setClickPosition stores the chosen index in clickPosition and
 * calls notifyDataSetChanged. Every row then rebinds, and onBindDefaultViewHolder recolours it
 * against the new index.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.ClosesDatesInfo;

public class TimeLeftAdapter extends BaseRecyclerAdapter<ClosesDatesInfo.DataBean>
{

    public TimeLeftAdapter(Context context)
    {
        super(context);
    }

    /**
     * Starts at 0, so the first row is red before any click.
     */
    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.time_itme, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ClosesDatesInfo.DataBean item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_time.setText(item.getName());

        // Both branches set a colour, so a recycled row that was red turns black again when it is
        // bound to another position.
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
