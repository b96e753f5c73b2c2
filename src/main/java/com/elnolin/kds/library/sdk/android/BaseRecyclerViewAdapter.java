/*
 * Base RecyclerView adapter that owns a mutable item list, a context, a selected position and a
 * lazily created waiting dialog, plus a composite of Rx subscriptions released by onDestroy. The
 * add and clear methods change the list without notifying. addData, clearData and reloadData wrap
 * them and call notifyDataSetChanged, while remove notifies a single item removal.
 */
package com.elnolin.kds.library.sdk.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elnolin.kds.library.sdk.android.dialog.FWaitingProgressDialog;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements EnableWaitingDialog {

    /**
     * Never null after construction. The list constructor keeps the caller's list object itself,
     * so outside changes to that list show up here.
     */
    private List<T> dataSource;
    private Context context;

    private CompositeSubscription mCompositeSubscription;

    protected FWaitingProgressDialog fWaitingProgressDialog;

    /**
     * -1 means no item is selected. Only selectedItem triggers a redraw when it changes.
     */
    private int selectedPosition = -1;

    /**
     * Starts with a one-item list holding data, even when data is null.
     */
    protected BaseRecyclerViewAdapter(T data, Context context) {
        dataSource = new ArrayList<>();
        dataSource.add(data);
        this.context = context;
    }

    protected BaseRecyclerViewAdapter(List<T> data, Context context) {
        // Lists that EmptyUtils reports as empty are replaced by a fresh ArrayList; any other list
        // is stored as is.
        dataSource = EmptyUtils.isEmpty(data) ? new ArrayList<T>() : data;
        this.context = context;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored. For example, with 3 items, remove(3) and remove(-1)
        // do nothing.
        if (position < dataSource.size() && position >= 0) {
            dataSource.remove(position);
            notifyItemRemoved(position);
        }
    }

    public List<T> getData() {
        return dataSource;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    @Override
    public void showProgressDialog() {
        if (fWaitingProgressDialog == null) {
            synchronized (BaseRecyclerViewAdapter.class) {
                fWaitingProgressDialog = new FWaitingProgressDialog(context);
            }
        }
        fWaitingProgressDialog.show();
    }

    @Override
    public void hidProgressDialog() {
        if (fWaitingProgressDialog != null && fWaitingProgressDialog.isShowing()) {
            fWaitingProgressDialog.dismiss();
        }
    }

    public void addSubscription(Subscription s) {
        // The composite is created on first use. After onDestroy unsubscribes it,
        // CompositeSubscription unsubscribes any later addition at once.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    public void onDestroy() {
        if (this.mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }

    }

    public void clear() {
        if (EmptyUtils.isNotEmpty(android.R.attr.data)) {
            dataSource.clear();
        }
    }

    public void add(List<T> objs) {
        // A null list here, or a null item in add(T), is skipped silently.
        if (objs != null) {
            dataSource.addAll(objs);
        }
    }

    public void add(T obj) {
        if (obj != null) {
            dataSource.add(obj);
        }
    }

    public void addData(List<T> objs) {
        add(objs);
        notifyDataSetChanged();
    }

    public void addData(T obj) {
        add(obj);
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void reloadData(List<T> objs) {
        // Clearing and then adding keeps the same list object and issues a single
        // notifyDataSetChanged.
        clear();
        add(objs);
        notifyDataSetChanged();

    }

    public void reloadData(T obj) {
        clear();
        add(obj);
        notifyDataSetChanged();
    }

    /**
     * Stores the position without a range check and redraws every item. Subclasses read it through
     * getSelectedPosition when binding.
     */
    public void selectedItem(int postion) {
        setSelectedPosition(postion);
        notifyDataSetChanged();
    }

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    protected void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
