/*
 * Binds cart entries of ShopCarInfo.ShopInfo into rows that show image, name, money and item
 * count. Taps on the add and remove icons go to two optional callbacks as row positions. The
 * adapter never changes counts itself, so a caller that changes the data must refresh the list to
 * show the new numbers.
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
import banni.mrsun.com.mjb.model.ShopCarInfo;

import com.bumptech.glide.Glide;

public class LaunrdyBottomAdapter extends BaseRecyclerAdapter<ShopCarInfo.ShopInfo> {
    public int clickPosition = 0;
    private OnItemAddClick addClick;
    private OnItemCloseClick closeClick;
    public LaunrdyBottomAdapter( Context context ) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder( ViewGroup parent, int viewType ) {
        return new MViewHolder(mInflater.inflate(R.layout.item_laundry_bottom, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder( final RecyclerView.ViewHolder holder, final ShopCarInfo.ShopInfo info, final int position ) {
        final MViewHolder mHolder= (MViewHolder) holder;
        Glide.with(mContext).load(info.getImgUrl()).into(mHolder.iv_img);
        mHolder.tv_name.setText(info.getName());
        mHolder.tv_money.setText(String.valueOf(info.getMoney()));
        // Count and money are shown in their String.valueOf form; for example, a count of 2 shows
        // "2".
        mHolder.tv_count.setText(String.valueOf(info.getShopCount()));
        // The add handler is attached only if a callback was set before this bind. A callback set
        // later reaches a row only after that row is bound again.
        if(addClick!=null){
            mHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClick.onClick(position);
                }
            });
        }
        // Unlike the add icon, the remove icon always gets a handler that looks for a callback
        // when tapped, so setting the callback late still works.
        mHolder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(closeClick!=null){
                    closeClick.onClick(position);
                }
            }
        });
    }

    /**
     * Stores the position and rebinds all rows.
     */
    public void setClickPosition( int clickPosition ) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public void setOnItemCloseViewClick( OnItemCloseClick closeClick ) {
        this.closeClick = closeClick;
    }

    public void setOnItemAddViewClick( OnItemAddClick addClick ) {
        this.addClick = addClick;
    }

    /**
     * Gets the adapter position captured when the row was bound.
     */
    public interface OnItemAddClick {
        void onClick(int position);
    }

    public interface OnItemCloseClick {
        void onClick(int position);
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_close,iv_add,iv_img;
        TextView tv_count,tv_name,tv_money;
        MViewHolder( View itemView ) {
            super(itemView);
            iv_close=itemView.findViewById(R.id.iv_close);
            iv_add=itemView.findViewById(R.id.iv_add);
            tv_count=itemView.findViewById(R.id.tv_count);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_img=itemView.findViewById(R.id.iv_img);
            tv_money=itemView.findViewById(R.id.tv_money);
        }
    }
}
