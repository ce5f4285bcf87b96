/*
 * Adapts order records for a RecyclerView. BaseRecyclerAdapter holds the items and the click
 * handling, and this class inflates item_closes_all for each row and copies one order's fields
 * into its four text views.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.config.OrderStausConfig;
import banni.mrsun.com.mjb.model.AllOrderListInfo;

/**
 * One row per laundry order: its number, status, time and amount.
 */
public class ClosesAllAdapter extends BaseRecyclerAdapter<AllOrderListInfo.DataBean> {

    public ClosesAllAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_closes_all, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, AllOrderListInfo.DataBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_no.setText(item.getOrderId());
        // The numeric status is turned into display text by OrderStausConfig rather than shown as
        // a number.
        mHolder.tv_status.setText(OrderStausConfig.getStatus(item.getStatus()));
        mHolder.tv_time.setText(item.getCreateTime());
        // The total is a double appended to the currency sign, so 12.5 shows as "￥12.5" and 12 as
        // "￥12.0", with no fixed decimal places.
        mHolder.tv_money.setText("￥" + item.getGrandTotal());
    }

    /**
     * Caches the row's text views once per inflated row, so each bind avoids findViewById.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_status, tv_time, tv_money;

        MViewHolder(View itemView) {
            super(itemView);
            tv_no = (TextView) itemView.findViewById(R.id.tv_no);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
