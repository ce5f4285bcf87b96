/*
 * Lists projects with cover image, tag name, school, city, join count and remark, plus a join
 * button. Rows not yet joined show the join label and report taps to OnItemCloseClick as the row
 * position. Joined rows show the joined label and take no taps. The adapter never changes the
 * joined state itself, so the caller must update the data and refresh before a row changes.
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
import banni.mrsun.com.mjb.model.ProjectListInfo;

import com.bumptech.glide.Glide;

public class ProjectListAdapter extends BaseRecyclerAdapter<ProjectListInfo.DataBean> {
    public int clickPosition = 0;
    /**
     * Checked when the button is tapped, not when the row is bound, so it may be set after the
     * list is shown.
     */
    private OnItemCloseClick closeClick;
    public ProjectListAdapter( Context context ) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_project_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder( final RecyclerView.ViewHolder holder, final ProjectListInfo.DataBean info, final int position ) {
        final MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_title.setText(info.getTagname());
        mHolder.tv_school.setText(info.getSchoolname());
        mHolder.tv_city.setText(info.getCityname());
        // The join count is shown in String.valueOf form; for example, 12 shows "12".
        mHolder.tv_count.setText(String.valueOf(info.getJoincount()));
        mHolder.tv_content.setText(info.getRemark());
        Glide.with(mContext).load(info.getCoverImg()).into(mHolder.iv_pic);
        // False means not joined. The label and the listener depend only on this flag at bind
        // time.
        if(!info.isIsjoin()){
            mHolder.tv_add.setText("加入");
            mHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if(closeClick!=null){
                        closeClick.onClick(position);
                    }
                }
            });
        }else {
            mHolder.tv_add.setText("已加入");
            // a recycled holder may still carry the listener of a not-joined item
            mHolder.tv_add.setOnClickListener(null);
        }
    }
    public void setClickPosition( int clickPosition ) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }
    /**
     * Fired by the join button of a row not yet joined, with the position captured at bind time.
     */
    public interface OnItemCloseClick {
        void onClick(int position);
    }

    public void setOnItemCloseViewClick( OnItemCloseClick closeClick ) {
        this.closeClick = closeClick;
    }
    private class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title,tv_count,tv_content,tv_city,tv_school,tv_add;
         MViewHolder( View itemView ) {
            super(itemView);
            iv_pic=itemView.findViewById(R.id.iv_pic);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_count=itemView.findViewById(R.id.tv_count);
            tv_content=itemView.findViewById(R.id.tv_content);
            tv_city=itemView.findViewById(R.id.tv_city);
            tv_school=itemView.findViewById(R.id.tv_school);
            tv_add=itemView.findViewById(R.id.tv_add);
        }
    }
}
