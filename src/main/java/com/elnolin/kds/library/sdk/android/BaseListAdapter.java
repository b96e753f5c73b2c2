package com.elnolin.kds.library.sdk.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list, with one selected position (-1: none). Only setSelectedItem
 * redraws; the other data changes leave notifyDataSetChanged to the caller.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    private final Context context;
    private final List<T> data;
    private int selectedPosition = -1;

    protected BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    public void clear() {
        data.clear();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
