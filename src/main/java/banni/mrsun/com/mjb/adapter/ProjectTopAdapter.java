/*
 * Fills item_project_top rows from ProjectTopInfo.DataBean entries, showing each tag's name and,
 * through Glide, its image. onCreateDefaultViewHolder inflates the row with the inherited
 * mInflater. onBindDefaultViewHolder casts the holder back to MViewHolder and fills it.
 * setClickPosition stores an index in clickPosition and redraws every row, though this binding
 * never reads that index.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.ProjectTopInfo;

import com.bumptech.glide.Glide;

public class ProjectTopAdapter extends BaseRecyclerAdapter<ProjectTopInfo.DataBean>
{

    public ProjectTopAdapter(Context context)
    {
        super(context);
    }

    /**
     * Selected row index, starting at the first row; because the field is public, a caller can
     * also change it without causing a redraw.
     */
    public int clickPosition = 0;



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching it to the RecyclerView.
        return new MViewHolder(mInflater.inflate(R.layout.item_project_top, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ProjectTopInfo.DataBean item, int position)
    {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_name.setText(item.getTagname());
        // A Glide load only starts for a non-empty URL; a null or empty one clears the picture a
        // recycled row may still show.
        if(!TextUtils.isEmpty(item.getTagImg()))
        {
            Glide.with(mContext).load(item.getTagImg()).into(mHolder.iv_bg);
        }
        else
        {
            Glide.with(mContext).clear(mHolder.iv_bg);
        }
    }

    public void setClickPosition(int position)
    {
        this.clickPosition = position;
        notifyDataSetChanged();
    }

    private class MViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_bg;
        TextView tv_name;
        TextView tv_count;
        MViewHolder(View itemView)
        {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);

        }
    }
}
