/*
 * Binds product rows with image, name, remark, price, sticker price, an optional event label and
 * the item's count, and sends taps on the add and remove areas to callbacks the caller sets. Each
 * callback gets the row's count text and add image along with the position, so the caller can
 * change the count and those views itself. The adapter only reads each item's getCount when it
 * binds a row. clearCount sets every item's count to zero and rebinds, which hides the remove
 * controls on every row.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.app.BaseApplication;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.ShopCarInfo;
import banni.mrsun.com.mjb.model.ShopListInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LaundryAdapter extends BaseRecyclerAdapter<ShopListInfo.DataBean> {
    private OnItemAddClick addClick;
    private OnItemCloseClick closeClick;
    private boolean isClear = false;
    private ShopCarInfo shopCarInfo;

    public LaundryAdapter(Context context) {
        super(context);
        // Taken once from the application instance when the adapter is built.
        shopCarInfo = BaseApplication.mInstance.getShopCarInfo();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.laundry_item_home, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, final ShopListInfo.DataBean info, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        RequestOptions options = new RequestOptions();
        // Glide skips its memory cache for these images, so each rebind loads them again from its
        // other caches or from the source instead of from memory.
        options.skipMemoryCache(true);
        Glide.with(mContext).load(info.getProductImg()).apply(options).into(mHolder.iv_img);
        mHolder.tv_name.setText(info.getProductName());
        mHolder.tv_desc.setText(info.getProductRemark());
        mHolder.tv_money.setText(String.valueOf(info.getPrice()));
        mHolder.tv_show_money.setText(String.valueOf(info.getStickerPrice()));
        BanNiUtils.setTextLine(mHolder.tv_show_money,0);
        // Both listeners are set on every bind and look for a callback only when tapped, so
        // callbacks set after binding still take effect.
        mHolder.rl_add_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (addClick != null) {
                    addClick.onClick(mHolder.tv_count, mHolder.iv_add, position);
                }
            }
        });
        mHolder.rl_close_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (closeClick != null) {
                    closeClick.onClick(mHolder.tv_count, mHolder.iv_add, position);
                }
            }
        });
        // An empty or null event text hides the label. Both branches set visibility, so a recycled
        // row never keeps another item's label.
        if (TextUtils.isEmpty(info.getEventText())) {
            mHolder.tv_sign.setVisibility(View.GONE);
        } else {
            mHolder.tv_sign.setVisibility(View.VISIBLE);
            mHolder.tv_sign.setText(info.getEventText());
        }

        // A count of zero hides the remove area, the count text and the remove icon, and the count
        // text is reset to "0" so a recycled row does not keep an old number. Any other count,
        // including a negative one, shows all three; for example, a count of 3 shows "3".
        if (info.getCount() == 0) {
            mHolder.rl_close_shop.setVisibility(View.GONE);
            mHolder.tv_count.setVisibility(View.GONE);
            mHolder.iv_close.setVisibility(View.GONE);
            mHolder.tv_count.setText("0");
        } else {
            mHolder.rl_close_shop.setVisibility(View.VISIBLE);
            mHolder.tv_count.setVisibility(View.VISIBLE);
            mHolder.tv_count.setText(String.valueOf(info.getCount()));
            mHolder.iv_close.setVisibility(View.VISIBLE);
        }


    }

    public void setOnItemCloseViewClick( OnItemCloseClick closeClick ) {
        this.closeClick = closeClick;
    }

    public void setOnItemAddViewClick( OnItemAddClick addClick ) {
        this.addClick = addClick;
    }

    /**
     * Sets each loaded item's count to 0 through getItem and redraws all rows, so every row then
     * takes the zero-count branch of binding.
     */
    public void clearCount() {
        isClear = true;
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setCount(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the count text, the add image and the adapter position of the tapped row.
     */
    public interface OnItemAddClick {
        void onClick(TextView countView, ImageView addView, int position);
    }

    /**
     * Takes the same arguments as OnItemAddClick but is fired by the remove area, which is visible
     * only while the item's count is not zero.
     */
    public interface OnItemCloseClick {
        void onClick(TextView countView, ImageView addView, int position);
    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_add, iv_close, iv_img;
        TextView tv_count, tv_name, tv_desc, tv_money, tv_show_money, tv_sign;
        RelativeLayout rl_add_shop, rl_close_shop;

        MViewHolder(View inflate) {
            super(inflate);
            iv_add = inflate.findViewById(R.id.iv_add);
            iv_close = inflate.findViewById(R.id.iv_close);
            tv_count = inflate.findViewById(R.id.tv_count);
            iv_img = inflate.findViewById(R.id.iv_img);
            tv_name = inflate.findViewById(R.id.tv_name);
            tv_sign=inflate.findViewById(R.id.tv_sign);
            tv_desc = inflate.findViewById(R.id.tv_desc);
            tv_money = inflate.findViewById(R.id.tv_money);
            tv_show_money = inflate.findViewById(R.id.tv_show_money);
            rl_close_shop = inflate.findViewById(R.id.rl_close_shop);
            rl_add_shop = inflate.findViewById(R.id.rl_add_shop);
        }
    }


}
