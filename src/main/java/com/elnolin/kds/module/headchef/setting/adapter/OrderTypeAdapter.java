/*
 * Shows the top-level display scopes, each with a tick image and a nested list of its children
 * driven by an OrderSecondFloorTypeAdapter. Tapping a parent flips its flag and copies it onto
 * every child. It then recounts and refreshes the child adapter and reports the whole list through
 * SelectSeatListener. Toggling a child works the other way: the child adapter's count reaches
 * checkAllChildrenStatus, which marks the parent checked while at least one child is checked.
 */
package com.elnolin.kds.module.headchef.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.moduleheadchef.R;

import java.util.List;

public class OrderTypeAdapter extends CommonAdapter<ChefOrderDisplayScope> {
    private SelectSeatListener listener;

    public OrderTypeAdapter(Context context, List<ChefOrderDisplayScope> datas, SelectSeatListener listener) {
        super(context, R.layout.headchef_item_order_type, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ChefOrderDisplayScope data, int position) {
        LinearLayout llOrderType = holder.getView(R.id.ll_order_type);
        RecyclerView rvSecondFloor = holder.getView(R.id.rv_child_data);
        holder.setText(R.id.tv_order_type, data.scopeName);
        ImageView imgSelect = holder.getView(R.id.img_select);
        if ("1".equals(data.checked)) {
            imgSelect.setBackgroundResource(R.drawable.ic_select);
        } else {
            imgSelect.setBackgroundResource(R.drawable.ic_unselected);
        }
        // The nested list is hidden when there are no children, but a child adapter is still
        // created and attached below.
        if (EmptyUtils.isEmpty(data.childScopeList)) {
            rvSecondFloor.setVisibility(View.GONE);
        } else {
            rvSecondFloor.setVisibility(View.VISIBLE);
        }
        // A new layout manager and child adapter are built on every bind, so the child count is
        // recomputed from the current flags each time the row is redrawn.
        rvSecondFloor.setLayoutManager(new LinearLayoutManager(mContext));
        OrderSecondFloorTypeAdapter orderSecondFloorTypeAdapter = new OrderSecondFloorTypeAdapter(mContext, data.childScopeList, new OrderSecondFloorTypeAdapter.SelectSeatListener() {
            @Override
            public void selectNumChange(int num) {
                checkAllChildrenStatus(data, position, num, data.childScopeList);
            }
        });
        rvSecondFloor.setAdapter(orderSecondFloorTypeAdapter);
        llOrderType.setOnClickListener(v -> {
            data.checked = "1".equals(data.checked) ? "0" : "1";
            if (!EmptyUtils.isEmpty(data.childScopeList)) {
                for (ChefOrderDisplayScope childData : data.childScopeList) {
                    childData.checked = data.checked;
                }
                // The children's flags were written directly, so the child adapter's running count
                // must be recounted before the next child tap adjusts it.
                orderSecondFloorTypeAdapter.updateCheckNum();
                orderSecondFloorTypeAdapter.notifyDataSetChanged();
            }
            notifyItemChanged(position);
            listener.select(getDatas());
        });
    }

    private void checkAllChildrenStatus(ChefOrderDisplayScope data, int position, int num, List<ChefOrderDisplayScope> childScopeList) {
        // For example, with two of three children checked, unchecking one gives num 1 and the
        // parent stays "1"; unchecking the last gives 0 and the parent becomes "0".
        if (num > 0) {
            data.checked = "1";
        } else {
            data.checked = "0";
        }
        notifyItemChanged(position);
    }


    public interface SelectSeatListener {
        void select(List<ChefOrderDisplayScope> list);
    }
}
