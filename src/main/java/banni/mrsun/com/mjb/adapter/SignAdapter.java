/*
 * Lists a post's tags (PostInfo.DataBean.LstTagsBean) in item_sign rows and shortens long tag
 * names. onCreateDefaultViewHolder builds the rows and onBindDefaultViewHolder fills them.
 * setClickPosition stores an index and redraws all rows, but the binding does not use that index.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.PostInfo;

public class SignAdapter extends BaseRecyclerAdapter<PostInfo.DataBean.LstTagsBean>
{

    public SignAdapter(Context context)
    {
        super(context);
    }

    /**
     * -1 means no row is selected when the adapter starts.
     */
    public int clickPosition = -1;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_sign, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PostInfo.DataBean.LstTagsBean item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        // A name longer than five characters keeps its first four plus "...", so "abcdefg" (7)
        // becomes "abcd...". A name of exactly five characters is shown whole.
        if(item.getTagName().length()>5)
            mHolder.tv_sign.setText(item.getTagName().substring(0,4)+"...");
        else
            mHolder.tv_sign.setText(item.getTagName());
    }


    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {

        TextView tv_sign;
        MViewHolder(View itemView)
        {
            super(itemView);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);


        }
    }
}
