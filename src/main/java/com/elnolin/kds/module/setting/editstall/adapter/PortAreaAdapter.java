/*
 * Lists KdsAreaSeatVo areas, each with a selection icon and a chosen/total seat counter. Tapping
 * the check container does the following in place: it sets the area and its selectable seats to
 * one status, recounts the chosen seats, redraws the list and reports the area through
 * changeKindsMenu. Tapping the counter closes the keyboard and passes the area to selectArea. An
 * area whose id is "0" gets a fixed label and no counter.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsAreaSeatVo;
import com.elnolin.kds.lib.entity.common.KdsSeatVo;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class PortAreaAdapter extends CommonAdapter<KdsAreaSeatVo> {

    private onItemClickListener listener;

    public PortAreaAdapter(final Context context, int layoutId, onItemClickListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsAreaSeatVo data, int position) {

        ImageView cbMenu = holder.getView(R.id.cb_menu);
        TextView menuName = holder.getView(R.id.tv_show_menu_list);
        TextView menuNum = holder.getView(R.id.tv_num_list);
        FrameLayout flCheckContainer = holder.getView(R.id.fl_check_container);

        // These counts are read from the entity as stored, so they only change after setStatus or
        // the listener writes new values.
        int chosenCount = data.getChosenCount();
        int count = data.getCount();
        int selectStatus = data.getSelectStatus();

        // 3: not selectable, 2: selected, otherwise unselected
        if (selectStatus == 3) {
            cbMenu.setBackgroundResource(R.drawable.ic_not_select);
            cbMenu.setClickable(false);
        } else {
            if (selectStatus == 2) {
                cbMenu.setBackgroundResource(R.drawable.ic_select);
            } else {
                cbMenu.setBackgroundResource(R.drawable.ic_unselected);
            }
        }

        // The area id is compared as a string, so a null id falls through to the normal branch.
        // The "0" row shows a fixed resource label and hides its counter while keeping the
        // counter's space.
        if("0".equals(data.getAreaId())){
            menuName.setClickable(false);
            menuName.setEnabled(false);
            menuName.setText(R.string.setting_dining_room_without_table);
            menuNum.setVisibility(View.INVISIBLE);
        }else{
            menuName.setText(data.getName());
            menuNum.setVisibility(View.VISIBLE);
            // For example, 3 chosen of 10 seats shows "(3/10)".
            menuNum.setText(String.format("(%d/%d)",chosenCount,count));
        }

        flCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(data, data.getSelectStatus() != 2);
            }
        });
        menuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.closeKeybord();
                listener.selectArea(data);
            }
        });
    }

    /**
     * Status 3 is left unchanged on the area and on its seats. Otherwise the area gets 2 or 1 from
     * isCheck, and every other seat is given that value. Example: four seats, one of them at 3,
     * with isCheck true gives three seats at 2 and chosenCount 3. With isCheck false those seats
     * become 1 and chosenCount becomes 0.
     */
    private void setStatus(KdsAreaSeatVo vo, boolean isCheck) {
        int selectStatus = vo.getSelectStatus();
        if (selectStatus != 3) {
            selectStatus = isCheck ? 2 : 1;
        }
        vo.setSelectStatus(selectStatus);
        int count = 0;
        List<KdsSeatVo> seatList = vo.getSeatList();
        for (KdsSeatVo entity : seatList) {
            if (entity.getSelectStatus() != 3) {
                if (isCheck) {
                    count++;
                }
                entity.setSelectStatus(selectStatus);
            }
        }
        vo.setSeatList(seatList);
        vo.setChosenCount(count);
        // The list is redrawn before the listener is told, so the listener sees the updated counts
        // and statuses.
        notifyDataSetChanged();
        listener.changeKindsMenu(vo);
    }

    public interface onItemClickListener {

        void selectArea(KdsAreaSeatVo vo);

        void closeKeybord();

        void changeKindsMenu(KdsAreaSeatVo area);
    }
}
