/*
 * Shows a checkable list of child display scopes and keeps a running count of how many are
 * checked. The count starts from items whose checked is "1" at construction and is moved by one on
 * each tap in convert's click handler. Each tap passes the count to SelectSeatListener. When a
 * caller changes flags outside this adapter, it must call updateCheckNum, or the count drifts.
 */
package com.elnolin.kds.module.headchef.setting.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope;
import com.elnolin.moduleheadchef.R;

import java.util.List;

public class OrderSecondFloorTypeAdapter extends CommonAdapter<ChefOrderDisplayScope> {
    private SelectSeatListener listener;
    /**
     * Number of items whose checked equals "1"; it stays correct only while every outside flag
     * change is followed by updateCheckNum.
     */
    private int checkNum;

    public OrderSecondFloorTypeAdapter(Context context, List<ChefOrderDisplayScope> datas, SelectSeatListener listener) {
        super(context, R.layout.headchef_item_order_type_second_floor, datas);
        this.listener = listener;
        for (ChefOrderDisplayScope item : datas) {
            if ("1".equals(item.checked)) {
                checkNum++;
            }
        }
    }

    /**
     * Recounts from scratch. For example, if a parent sets all three children to "0" while the
     * count was 2, this brings it back to 0.
     */
    public void updateCheckNum() {
        checkNum = 0;
        for (ChefOrderDisplayScope item : getDatas()) {
            if ("1".equals(item.checked)) {
                checkNum++;
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, ChefOrderDisplayScope data, int position) {
        LinearLayout llOrderType = holder.getView(R.id.ll_order_type);
        holder.setText(R.id.tv_order_type, data.scopeName);
        ImageView imgSelect = holder.getView(R.id.img_select);
        if ("1".equals(data.checked)) {
            imgSelect.setBackgroundResource(R.drawable.ic_select);
        } else {
            imgSelect.setBackgroundResource(R.drawable.ic_unselected);
        }
        llOrderType.setOnClickListener(v -> {
            // Flips between "1" and "0"; any other value, including null, is treated as unchecked
            // and becomes "1".
            data.checked = "1".equals(data.checked) ? "0" : "1";
            if ("1".equals(data.checked)) {
                checkNum++;
            } else {
                checkNum--;
            }
            notifyItemChanged(position);
            // The listener receives the updated total after the row is redrawn, not the tapped
            // item.
            listener.selectNumChange(checkNum);
        });
    }


    public interface SelectSeatListener {
        void selectNumChange(int num);
    }


}
