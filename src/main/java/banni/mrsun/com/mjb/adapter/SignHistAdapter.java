/*
 * Shows SignInfo tags in item_sign rows and highlights each tag whose title also appears in the
 * signs list of RelaseCardActivity.mInstance. onBindDefaultViewHolder shortens the title and
 * resets the row to the grey look. It then scans that list and switches to the project_3
 * background with white text on a title match. That list is read only at bind time, so rows
 * reflect a change to it only once rebound, for example by setClickPosition's
 * notifyDataSetChanged.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.RelaseCardActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.SignInfo;

public class SignHistAdapter extends BaseRecyclerAdapter<SignInfo>
{

    public SignHistAdapter(Context context)
    {
        super(context);
    }

    public int clickPosition = -1;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_sign, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SignInfo item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        String title = null;
        // A title over five characters is cut to four plus "...", so "summer" becomes "summ...".
        // The matching below still compares the full title.
        if(item.getTitle().length()>5)
            title = item.getTitle().substring(0,4)+"...";
        else
            title = item.getTitle();

        int signCount = RelaseCardActivity.mInstance.get().signs.size();
        // A recycled row may still be highlighted; it starts from the layout's look.
        mHolder.tv_sign.setBackgroundResource(R.drawable.bg_round_grey);
        mHolder.tv_sign.setTextColor(getResource().getColor(R.color.colorPrimary));
        // The loop does not stop at the first match; one match or several give the same
        // highlighted look.
        for (int j = 0 , len = signCount ; j < len ; j++)
        {
            if (RelaseCardActivity.mInstance.get().signs.get(j).getTitle().equals(item.getTitle()))
            {
                mHolder.tv_sign.setBackgroundResource(R.drawable.project_3);
                mHolder.tv_sign.setTextColor(getResource().getColor(R.color.white));
            }
        }


        mHolder.tv_sign.setText(title);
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
