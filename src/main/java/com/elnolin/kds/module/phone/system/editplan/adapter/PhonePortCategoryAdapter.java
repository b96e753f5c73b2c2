/*
 * Shows one row per goods category with a three-state check icon and a chosen/total goods counter.
 * Tapping the check area selects or clears the whole category through setStatus and then closes
 * the keyboard. Tapping the counter closes the keyboard and asks the listener to open the
 * category's goods. Unlike the area list, setStatus here fires no change callback, so the listener
 * gets no notice of a bulk change.
 */
package com.elnolin.kds.module.phone.system.editplan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.phone.R;

import java.util.List;

/**
 * @desc ：手机版-商品种类列表menuCategoryAdapter
 */
public class PhonePortCategoryAdapter extends CommonAdapter<KdsKindMenuDo> {

    private onItemClickListener listener;

    public PhonePortCategoryAdapter(Context context, int layoutId, List<KdsKindMenuDo> list, onItemClickListener listener) {
        super(context, layoutId, list);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsKindMenuDo kdsKindMenuVo, int position) {


        ImageView cbMenu = holder.getView(R.id.cb_menu);
        TextView tvShowMenuList = holder.getView(R.id.tv_show_menu_list);
        TextView tvNumList = holder.getView(R.id.tv_num_list);
        FrameLayout flCheckContainer = holder.getView(R.id.fl_check_container);

        //已选取的商品数量
        int chosenCount = kdsKindMenuVo.getChosenCount();
        //商品种类下的商品总数
        int count = kdsKindMenuVo.getCount();

        // 3: not selectable, 2: selected, otherwise unselected
        int selectStatus = kdsKindMenuVo.getSelectStatus();
        if (selectStatus == 3) {
            cbMenu.setBackgroundResource(R.drawable.ic_not_select);
            cbMenu.setClickable(false);
        } else if (selectStatus == 2) {
            cbMenu.setBackgroundResource(R.drawable.icon_selected);
        } else {
            cbMenu.setBackgroundResource(R.drawable.ic_unselected);
        }
        // Category id "0" shows the phone_customer_goods string instead of a name, hides the
        // counter and disables its label.
        if ("0".equals(kdsKindMenuVo.getKindMenuId())) {
            tvShowMenuList.setClickable(false);
            tvShowMenuList.setEnabled(false);
            tvShowMenuList.setText(R.string.phone_customer_goods);
            tvNumList.setVisibility(View.INVISIBLE);
        } else {
            tvShowMenuList.setText(kdsKindMenuVo.getName());
            tvNumList.setVisibility(View.VISIBLE);
            // With 2 of 7 goods chosen, the counter reads (2/7).
            tvNumList.setText(String.format("(%d/%d)", chosenCount, count));
        }

        flCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing status != 2 makes a selected category clear itself and any other
                // category select all its goods.
                setStatus(kdsKindMenuVo, kdsKindMenuVo.getSelectStatus() != 2);
                listener.closeKeybord();
            }
        });

        tvNumList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeKeybord();
                listener.selectKind(kdsKindMenuVo);
            }
        });
    }

    /**
     * Moves the category to 2 or 1 unless it is 3, and pushes that status onto each goods item not
     * at 3. chosenCount becomes the number of such items when selecting, or 0 when clearing.
     * Example: with eight items, two of them at 3, select true gives six items at 2 and
     * chosenCount 6.
     */
    private void setStatus(KdsKindMenuDo kkmd, boolean select) {
        int selectStatus = kkmd.getSelectStatus();
        if (selectStatus != 3) {
            selectStatus = select ? 2 : 1;
        }
        kkmd.setSelectStatus(selectStatus);

        int chosenCount = 0;
        for (KdsMenuVo kmd : kkmd.getMenuList()) {
            if (kmd.getSelectStatus() != 3) {
                if (select) {
                    chosenCount++;
                }
                kmd.setSelectStatus(selectStatus);
            }
        }

        kkmd.setChosenCount(chosenCount);
        notifyDataSetChanged();
    }


    public interface onItemClickListener {

        void selectKind(KdsKindMenuDo kindMenuDo);

        void closeKeybord();
    }
}
