/*
 * Keeps the entries in mItems alongside the child views and tracks the selected one in mCurrent.
 * Each entry's click listener captures the index it had when it was added, so positions follow the
 * order of addItem calls.
 */
package com.elnolin.kds.lib.widget.leftbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical menu of KdsLandLeftBarItemView entries. Tapping an enabled entry selects it and tells
 * the listener its position (the order of addItem calls).
 */
public class KdsLandLeftBarView extends LinearLayout {

    private final List<KdsLandLeftBarItemView> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    private int mCurrent = -1;

    public KdsLandLeftBarView(Context context) {
        this(context, null);
    }

    public KdsLandLeftBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(final KdsLandLeftBarItemView item) {
        final int position = mItems.size();
        mItems.add(item);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Lets setCurrent be called before the entries exist: an entry added at the stored
        // position starts out selected.
        item.setSelected(position == mCurrent);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so the listener sees the
                // tapped entry already marked.
                setCurrent(position);
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    public KdsLandLeftBarItemView getItem(int position) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return mItems.get(position);
    }

    /**
     * Marks the entry as selected; -1 clears the selection.
     */
    public void setCurrent(int position) {
        mCurrent = position;
        // Any position outside the list, not only -1, leaves every entry unselected.
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setSelected(i == position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
