/*
 * Shows SeachSignInfo.ProdataBean entries in item_shop_sign rows: the tag name prefixed with "#",
 * and the product image loaded by Glide into iv_pic. onCreateDefaultViewHolder inflates the row
 * with the inherited mInflater, and onBindDefaultViewHolder fills it through MViewHolder.
 * setClickPosition records clickPosition and redraws all rows, but the binding ignores that index.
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
import banni.mrsun.com.mjb.model.SeachSignInfo;

import com.bumptech.glide.Glide;

public class ShopSignAdapter extends BaseRecyclerAdapter<SeachSignInfo.ProdataBean>
{

    public ShopSignAdapter(Context context)
    {
        super(context);
    }

    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_shop_sign, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SeachSignInfo.ProdataBean item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        // A tag name "coffee" shows as "#coffee"; a null name shows as "#null" through string
        // concatenation.
        mHolder.tv_name.setText("#" + item.getTagName());
        // Calling into on a recycled ImageView replaces any earlier Glide request made for that
        // view.
        Glide.with(mContext).load(item.getProductimg()).into(mHolder.iv_pic);
    }

    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_pic;
        TextView tv_name;
        TextView tv_desc;
        MViewHolder(View itemView)
        {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);


        }
    }
}
