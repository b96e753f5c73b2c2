/*
 * Adapts a list of items to RecyclerView rows through ordered delegates. getItemViewType maps each
 * item to the index of its delegate, and onCreateViewHolder turns that index into the delegate's
 * layout, inflates it and attaches the click listeners. onBindViewHolder uses the type stored in
 * the holder to pick the same delegate and bind the row. Delegates must be added before the first
 * layout, because their order fixes the view types.
 */
package com.solvavex.frame.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegate;
import com.solvavex.frame.lib.base.adapter.base.ItemViewDelegateManager;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows come from item view delegates: each item takes the first
 * delegate, in the order added, whose isForViewType accepts it, and that delegate's layout and
 * convert. With a layout id, one delegate with that layout takes every item and binds it with
 * convert; without one, the subclass adds its own delegates.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference; getItemCount treats null as no rows.
     */
    protected List<T> mDatas;
    protected MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    protected final ItemViewDelegateManager<T> mItemViewDelegateManager = new ItemViewDelegateManager<>();

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        this(context, datas);
        // This delegate accepts every item, so any delegate added after it is never chosen.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Called for each row by the delegate that the layout-id constructor adds.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mItemViewDelegateManager.get(viewType).getItemViewLayoutId();
        // Passing parent with attachToRoot false gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        onViewHolderCreated(holder, itemView);
        setListener(holder);
        return holder;
    }

    /**
     * Called once for each new row holder, before it is bound.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the type the holder was created with rather than recomputing it from the item.
        mItemViewDelegateManager.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    /** Binds t with the delegate of the holder's view type, at the holder's adapter position. */
    public void convert(ViewHolder holder, T t) {
        // getAdapterPosition can be RecyclerView.NO_POSITION when the holder is no longer tied to
        // a row.
        mItemViewDelegateManager.get(holder.getItemViewType()).convert(holder, t, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // With a null list RecyclerView asks for no rows, so the mDatas.get calls elsewhere are
        // not reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows the given list, the list itself and not a copy, and redraws all rows.
     */
    public void reLoadData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public CommonAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mItemViewDelegateManager.add(delegate);
        return this;
    }

    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Whether a row's click is dropped when it comes within 300 ms of that row's previous click.
     */
    protected boolean isSingleClick() {
        return true;
    }

    /**
     * The position passed to the listener is the row's position in the RecyclerView's adapter.
     */
    private void setListener(final ViewHolder holder) {
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after rows exist still applies to
                // them. The position is also read then, so it stays correct after rows move.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        };
        holder.getConvertView().setOnClickListener(!isSingleClick() ? click : new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                click.onClick(v);
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is reported as unhandled, so it is not
                // consumed.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
    }
}
