/*
 * Shows a list of image location strings as RecyclerView rows, loading each one into the row's
 * picture with Glide. Taps on the picture go to an optional OnItemAddClick as the row position.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;

import com.bumptech.glide.Glide;

public class ImageAdapter extends BaseRecyclerAdapter<String> {
    public int clickPosition = 0;
    /**
     * Read at bind time, so it must be set before rows are bound. Rows bound while it is null get
     * no tap handler until they are bound again.
     */
    private OnItemAddClick addClick;

    public ImageAdapter( Context context ) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder( ViewGroup parent, int viewType ) {
        return new MViewHolder(mInflater.inflate(R.layout.item_img, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder( final RecyclerView.ViewHolder holder, final String info, final int position ) {
        final MViewHolder mHolder = (MViewHolder) holder;
        Glide.with(mContext).load(info).into(mHolder.iv_pic);
        if(addClick!=null){
            mHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position passed in at bind time, captured by the listener.
                    addClick.onClick(position);
                }
            });
        }
    }
    public void setOnItemAddViewClick( OnItemAddClick addClick ) {
        this.addClick = addClick;
    }
    /**
     * Stores the position in the public field and rebinds all rows through notifyDataSetChanged.
     */
    public void setClickPosition( int clickPosition ) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public interface OnItemAddClick {
        void onClick(int position);
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
         MViewHolder( View itemView ) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
