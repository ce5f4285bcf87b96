/*
 * Base adapter that owns the item list and the row-click wiring. Subclasses only create and bind
 * their own view holders. The list-changing methods below update mItems and send the matching
 * RecyclerView change notice, so the rows stay in step with the data.
 */
package banni.mrsun.com.mjb.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters. It keeps its own copy of the items, so a caller may change or reuse
 * the list it passed in; a tap on a row reports the row's position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        // One listener per holder, set when it is created. The position is read at tap time, so
        // rows that moved after binding report where they are now. NO_POSITION, for example during
        // a removal, is ignored, and itemId is NO_ID unless stable ids are in use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position, holder.getItemId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDefaultViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected Resources getResource() {
        return mContext.getResources();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public int getCount() {
        return mItems.size();
    }

    public void addAll(List<T> items) {
        // Reports only the appended range: with 10 items, adding 5 reports an insert at 10 of
        // count 5. A null list throws before any notice is sent.
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addItem(int position, T item) {
        // Position must lie in 0..size here; removeItem and getItem need 0..size-1, otherwise
        // ArrayList throws.
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void cleanDates() {
        // Clears all rows and redraws everything; clear() makes the same call.
        mItems.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        cleanDates();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long itemId);
    }
}
