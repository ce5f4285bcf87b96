/*
 * Lists PoiItem search results in item_sign_place rows, each showing the place title wrapped in
 * "#" with its snippet below. Rows are inflated in onCreateDefaultViewHolder and filled in
 * onBindDefaultViewHolder. setClickPosition stores clickPosition and redraws all rows, but the
 * binding does not consult it.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

import com.amap.api.services.core.PoiItem;

public class SignPlaceAdapter extends BaseRecyclerAdapter<PoiItem>
{

    public SignPlaceAdapter(Context context)
    {
        super(context);
    }

    /**
     * Starts at 0, so the first row counts as selected until setClickPosition is called.
     */
    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        return new MViewHolder(mInflater.inflate(R.layout.item_sign_place, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PoiItem item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        // A title "Park" shows as "#Park#".
        mHolder.tv_top.setText("#"+item.getTitle()+"#");
        mHolder.tv_place.setText(item.getSnippet());

    }



    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {

        TextView tv_top;
        TextView tv_place;
        MViewHolder(View itemView)
        {
            super(itemView);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_place = (TextView) itemView.findViewById(R.id.tv_place);


        }
    }
}
