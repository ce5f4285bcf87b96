/*
 * Lists the chosen items of an order detail, showing each product's name, unit price and total
 * amount. It also shows a quantity worked out by dividing the amount by the unit price.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.OrderDetilsInfo;

public class OrderDetilsShowAdapter extends BaseRecyclerAdapter<OrderDetilsInfo.DataBean.ChooseWashsBean> {
    public int clickPosition = 0;

    public OrderDetilsShowAdapter( Context context ) {
        super(context);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder( ViewGroup parent, int viewType ) {
        return new MViewHolder(mInflater.inflate(R.layout.item_commit_order, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder( final RecyclerView.ViewHolder holder, final OrderDetilsInfo.DataBean.ChooseWashsBean info, final int position ) {
        final MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_name.setText(info.getProductName());
        // The quantity is not stored: it is amount divided by unit price, and the int cast drops
        // any fraction. For example, amount 30 with unit price 10 shows "3", and amount 25 with
        // the same price shows "2".
        mHolder.tv_count.setText(String.valueOf((int) (info.getAmount()/info.getUnitPrice())));
        mHolder.tv_sing_price.setText(String.valueOf(info.getUnitPrice()));
        // Unit price and amount appear in String.valueOf form, with no currency formatting.
        mHolder.tv_all_money.setText(String.valueOf(info.getAmount()));
    }

    /**
     * Stores the position and redraws all rows.
     */
    public void setClickPosition( int clickPosition ) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_sing_price, tv_count, tv_all_money;

        MViewHolder( View itemView ) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sing_price = itemView.findViewById(R.id.tv_sing_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_all_money = itemView.findViewById(R.id.tv_all_money);
        }
    }
}
