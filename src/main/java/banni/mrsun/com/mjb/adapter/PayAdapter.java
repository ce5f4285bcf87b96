/*
 * Lists payment method labels, picks an icon by matching the label text, and gives the row at
 * clickPosition its own background.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;

public class PayAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Starts at 0, so the first method appears selected before any tap.
     */
    public int clickPosition = 0;

    public PayAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_pay, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_text.setText(info);
        // Only an exact match of this one label gets shop_zhifu_weixin; any other label, including
        // null, gets mycar_car_zfb. Putting the constant first means a null label causes no
        // NullPointerException.
        if ("微信支付".equals(info)) {
            Glide.with(mContext).load(R.mipmap.shop_zhifu_weixin).into(mHolder.iv_type);
        } else {
            Glide.with(mContext).load(R.mipmap.mycar_car_zfb).into(mHolder.iv_type);
        }

        // Each branch sets a background, so a reused row drops the previous selection look.
        if (clickPosition == position) {
            mHolder.ll_all.setBackground(getResource().getDrawable(R.drawable.norounded_rectangle_bg));
        } else {
            mHolder.ll_all.setBackground(getResource().getDrawable(R.drawable.rounded_rectangle_bg));
        }
    }

    /**
     * Rebinds every row so the old selection loses its highlight and the new one gains it.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_text;
        LinearLayout ll_all;

        MViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_text = itemView.findViewById(R.id.tv_text);
            ll_all = itemView.findViewById(R.id.ll_all);
        }
    }
}
