/*
 * Shows one row per area with a three-state check icon and a chosen/total seat counter. Tapping
 * the check area flips the whole area through setStatus, which rewrites the area and its seats in
 * place, refreshes the list and calls changeKindsMenu. Tapping the counter closes the keyboard and
 * asks the listener to open that area's seats.
 */
package com.elnolin.kds.module.phone.system.editplan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.module.phone.R;

/**
 * @desc ：手机版-区域列表adapter
 */
public class PhonePortAreaAdapter extends CommonAdapter<KdsAreaSeatVo> {

    private onItemClickListener listener;

    public PhonePortAreaAdapter(Context context, int layoutId,  onItemClickListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsAreaSeatVo data, int position) {


        ImageView cbMenu = holder.getView(R.id.cb_menu);
        TextView tvShowMenuList = holder.getView(R.id.tv_show_menu_list);
        TextView tvNumList = holder.getView(R.id.tv_num_list);
        FrameLayout flCheckContainer = holder.getView(R.id.fl_check_container);

        //已选取的桌位数量
        int chosenCount = data.getChosenCount();
        //区域下的桌位总数
        int count = data.getCount();

        // 3: not selectable, 2: selected, otherwise unselected
        int selectStatus = data.getSelectStatus();
        if (selectStatus == 3) {
            cbMenu.setBackgroundResource(R.drawable.ic_not_select);
            cbMenu.setClickable(false);
        } else if (selectStatus == 2) {
            cbMenu.setBackgroundResource(R.drawable.icon_selected);
        } else {
            cbMenu.setBackgroundResource(R.drawable.ic_unselected);
        }

        // Area id "0" gets a fixed string resource in place of its name and no counter, and its
        // label is made inert.
        if ("0".equals(data.getAreaId())) {
            tvShowMenuList.setClickable(false);
            tvShowMenuList.setEnabled(false);
            tvShowMenuList.setText(R.string.setting_dining_room_without_table);
            tvNumList.setVisibility(View.INVISIBLE);
        } else {
            tvShowMenuList.setText(data.getName());
            tvNumList.setVisibility(View.VISIBLE);
            // For example, 3 chosen of 10 seats shows (3/10).
            tvNumList.setText(String.format("(%d/%d)", chosenCount, count));
        }

        flCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(data, data.getSelectStatus() != 2);
            }
        });

        tvNumList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeKeybord();
                listener.selectArea(data);
            }
        });
    }

    /**
     * Sets the area to 2 or 1, leaving status 3 alone, then copies that value to every seat not
     * already at 3 and recounts chosenCount. Example: with five seats, one of them at 3, select
     * true gives area 2, four seats set to 2 and chosenCount 4. Select false gives area 1, the
     * same four seats at 1 and chosenCount 0.
     */
    private void setStatus(KdsAreaSeatVo vo, boolean select) {
        int selectStatus = vo.getSelectStatus();
        if (selectStatus != 3) {
            selectStatus = select ? 2 : 1;
        }
        vo.setSelectStatus(selectStatus);

        int chosenCount = 0;
        for (KdsSeatVo seatVo : vo.getSeatList()) {
            if (seatVo.getSelectStatus() != 3) {
                if (select) {
                    chosenCount++;
                }
                seatVo.setSelectStatus(selectStatus);
            }
        }

        vo.setChosenCount(chosenCount);
        // Data is fully updated before changeKindsMenu fires, so the listener can read the new
        // statuses and counts.
        notifyDataSetChanged();

        listener.changeKindsMenu();
    }

    public interface onItemClickListener {
        void changeKindsMenu();

        void selectArea(KdsAreaSeatVo kindMenuDo);

        void closeKeybord();
    }
}
