/*
 * Shows SignInfo tags in item_sign_over rows, shortening long titles, with no highlighting.
 * onCreateDefaultViewHolder inflates the row and onBindDefaultViewHolder sets tv_sign.
 * setClickPosition records an index and redraws every row, though the binding ignores it.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.SignInfo;

public class SignShowAdapter extends BaseRecyclerAdapter<SignInfo>
{

    public SignShowAdapter(Context context)
    {
        super(context);
    }

    /**
     * The initial selection is the first row.
     */
    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_sign_over, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SignInfo item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        // With five characters as the limit, "travel" (6) becomes "trav..." and "beach" (5) stays
        // as it is.
        if(item.getTitle().length()>5)
            mHolder.tv_sign.setText(item.getTitle().substring(0,4)+"...");
        else
            mHolder.tv_sign.setText(item.getTitle());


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
