/*
 * Maps each way of drawing a waiting dish card to the layout resource used for it, and picks the
 * current one from the configuration service. getCurrentDisplayModel checks the work mode first,
 * then whether the merge system is on, then the column grid and the goods show mode, and returns
 * at the first match.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view;

import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.module.matchdish.R;

/**
 * 这里定义待制单 和 待配单的显示类型
 */

public enum DishDisplayModel {
    DISPLAY_MODEL_DEFAULT(R.layout.match_viewholder_wait_match_goods_normal),
    DISPLAY_MODEL_FIRST(R.layout.match_viewholder_wait_match_goods_first),
    DISPLAY_MODEL_SECOND(R.layout.match_viewholder_wait_match_goods_second),
    DISPLAY_MODEL_THREE(R.layout.match_viewholder_wait_match_goods_three),
    DISPLAY_MODEL_LARGE(R.layout.match_viewholder_wait_match_goods_large),
    DISPLAY_MODEL_MERGE(R.layout.match_viewholder_wait_match_goods_merge),
    DISPLAY_MODEL_MERGE_WITH_SUBS(R.layout.match_viewholder_wait_match_goods_merge_with_subs);

    private int layoutId;

    DishDisplayModel(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Make mode only chooses between merge and default, so the large, merge-with-subs and numbered
     * models are reached only in other modes.
     */
    public static DishDisplayModel getCurrentDisplayModel() {
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_MANUF) {
            if (KdsServiceManager.getConfigService().isMergeSystem()) {
                return DISPLAY_MODEL_MERGE;
            } else {
                return DISPLAY_MODEL_DEFAULT;
            }
        }
        if (KdsServiceManager.getConfigService().isMergeSystem()) {
            // Within the merge system, the large-display setting switches to the card that also
            // lays out sub-dishes.
            if (KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
                return DISPLAY_MODEL_MERGE_WITH_SUBS;
            } else {
                return DISPLAY_MODEL_MERGE;
            }
        } else {
            // The 5x7 and 6x8 grids force the large card before the show mode is read; e.g. show
            // mode 2 on a 6x8 grid still gives DISPLAY_MODEL_LARGE.
            if (DisplayColModel.getCurrentColModel() == DisplayColModel.COL_MODEL_5x7 || DisplayColModel.getCurrentColModel() == DisplayColModel.COL_MODEL_6x8) {
                return DISPLAY_MODEL_LARGE;
            }
            // Show modes 0 to 3 map to default, first, second and three; any other string falls
            // back to default.
            switch (KdsServiceManager.getConfigService().getGoodsShowMode()) {
                case "0":
                    return DISPLAY_MODEL_DEFAULT;
                case "1":
                    return DISPLAY_MODEL_FIRST;
                case "2":
                    return DISPLAY_MODEL_SECOND;
                case "3":
                    return DISPLAY_MODEL_THREE;
                default:
                    return DISPLAY_MODEL_DEFAULT;
            }
        }
    }
}
