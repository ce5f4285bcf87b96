/*
 * Adapts coupon records for a RecyclerView: each row inflates item_discount and shows the coupon's
 * name and its amount after a currency sign.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.DiscountInfo;

/**
 * 优惠券列表：每行一张券，名称和面额。
 */
public class DiscountListAdapter extends BaseRecyclerAdapter<DiscountInfo.CouponsBean> {

    public DiscountListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_discount, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DiscountInfo.CouponsBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_name.setText(item.getCouponName());
        // The amount is concatenated onto the sign, so it appears exactly as getCouponNum renders
        // it, with no formatting.
        mHolder.tv_money.setText("￥" + item.getCouponNum());
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_money;

        MViewHolder(View itemView) {
            super(itemView);
            // The generic findViewById infers TextView from the field type, so no cast is needed
            // here, unlike the other adapters.
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }
}
