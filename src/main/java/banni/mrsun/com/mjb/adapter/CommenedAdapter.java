/*
 * Binds post entries into feed cards. Each card shows the author's avatar, name and school, the
 * summary and counts, a pile of praising users' avatars, an optional topic label, a horizontal tag
 * list, a nine-image grid, follow, like and collect states, and an optional product block. Tapping
 * the avatar, topic or a tag opens MyHomeActivity, ProjectDetilsActivity or SignAllActivity
 * through BanNiUtils.SwitchActivity, passing an int id in a Bundle. Like, collect, follow, comment
 * and share taps go to the callbacks set through the five setters, and each callback gets the
 * card's bound position. A callback set after a card has bound does not reach that card until it
 * binds again.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.activity.MyHomeActivity;
import banni.mrsun.com.mjb.activity.ProjectDetilsActivity;
import banni.mrsun.com.mjb.activity.SignAllActivity;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.PostInfo;
import banni.mrsun.com.mjb.utils.BanNiUtils;
import banni.mrsun.com.mjb.utils.PerFerctItemDecoration;
import banni.mrsun.com.mjb.view.FlowLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommenedAdapter extends BaseRecyclerAdapter<PostInfo.DataBean> {

    public int clickPosition = 0;
    /**
     * Each of these callbacks stays null until its setter runs, and a null callback means no
     * listener is attached for it during binding.
     */
    private OnItemFollwClick followClick;
    private OnItemCollectClick collectClick;
    private OnItemLikeClick likeClick;
    private OnItemTalkClick talkClick;
    private OnItemShareClick shareClick;

    public CommenedAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_tie, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final PostInfo.DataBean item, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_content.setText(item.getSummary());
        mHolder.tv_name.setText(item.getNickName());
        mHolder.tv_school.setText(item.getSchoolName());
        // The counts go through String.valueOf because setText(int) would read a number as a
        // string resource id.
        mHolder.tv_zan.setText(String.valueOf(item.getLikeNum()));
        mHolder.tv_shoucang.setText(String.valueOf(item.getCollectNum()));
        mHolder.tv_talk.setText(String.valueOf(item.getCommentNum()));
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the default
        // avatar.
        if (TextUtils.isEmpty(item.getHeadImg())){
            Glide.with(mContext).load(R.mipmap.my_default_pic).into(mHolder.civ_pic);
        }else {
            Glide.with(mContext).load(item.getHeadImg()).into(mHolder.civ_pic);
        }
        // getLstPraise() must not be null. A size of 0 hides the avatar pile.
        int length = item.getLstPraise().size();
        final LayoutInflater inflater=LayoutInflater.from(mContext);
        if (length>0){
            mHolder.pile_layout.setVisibility(View.VISIBLE);
            // The pile is cleared first because the holder may be recycled from another post.
            // Without this, avatars from earlier posts would pile up.
            mHolder.pile_layout.removeAllViews();
            for(int i=0;i<length;i++){
                // Inflated against the pile for layout params but not attached, and then added
                // explicitly. The layout's root must be a CircleImageView or the cast fails.
                final CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise,
                        mHolder.pile_layout, false);
                // The placeholder shows while each praise avatar loads, and a new options object
                // is built for each avatar.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.my_default_pic);
                Glide.with(mContext).load(item.getLstPraise().get(i).getPraiseHeadImg()).apply(options).into(imageView);
                mHolder.pile_layout.addView(imageView);
            }
        }else {
            mHolder.pile_layout.setVisibility(View.GONE);
        }
        // The label shows only when topic info exists and has a non-empty name. For example, the
        // name "Run" is shown as "#Run#".
        if (item.getTopicInfo()==null||TextUtils.isEmpty(item.getTopicInfo().getTopicName())){
            mHolder.tv_project.setVisibility(View.GONE);
        }else {
            mHolder.tv_project.setVisibility(View.VISIBLE);
            mHolder.tv_project.setText("#"+item.getTopicInfo().getTopicName()+"#");
        }
        // Only a visible label can be tapped. topicId must be a decimal integer string, because
        // Integer.parseInt throws NumberFormatException on anything else.
        mHolder.tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("topicId",Integer.parseInt(item.getTopicInfo().getTopicId()));
                BanNiUtils.SwitchActivity(mContext, ProjectDetilsActivity.class,bundle);
            }
        });
        if (item.getLstTags()==null||item.getLstTags().size()<=0){
            mHolder.recycleview_sign.setVisibility(View.GONE);
        }else {
            mHolder.recycleview_sign.setVisibility(View.VISIBLE);
            // Each bind builds a new horizontal layout manager and a new SignAdapter, so a
            // recycled holder shows only this post's tags.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHolder.recycleview_sign.setLayoutManager(linearLayoutManager);
            // addItemDecoration appends rather than replaces. Checking the count stops a recycled
            // holder from stacking one more decoration on every bind.
            if (mHolder.recycleview_sign.getItemDecorationCount() == 0)
            mHolder.recycleview_sign.addItemDecoration(new PerFerctItemDecoration(2,0));
            final SignAdapter signAdapter = new SignAdapter(mContext);
            mHolder.recycleview_sign.setAdapter(signAdapter);
            signAdapter.cleanDates();
            signAdapter.addAll(item.getLstTags());
            signAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, long id) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("tagId",Integer.parseInt(signAdapter.getItem(position).getTagId()));
                    BanNiUtils.SwitchActivity(mContext,SignAllActivity.class,bundle);
                }
            });
        }
        // A null or empty picture list hides the grid. Otherwise each URL becomes one ImageInfo.
        if (item.getLstPic()==null||item.getLstPic().size()<=0){
            mHolder.nineGrid.setVisibility(View.GONE);
        }else {
            mHolder.nineGrid.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            int size = item.getLstPic().size();
            for (int i = 0; i < size; i++) {
                // For a thumbnail "…/a.jpg?w=200" the big image is "…/a.jpg"; a URL without a "?"
                // is the big image itself.
                ImageInfo info = new ImageInfo();
                // the full-size image is the thumbnail URL without its query string
                info.setBigImageUrl(item.getLstPic().get(i).split("\\?")[0]);
                info.setThumbnailUrl(item.getLstPic().get(i));
                imageInfo.add(info);
            }
            // A new click adapter is built from this post's images on each bind and set on the
            // grid in place of the previous one.
            NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, imageInfo);
            mHolder.nineGrid.setAdapter(nineGridViewClickAdapter);
        }
        // The "已关注" (followed) or "+ 关注" (follow) label is set in both branches so that a recycled
        // holder reflects this post's follow state.
        if (item.isHasFollow()){
            mHolder.tv_guanzhu.setText("已关注");
        }else {
            mHolder.tv_guanzhu.setText("+ 关注");
        }

        // Collect and like each have an on icon and an off icon chosen from the post's flag.
        // Loading into a view through Glide also cancels any load still pending on that recycled
        // view.
        if (item.isHasCollect()){
            Glide.with(mContext).load(R.mipmap.school_sc_on).into(mHolder.iv2);
        }else {
            Glide.with(mContext).load(R.mipmap.school_sc).into(mHolder.iv2);
        }
        if (item.isHasLike()){
            Glide.with(mContext).load(R.mipmap.school_guanzhu_on).into(mHolder.iv1);
        }else {
            Glide.with(mContext).load(R.mipmap.school_gz).into(mHolder.iv1);
        }
        // The product block shows only when product info is present. The price is the lowest price
        // after a ￥ sign, so 39.9 shows as "￥39.9".
        if (item.getProductInfo()!=null){
            mHolder.rl_shop.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getProductInfo().getProductImg()).into(mHolder.iv_shop_pic);
            mHolder.tv_shop_name.setText(item.getProductInfo().getProductName());
            mHolder.tv_shop_price.setText("￥"+item.getProductInfo().getLowestPrice());
        }else {
            mHolder.rl_shop.setVisibility(View.GONE);
        }

        mHolder.civ_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The author's user id is sent under the key "id".
                bundle.putInt("id", item.getUserId());
                BanNiUtils.SwitchActivity(mContext, MyHomeActivity.class, bundle);
            }
        });
        // The like, collect, follow, comment and share listeners follow the same pattern. Each is
        // attached only if its callback is set at bind time, and each reports the position
        // captured at that time.
        if (likeClick != null) {
            mHolder.rl_like.setTag(CommenedAdapter.this);
            mHolder.rl_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeClick.onClick(position);
                }
            });
        }
        if (collectClick != null) {
            mHolder.rl_colleage.setTag(CommenedAdapter.this);
            mHolder.rl_colleage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectClick.onClick(position);
                }
            });
        }
        if (followClick != null) {
            mHolder.tv_guanzhu.setTag(CommenedAdapter.this);
            mHolder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followClick.onClick(position);
                }
            });
        }
        if (talkClick != null) {
            mHolder.rl_talk.setTag(CommenedAdapter.this);
            mHolder.rl_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    talkClick.onClick(position);
                }
            });
        }
        if (shareClick != null) {
            // Share taps come from the card's view with id view.
            mHolder.view.setTag(CommenedAdapter.this);
            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareClick.onClick(position);
                }
            });
        }
    }
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }
    public void setOnItemShareViewClick(OnItemShareClick clickListener) {
        this.shareClick = clickListener;
    }
    public void setOnItemTalkViewClick(OnItemTalkClick clickListener) {
        this.talkClick = clickListener;
    }
    public void setOnItemLikeViewClick(OnItemLikeClick clickListener) {
        this.likeClick = clickListener;
    }
    public void setOnItemCollectViewClick(OnItemCollectClick clickListener) {
        this.collectClick = clickListener;
    }
    public void setOnItemFollowViewClick(OnItemFollwClick clickListener) {
        this.followClick = clickListener;
    }
    /**
     * Looks up every card view once per holder, so binding does not repeat findViewById calls.
     */
    private class MViewHolder extends RecyclerView.ViewHolder{
        FlowLayout pile_layout;
        TextView tv_guanzhu,tv_talk,tv_shoucang,tv_zan,tv_shop_desc,tv_shop_name,tv_shop_price,bt_buy,tv_content,tv_project,
        tv_name,tv_school;
        RelativeLayout rl_like,rl_colleage,rl_talk,rl_shop;
        RecyclerView recycleview_sign;
        CircleImageView civ_pic;
        NineGridView nineGrid;
        ImageView iv_shop_pic,iv1,iv2,iv3;
        View view;
        MViewHolder(View itemView) {
            super(itemView);
            pile_layout = (FlowLayout) itemView.findViewById(R.id.pile_layout);
            tv_guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv2 = (ImageView) itemView.findViewById(R.id.iv2);
            iv3 = (ImageView) itemView.findViewById(R.id.iv3);
            rl_talk = (RelativeLayout) itemView.findViewById(R.id.rl_talk);
            rl_colleage = (RelativeLayout) itemView.findViewById(R.id.rl_colleage);
            rl_like = (RelativeLayout) itemView.findViewById(R.id.rl_like);
            tv_talk = (TextView) itemView.findViewById(R.id.tv_talk);
            tv_shoucang = (TextView) itemView.findViewById(R.id.tv_shoucang);
            tv_zan = (TextView) itemView.findViewById(R.id.tv_zan);
            bt_buy = (TextView) itemView.findViewById(R.id.bt_buy);
            tv_shop_price = (TextView) itemView.findViewById(R.id.tv_shop_price);
            tv_shop_desc = (TextView) itemView.findViewById(R.id.tv_shop_desc);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            nineGrid = (NineGridView) itemView.findViewById(R.id.nineGrid);
            rl_shop = (RelativeLayout) itemView.findViewById(R.id.rl_shop);
            iv_shop_pic = (ImageView) itemView.findViewById(R.id.iv_shop_pic);
            recycleview_sign = (RecyclerView) itemView.findViewById(R.id.recycleview_sign);
            civ_pic = (CircleImageView) itemView.findViewById(R.id.civ_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_school = (TextView) itemView.findViewById(R.id.tv_school);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            view = itemView.findViewById(R.id.view);
        }



    }

    /**
     * Each callback interface receives the adapter position of the card that was tapped.
     */
    public interface OnItemShareClick {
        void onClick(int position);
    }
    public interface OnItemTalkClick {
        void onClick(int position);
    }
    public interface OnItemLikeClick {
        void onClick(int position);
    }
    public interface OnItemCollectClick {
        void onClick(int position);
    }
    public interface OnItemFollwClick {
        void onClick(int position);
    }
}
