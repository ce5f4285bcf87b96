/*
 * Binds project tags as a single-select strip of titles. The row whose position equals
 * clickPosition shows its indicator view and an 18sp title, and every other row hides the
 * indicator and uses 14sp. setClickPosition moves the selection and rebinds all rows, which clears
 * the highlight on the previously selected row.
 */
package banni.mrsun.com.mjb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banni.mrsun.com.mjb.R;
import banni.mrsun.com.mjb.base.BaseRecyclerAdapter;
import banni.mrsun.com.mjb.model.ProjectTopInfo;

public class AllProjectTopAdapter extends BaseRecyclerAdapter<ProjectTopInfo.DataBean> {

    /**
     * The selected index starts at 0, so the first tag is highlighted before any tap.
     */
    public int clickPosition = 0;

    public AllProjectTopAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.item_all_project_top,parent,false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ProjectTopInfo.DataBean item, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.tv_title.setText(item.getTagname());
        // Both branches reset the size and the indicator because holders are recycled. For
        // example, with clickPosition 2, row 2 gets 18sp and the indicator, while rows 0, 1 and 3
        // get 14sp and no indicator.
        if (clickPosition == position) {
            mHolder.view.setVisibility(View.VISIBLE);
            mHolder.tv_title.setTextSize(18);
        } else {
            mHolder.view.setVisibility(View.GONE);
            mHolder.tv_title.setTextSize(14);
        }
    }
    /**
     * The full rebind is what returns the old selected row to 14sp with no indicator.
     */
    public void setClickPosition(int position){
        this.clickPosition = position;
        notifyDataSetChanged();
    }
    private class MViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        View view;
        MViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            view = itemView.findViewById(R.id.view);
        }
    }
}
