/*
 * Lists KdsKindMenuDo kinds, each with a selection icon and a chosen/total menu counter, drawn and
 * toggled according to the current type of SettingEditStallFragment. A tap on the check container
 * rewrites, in place, the status of the kind and of each menu item it covers, then recounts,
 * redraws and closes the keyboard. A tap on the counter closes the keyboard and passes the kind to
 * selectKind. Unlike the area list, no listener is told when a whole kind is toggled.
 */
package com.elnolin.kds.module.setting.editstall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.KdsKindMenuDo;
import com.elnolin.kds.lib.entity.common.KdsMenuVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.editstall.view.SettingEditStallFragment;

import java.util.List;

public class PortCategoryAdapter extends CommonAdapter<KdsKindMenuDo> {

    private onItemClickListener listener;
    private SettingEditStallFragment fragment;

    public PortCategoryAdapter(final Context context, int layoutId, List<KdsKindMenuDo> kindMenuVoList, onItemClickListener listener, SettingEditStallFragment fragment) {
        super(context, layoutId, kindMenuVoList);
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, final KdsKindMenuDo kdsKindMenuVo, int position) {

        ImageView cbMenu = holder.getView(R.id.cb_menu);
        TextView menuName = holder.getView(R.id.tv_show_menu_list);
        TextView menuNum = holder.getView(R.id.tv_num_list);
        FrameLayout flCheckContainer = holder.getView(R.id.fl_check_container);

        int chosenCount = kdsKindMenuVo.getChosenCount();
        int count = kdsKindMenuVo.getCount();
        int selectStatus = kdsKindMenuVo.getSelectStatus();
        // Views are enabled again first because rows are recycled, and the swipe branch may have
        // disabled them for an earlier item.
        cbMenu.setEnabled(true);
        flCheckContainer.setEnabled(true);
        if (fragment.getCurrentType() == ConfigConstant.WORK_TYPE_SWIPE) {
            // 3: not selectable, 2: selected, otherwise unselected
            if (selectStatus == 3) {
                cbMenu.setBackgroundResource(R.drawable.ic_not_select);
                cbMenu.setEnabled(false);
                flCheckContainer.setEnabled(false);
            } else {
                if (selectStatus == 2) {
                    cbMenu.setBackgroundResource(R.drawable.ic_select);
                } else {
                    cbMenu.setBackgroundResource(R.drawable.ic_unselected);
                }
            }
        } else {
            // outside type 2 a not selectable kind is shown as unselected
            if (selectStatus == 3) {
                selectStatus = 1;
            }
            if (selectStatus == 2) {
                cbMenu.setBackgroundResource(R.drawable.ic_select);
            } else {
                cbMenu.setBackgroundResource(R.drawable.ic_unselected);
            }
        }

        // Kind id "0" gets a fixed label and a hidden counter instead of its name and
        // (chosen/total).
        if("0".equals(kdsKindMenuVo.getKindMenuId())){
            menuName.setClickable(false);
            menuName.setEnabled(false);
            menuName.setText(R.string.phone_customer_goods);
            menuNum.setVisibility(View.INVISIBLE);
        }else{
            menuName.setText(kdsKindMenuVo.getName());
            menuNum.setVisibility(View.VISIBLE);
            menuNum.setText(String.format("(%d/%d)",chosenCount,count));
        }

        flCheckContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus(kdsKindMenuVo, kdsKindMenuVo.getSelectStatus() != 2);
                listener.closeKeybord();
            }
        });
        menuNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.closeKeybord();
                listener.selectKind(kdsKindMenuVo);
            }
        });

    }

    /**
     * newStatus comes from the current status and the mode. A status-3 kind becomes 2 outside
     * swipe mode and 0 in swipe mode. Any other status becomes 2 when isCheck is true, else 1.
     */
    private void setStatus(KdsKindMenuDo kkmd, boolean isCheck) {
        int selectStatus = kkmd.getSelectStatus();
        int newStatus;
        if (fragment.getCurrentType() != ConfigConstant.WORK_TYPE_SWIPE && selectStatus == 3) {
            newStatus = 2;
        } else {
            newStatus = 0;
        }
        if (selectStatus != 3) {
            newStatus = isCheck ? 2 : 1;
        }
        kkmd.setSelectStatus(newStatus);
        int count = 0;
        List<KdsMenuVo> menuList = kkmd.getMenuList();
        // Outside swipe mode, each status-3 menu is treated as 1, so every menu is counted and
        // overwritten. In swipe mode, status-3 menus are skipped. Example: five menus, one at 3,
        // with the kind at 1 and isCheck true. In swipe mode four menus become 2 and chosenCount
        // is 4; outside it all five become 2 and chosenCount is 5.
        for (KdsMenuVo entity : menuList) {
            int status = entity.getSelectStatus();
            if (fragment.getCurrentType() != ConfigConstant.WORK_TYPE_SWIPE) {
                if (status == 3) {
                    status = 1;
                }
            }
            if (status != 3) {
                if (isCheck) {
                    count++;
                }
                entity.setSelectStatus(newStatus);
            }
        }
        // The counter comes only from this pass, so unchecking always stores 0.
        kkmd.setChosenCount(count);
        notifyDataSetChanged();
    }

    public interface onItemClickListener {

        void selectKind(KdsKindMenuDo detail);

        void closeKeybord();
    }
}
