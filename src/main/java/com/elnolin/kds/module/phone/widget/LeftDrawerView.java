/*
 * Vertical LinearLayout that inflates a drawer layout and lists DrawerVo rows in a RecyclerView
 * through a DrawerAdapter. The shorter constructors chain to the three-argument one. That
 * constructor inflates the layout and builds the list before it wires clicks, because initAction
 * needs the adapter that initView creates. Callers fill the list with setDrawerVos and receive
 * taps through setItemClickListener, which can be set before or after the data arrives.
 */
package com.elnolin.kds.module.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter;
import com.elnolin.kds.lib.entity.phone.DrawerVo;
import com.elnolin.kds.module.phone.R;
import com.elnolin.kds.module.phone.main.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：左侧侧边栏
 */
public class LeftDrawerView extends LinearLayout {

    Context mContext;
    View mView;
    RecyclerView rvList;
    DrawerAdapter mDrawerAdapter;

    DrawerItemClickListener mItemClickListener;

    public LeftDrawerView(Context context) {
        this(context, null);
    }

    public LeftDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot true the inflated layout is added under this view, and the returned
        // root, this view, is kept as mView.
        mView = LayoutInflater.from(context).inflate(R.layout.phone_left_drawer_view, this, true);

        initView();
        initAction();
    }

    private void initView() {
        rvList = (RecyclerView) mView.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDrawerAdapter = new DrawerAdapter(mContext, new ArrayList<>());
        rvList.setAdapter(mDrawerAdapter);
    }

    private void initAction() {
        mDrawerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored until a listener is registered. The row is looked up by the
                // clicked position in the adapter's live list.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, mDrawerAdapter.getDatas().get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Replaces the contents of the adapter's existing list rather than swapping in a new list,
     * then redraws every row. Null leaves the current rows unchanged, while an empty list clears
     * them.
     */
    public void setDrawerVos(List<DrawerVo> drawerVos) {
        if (drawerVos == null) {
            return;
        }
        mDrawerAdapter.getDatas().clear();
        mDrawerAdapter.getDatas().addAll(drawerVos);
        mDrawerAdapter.notifyDataSetChanged();
    }

    public void setItemClickListener(DrawerItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
