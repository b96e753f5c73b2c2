/*
 * Binds KdsMenuVo items to check-box rows. The icon depends on both the item's select status and
 * the current type of the owning SettingEditStallFragment. Only in WORK_TYPE_SWIPE mode is status
 * 3 drawn as not selectable with its row disabled; in any other mode it looks unselected. Taps go
 * to SelectGoodsListener, which must change the status and refresh the list.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;

public class KindMenuDetailAdapter extends CommonAdapter<KdsMenuVo> {
    private SelectGoodsListener listener;
    private SettingEditStallFragment fragment;

    public KindMenuDetailAdapter(final Context context, int layoutId, SelectGoodsListener listener, SettingEditStallFragment fragment) {
        super(context, layoutId);
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsMenuVo data, int position) {
        FrameLayout flCheckShow = holder.getView(R.id.fl_check_menu_container);
        holder.setText(R.id.tv_menu_name, data.getName());
        ImageView cbShow = holder.getView(R.id.cb_goods_detail);
        int selectStatus = data.getSelectStatus();
        // Rows are recycled, so both views are enabled again first. Otherwise a row once bound to
        // a status-3 item in swipe mode would stay disabled when reused for another item.
        cbShow.setEnabled(true);
        flCheckShow.setEnabled(true);
        // The mode is read from the fragment at bind time, so a change of the fragment's type
        // shows only after the list is bound again.
        if (fragment.getCurrentType() == ConfigConstant.WORK_TYPE_SWIPE) {
            // 3: not selectable, 2: selected, otherwise unselected
            if (selectStatus == 3) {
                cbShow.setEnabled(false);
                flCheckShow.setEnabled(false);
                cbShow.setBackgroundResource(R.drawable.ic_not_select);
            } else {
                if (selectStatus == 2) {
                    cbShow.setBackgroundResource(R.drawable.ic_select);
                } else {
                    cbShow.setBackgroundResource(R.drawable.ic_unselected);
                }
            }
        } else {
            // outside type 2 a not selectable item is shown as unselected
            if (selectStatus == 3) {
                selectStatus = 1;
            }
            if (selectStatus == 2) {
                cbShow.setBackgroundResource(R.drawable.ic_select);
            } else {
                cbShow.setBackgroundResource(R.drawable.ic_unselected);
            }
        }

        flCheckShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This asks for selection for any status but 2. Outside swipe mode, a status-3
                // item therefore counts as unselected and asks to be selected.
                listener.select(data, data.getSelectStatus() != 2);
            }
        });
    }

    public interface SelectGoodsListener {
        void select(KdsMenuVo detail, boolean isChecked);
    }
}
