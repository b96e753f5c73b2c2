/*
 * Binds one dish-kind row in the add-goods list, and passes a tick on its checkbox down to every
 * selectable dish in that kind. setData draws the row from the kind's select status, chosen count
 * and total count. It then wires the checkbox to setStatus and the count label to an RxBus post
 * under "GOODS_DETAIL_TAG". setStatus rewrites the kind and its dishes in place and calls
 * notifyDataSetChanged on the shared adapter, which rebinds every row, so setData must set the
 * checked state while no check listener is attached. Both handlers also close the soft keyboard,
 * using the adapter's context and the row view.
 */
package com.elnolin.kds.module.main.setting.viewholder;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.CompoundButtonCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsKindMenuVo;
import com.elnolin.kds.library.sdk.setting.api.bean.KdsMenuVo;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.setting.adapter.AddGoodsAdapter;
import com.elnolin.library.comm.utils.KeyBoardUtils;

import java.util.List;

public class AddGoodsViewHolder extends BaseRecyclerViewHolder<KdsKindMenuVo> {

    private CheckBox cbSelect;
    private TextView tvShow;
    private TextView tvNum;
    private View view;
    private AddGoodsAdapter adapter;
    private Drawable defaultButton;

    public AddGoodsViewHolder(View itemView, AddGoodsAdapter adapter) {
        super(itemView);
        this.view = itemView;
        this.adapter = adapter;
        cbSelect = (CheckBox) itemView.findViewById(R.id.cb_menu);
        defaultButton = CompoundButtonCompat.getButtonDrawable(cbSelect);
        tvShow = (TextView) itemView.findViewById(R.id.tv_show_menu_list);
        tvNum = (TextView) itemView.findViewById(R.id.tv_num_list);
    }

    @Override
    public void setData(@NonNull final KdsKindMenuVo data, int position) {
        if (data != null) {
            int select = data.getChosenCount();
            int all = data.getCount();
            int selectStatus = data.getSelectStatus();
            // Detached first so that the setChecked calls below, made while rebinding after
            // setStatus, do not fire the old listener and run setStatus again.
            cbSelect.setOnCheckedChangeListener(null);
            // 3: not selectable, 2: selected
            if (selectStatus == 3) {
                // Status 3 only blocks clicks; the box stays enabled.
                cbSelect.setButtonDrawable(R.drawable.ic_noselect);
                //不可选
                cbSelect.setClickable(false);
            } else {
                cbSelect.setButtonDrawable(defaultButton);
                cbSelect.setClickable(true);
                if (selectStatus == 2) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }
            }
            // A kind id of "0" shows just the greyed name. Other kinds show chosen/total, so 4
            // chosen of 5 gives "(4/5)".
            if (data.getKindMenuId().equals("0")) {
                tvShow.setClickable(false);
                tvShow.setEnabled(false);
                tvShow.setText(data.getName());
                tvNum.setVisibility(View.INVISIBLE);
            } else {
                tvShow.setEnabled(true);
                tvShow.setText(data.getName());
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText(String.format("(%d/%d)", select, all));
            }
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setStatus(data, isChecked);
                    //关闭键盘
                    KeyBoardUtils.closeKeybord(adapter.getContext(), view);
                }
            });
            tvNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到商品详情
                    RxBus.get().post("GOODS_DETAIL_TAG", data);
                    //关闭键盘
                    KeyBoardUtils.closeKeybord(adapter.getContext(), view);
                }
            });
        }
    }

    /**
     * 更改状态
     * @param data 分类
     * @param isCheck 是否选中
     */
    private void setStatus(KdsKindMenuVo data,boolean isCheck) {
        // Example: a kind of 5 dishes, one of them at status 3, is ticked. The kind becomes 2, the
        // other 4 dishes become 2 and the chosen count is 4. Unticking sets them to 1 and the
        // count to 0.
        int choose = 0;
        int status = data.getSelectStatus();
        // A kind at status 3 keeps 3, and the dishes below it that are not already 3 are then set
        // to 3 as well.
        if (status != 3) {
            status = isCheck ? 2 : 1;
        }
        data.setSelectStatus(status);
        List<KdsMenuVo> menuList = data.getMenuList();
        for (KdsMenuVo kdsMenuVo : menuList) {
            int select = kdsMenuVo.getSelectStatus();
            if (select != 3) {
                if (isCheck) {
                    choose++;
                }
                kdsMenuVo.setSelectStatus(status);
            }
        }
        //刷新数量
        data.setChosenCount(choose);
        adapter.notifyDataSetChanged();
    }
}
