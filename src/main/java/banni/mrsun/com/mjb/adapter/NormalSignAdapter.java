/*
 * Lists tags from SeachSignInfo.DataBean, showing each tag name with a leading "#".
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.SeachSignInfo;

public class NormalSignAdapter extends BaseRecyclerAdapter<SeachSignInfo.DataBean> {
    /**
     * Starts at 0, the first row.
     */
    public int clickPosition = 0;

    public NormalSignAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's layout params come from the
        // parent.
        return new MViewHolder(mInflater.inflate(R.layout.item_normal_sign, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SeachSignInfo.DataBean info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // For example, the tag name "sport" shows "#sport". A null name shows "#null", because
        // string concatenation turns null into that text.
        mHolder.tv_sign.setText("#"+info.getTagName());
    }


    /**
     * Stores the position in the public field and rebinds all rows through notifyDataSetChanged.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sign;

        MViewHolder(View itemView) {
            super(itemView);
            tv_sign = itemView.findViewById(R.id.tv_sign);
        }
    }
}
