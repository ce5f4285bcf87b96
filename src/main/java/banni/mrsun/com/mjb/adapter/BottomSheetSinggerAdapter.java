/*
 * Lists coupons by name, each with a check box, and checks only the row whose position equals
 * clickPosition. clickPosition starts at -1, which no row position equals, so nothing is checked
 * until setClickPosition is called. Each call rebinds all rows, so at most one box stays checked.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.DiscountInfo;

public class BottomSheetSinggerAdapter extends BaseRecyclerAdapter<DiscountInfo.CouponsBean> {

    /**
     * -1 means no coupon is chosen, since no row position is negative.
     */
    public int clickPosition = -1;

    public BottomSheetSinggerAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_bottom_sheet_singer,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DiscountInfo.CouponsBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_desc.setText(item.getCouponName());
        // The checked state comes only from clickPosition, so every bind overwrites whatever state
        // the box had from an earlier row or tap.
        if (clickPosition == position){
            mHolder.cb_check.setChecked(true);
        }else {
            mHolder.cb_check.setChecked(false);
        }

    }
    /**
     * Passing -1 clears the choice, and the full rebind unchecks the previously chosen row.
     */
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }
    private class MViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_desc;
        private CheckBox cb_check;
        MViewHolder(View itemView) {
            super(itemView);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_check);
        }
    }
}
