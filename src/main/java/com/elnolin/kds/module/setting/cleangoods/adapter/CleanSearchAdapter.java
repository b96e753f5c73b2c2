/*
 * Lists search results by menu name and colors each row from a balance map looked up by menu id
 * through SetSearchMenuVosMap. A balance of zero shows the sold-out text on red backgrounds, and a
 * positive balance shows the remaining count on blue ones. A menu with no entry shows a blank
 * count on the normal backgrounds.
 */
package com.elnolin.kds.module.setting.cleangoods.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.elnolin.kds.lib.entity.clean.MenuVo;
import com.elnolin.kds.module.setting.R;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsDialog;

import java.util.List;
import java.util.Map;

public class CleanSearchAdapter extends CommonAdapter<MenuVo> {
    private Context context;
    private SetSearchMenuVosMap menuVosMap;
    private CleanGoodsDialog cleanGoodsDialog;

    public CleanSearchAdapter(Context context, List<MenuVo> datas, SetSearchMenuVosMap setSearchMenuVosMap) {
        super(context, R.layout.setting_clean_search_item, datas);
        this.context = context;
        this.menuVosMap = setSearchMenuVosMap;
    }

    @Override
    protected void convert(ViewHolder holder, final MenuVo menuVo, int position) {
        TextView tvMenuNameSearch = (TextView) holder.getView(R.id.tv_menu_name_search);
        TextView tvMenuNum = (TextView) holder.getView(R.id.tv_menu_num);
        LinearLayout lv = (LinearLayout) holder.getView(R.id.ll_menu_container);

        tvMenuNameSearch.setText(menuVo.getMenuName());
        // Without a map provider only the name is set, so the count and backgrounds keep whatever
        // the recycled row last showed.
        if (menuVosMap != null) {
            if (menuVosMap.getSearchMenuVosMap().get(menuVo.getMenuId()) != null) {
                // The Double from the map is unboxed for these comparisons; a negative balance
                // matches neither branch and leaves the row's previous look in place.
                if (menuVosMap.getSearchMenuVosMap().get(menuVo.getMenuId()) == 0) {
                    tvMenuNum.setText(R.string.setting_out_of_print);
                    tvMenuNum.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_red_tv));
                    lv.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_red));
                } else if (menuVosMap.getSearchMenuVosMap().get(menuVo.getMenuId()) > 0) {
                    // Double.toString prints the number with a decimal, so a balance of 3 reaches
                    // the format string as 3.0.
                    tvMenuNum.setText(String.format(mContext.getString(R.string.setting_surplus),menuVosMap.getSearchMenuVosMap().get(menuVo.getMenuId()).toString()));
                    tvMenuNum.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_bule_tv));
                    lv.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_bule));
                }
            } else {
                tvMenuNum.setText("");
                tvMenuNum.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_normal_tv));
                lv.setBackground(mContext.getResources().getDrawable(R.drawable.setting_bg_clean_goods_normal));
            }
        }
    }

    private void showDialog(MenuVo menuVo) {
        if (cleanGoodsDialog == null) {
            cleanGoodsDialog = new CleanGoodsDialog(context);
            cleanGoodsDialog.setCancelable(false);
        }
        if (!cleanGoodsDialog.isShowing()) {
            cleanGoodsDialog.show();
        }
        cleanGoodsDialog.setMenu(menuVo.getMenuId(), menuVo.getMenuName());
    }

    /**
     * Supplies the id-to-balance map. It is asked for again on each lookup, so a changed map shows
     * once rows are rebound.
     */
    public interface SetSearchMenuVosMap {
        Map<String, Double> getSearchMenuVosMap();
    }
}
