/*
 * Binds address entries into RecyclerView rows that show the address with its room, the recipient
 * with the mobile number, and a marker on the default address. Each row's edit area passes the
 * row's position to the OnItemCloseClick callback. That callback is read when a row binds, so
 * setOnItemCloseViewClick has to run before the rows it should affect are bound. setClickPosition
 * stores a position and rebinds every row.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.HarvestAdrInfo;

public class AdrAdapter extends BaseRecyclerAdapter<HarvestAdrInfo.AddressBean> {

    /**
     * Starts at 0, the first row, until setClickPosition replaces it.
     */
    public int clickPosition = 0;
    private OnItemCloseClick closeClick;

    public AdrAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params from it, but attachToRoot is false
        // because RecyclerView adds the row itself.
        return new MViewHolder(mInflater.inflate(R.layout.item_adr, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, HarvestAdrInfo.AddressBean item, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Two spaces separate the parts. For example, address "A" and room "301" give "A  301",
        // and a null room prints as the text null.
        mHolder.tv_adr.setText(item.getFullAddr()+"  "+item.getRoom());
        mHolder.tv_info.setText(item.getRecipient()+"  "+item.getMobile());

        // Both branches set visibility because a recycled holder keeps the state of its previous
        // row. Without the else branch, the marker could stay on a non-default address.
        if (item.isDefaultAddr()){
            mHolder.tv_default.setVisibility(View.VISIBLE);
        }else {
            mHolder.tv_default.setVisibility(View.GONE);
        }
        // The click listener is attached only if a callback exists at bind time, so rows bound
        // before the setter runs get none here.
        if (closeClick != null) {
            mHolder.rl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound; it is not re-read at
                    // click time.
                    closeClick.onClick(position);
                }
            });
        }
    }
    /**
     * notifyDataSetChanged rebinds every row, not only the affected positions.
     */
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemCloseViewClick(OnItemCloseClick clickListener) {
        this.closeClick = clickListener;
    }

    private class MViewHolder extends RecyclerView.ViewHolder{
        TextView tv_info,tv_adr,tv_default;
        RelativeLayout rl_edit;
        MViewHolder(View itemView) {
            super(itemView);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_adr = (TextView) itemView.findViewById(R.id.tv_adr);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            rl_edit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
        }
    }

    /**
     * Receives the adapter position of the row whose edit area was tapped.
     */
    public interface OnItemCloseClick {
        void onClick(int position);
    }
}
