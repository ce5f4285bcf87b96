/*
 * Shows amounts given as decimal strings, each beside that amount times one hundred. The row at
 * clickPosition gets a different background from the rest.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

public class MoneyAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 matches no position, so no row is highlighted until setClickPosition is called.
     */
    public int clickPosition = -1;

    public MoneyAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_money, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_money.setText(info);
        // Integer.parseInt throws NumberFormatException on text that is not a plain integer. For
        // example, "50" shows "5000".
        mHolder.tv_yuedian.setText(String.valueOf(Integer.parseInt(info)*100));
        // The selected row uses norounded_rectangle_bg and all others use rounded_rectangle_bg.
        // Both branches set a background, so recycled rows never keep a stale one.
        if (clickPosition == position) {
            mHolder.ll_all.setBackground(getResource().getDrawable(R.drawable.norounded_rectangle_bg));
        } else {
            mHolder.ll_all.setBackground(getResource().getDrawable(R.drawable.rounded_rectangle_bg));
        }
    }

    /**
     * Rebinds every row so both the old selection and the new one redraw.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_money,tv_yuedian;
        LinearLayout ll_all;

        MViewHolder(View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_yuedian=itemView.findViewById(R.id.tv_yuedian);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }
}
