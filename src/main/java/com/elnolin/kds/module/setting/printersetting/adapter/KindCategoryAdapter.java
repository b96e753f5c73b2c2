/*
 * Binds one row per menu category, with a check icon, the category name and a "(chosen/total)"
 * dish count. Tapping the check area switches every dish in the category between printing and not
 * printing. The adapter edits the KdsKindMenuDo and its dishes in place and keeps the chosen count
 * in step with the flags. Tapping the count leaves the data unchanged and passes the category and
 * its position to the listener.
 */
package com.elnolin.kds.module.setting.printersetting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.setting.R;

import java.util.List;

public class KindCategoryAdapter extends CommonAdapter<KdsKindMenuDo> {

    private OnItemClickListener listener;

    public KindCategoryAdapter(Context context, int layoutId, List<KdsKindMenuDo> datas, OnItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsKindMenuDo kdsKindMenuVo, final int position) {
        ImageView checkView = holder.getView(R.id.cb_menu);
        TextView tvName = holder.getView(R.id.tv_show_menu_list);
        TextView tvNum = holder.getView(R.id.tv_num_list);
        FrameLayout checkContainer = holder.getView(R.id.fl_check_container);
        int choseCount = kdsKindMenuVo.getChosenCount();
        int allCount = kdsKindMenuVo.getCount();
        // status is 1 when no dish is chosen and 2 when at least one is, so a partly chosen
        // category such as 2/5 still shows the selected icon.
        int status = 1;
        if (choseCount>0){
            status=2;//当前有被选中产品
        }
        if (status == 2) {
            //选中
            checkView.setBackgroundResource(R.drawable.ic_select);
        } else {
            //不选中
            checkView.setBackgroundResource(R.drawable.ic_unselected);
        }

        tvName.setText(kdsKindMenuVo.getName());

        // The count is shown on every row, including 0/n rows.
        tvNum.setVisibility(View.VISIBLE);

        //显示已选菜品数量
        tvNum.setText(String.format("(%d/%d)", choseCount, allCount));
        checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen count is read at click time, not from the value captured at bind. Any
                // chosen dish (2/5) makes the tap clear all, and zero (0/5) makes it select all.
                setStatus(kdsKindMenuVo, kdsKindMenuVo.getChosenCount() > 0, position);
            }
        });
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hands the category to the listener. The adapter changes no state here.
                listener.selectKind(kdsKindMenuVo, position);
            }
        });
    }

    /**
     * 修改 KindMenu选择状态
     */
    private void setStatus(KdsKindMenuDo kdsKindMenuVo, boolean isSelect, int position) {
        // An empty menu list leaves nothing to flip, and the count ends at 0 either way.
        List<KdsMenuVo> foods = kdsKindMenuVo.getMenuList();
        // isSelect is true when the category already has chosen dishes, so true clears every dish
        // and false marks every dish. For example, 2/5 becomes 0/5 and 0/5 becomes 5/5.
        if (isSelect) {
            for (KdsMenuVo food : foods) {
                food.setPrint(false);
            }
            kdsKindMenuVo.setChosenCount(0);
        } else {
            for (KdsMenuVo food : foods) {
                food.setPrint(true);
            }
            // Setting the count to the list size keeps it equal to the number of flagged dishes
            // without recounting.
            kdsKindMenuVo.setChosenCount(foods.size());
        }
        // Rebinding the row redraws the icon and the count from the updated object.
        notifyItemChanged(position);
    }


    public interface OnItemClickListener {
        void selectKind(KdsKindMenuDo kdsKind, int position);
    }
}
