/*
 * Lists order tracking entries with status text and time. The row at clickPosition hides one view,
 * and every other row shows it. Callers choose that row with setClickPosition, which rebinds the
 * whole list.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.OrderDetilsInfo;

public class OrderProgressAdapter extends BaseRecyclerAdapter<OrderDetilsInfo.DataBean.TrackInfoBean> {
    /**
     * Defaults to 0, so the first row hides its view until another position is set. A value
     * outside the list hides the view in no row.
     */
    public int clickPosition = 0;

    public OrderProgressAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder( ViewGroup parent, int viewType ) {
        return new MViewHolder(mInflater.inflate(R.layout.item_order_progress, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final OrderDetilsInfo.DataBean.TrackInfoBean info, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_status.setText(info.getStatusdes());
        // The creation time is shown exactly as the string the model returns, without formatting.
        mHolder.tv_time.setText(info.getCreateTime());
        // Both branches set visibility, so a recycled holder never carries the hidden state into
        // another position.
        if(position==clickPosition){
            mHolder.view.setVisibility(View.GONE);
        }else {
            mHolder.view.setVisibility(View.VISIBLE);
        }
    }

    public void setClickPosition( int clickPosition ) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_over;
        View view;
        TextView tv_time,tv_status;
        MViewHolder( View itemView ) {
            super(itemView);
            iv_over=itemView.findViewById(R.id.iv_over);
            view=itemView.findViewById(R.id.view);
            tv_status=itemView.findViewById(R.id.tv_status);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
