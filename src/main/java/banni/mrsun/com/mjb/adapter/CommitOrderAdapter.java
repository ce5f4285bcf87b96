/*
 * Binds cart entries into order rows with name, quantity and unit price. Each row also shows a
 * line total, computed as price times quantity and passed through BanNiUtils.reactMoney. Row
 * content depends only on the item. setClickPosition stores a position and rebinds every row.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;

public class CommitOrderAdapter extends BaseRecyclerAdapter<ShopCarInfo.ShopInfo> {

    public int clickPosition = 0;

    public CommitOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is used
        // only for layout params.
        return new MViewHolder(mInflater.inflate(R.layout.item_commit_order,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopCarInfo.ShopInfo item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_name.setText(item.getName());
        // String.valueOf keeps the count from being taken as a string resource id by setText(int).
        mHolder.tv_count.setText(String.valueOf(item.getShopCount()));
        // The unit price is printed with String.valueOf and does not go through reactMoney, unlike
        // the total.
        mHolder.tv_sing_price.setText(String.valueOf(item.getMoney()));
        // The line total is unit price × quantity rounded to cents, printed in double form. For
        // example, 12.5 × 3 shows "37.5", 19.9 × 3 shows "59.7" and 20 × 2 shows "40.0".
        // getMoney() must not be null here.
        mHolder.tv_all_money.setText(String.valueOf(BanNiUtils.reactMoney(item.getMoney().doubleValue()*item.getShopCount())));
    }
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }
    private class MViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name, tv_sing_price, tv_count, tv_all_money;
        MViewHolder(View itemView) {
            super(itemView);
            // findViewById infers TextView from the field's type, so no cast is written.
            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_sing_price =  itemView.findViewById(R.id.tv_sing_price);
            tv_count =  itemView.findViewById(R.id.tv_count);
            tv_all_money =  itemView.findViewById(R.id.tv_all_money);
        }
    }
}
