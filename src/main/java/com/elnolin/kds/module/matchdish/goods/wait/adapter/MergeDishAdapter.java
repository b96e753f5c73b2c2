/*
 * Binds merged dish groups into a grid whose rows split the screen height, choosing on each bind
 * between a compact renderer and a renderer with a nested sub-dish list, based on the config
 * service's large-display flag. Both renderers are created lazily on first use and then reused for
 * every later row. After each bind the adapter copies that renderer's timeout flag so callers can
 * read it.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;

import java.util.List;

/**
 * Description：合并显示
 */
public class MergeDishAdapter extends CommonAdapter<MatchMergeGoodsDishDO> {

    private DisplayColModel mColModel;
    private MergeDishNormalConvert dishNormalConvert;
    private MergeDishWithSubsConvert dishWithSubsConvert;
    /**
     * Overwritten on every bind, so it reflects only the most recently bound row, not the whole
     * list.
     */
    private boolean hasTimeOutInstance;

    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    public MergeDishAdapter(Context context, int layoutId, List<MatchMergeGoodsDishDO> datas, DisplayColModel colModel) {
        super(context, layoutId, datas);
        this.mColModel = colModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {
            // Large mode splits the screen evenly between rows; a 1080 px screen with 3 rows gives
            // 360 px each.
            viewHolder.getConvertView().getLayoutParams().height = ScreenUtils.getScreenHeight() / mColModel.getRowNum();
        } else {
            // Compact mode first reserves 16 px for each of rowNum + 1 gaps; with 1080 px and 3
            // rows that is (1080 - 64) / 3 = 338 px after integer division.
            viewHolder.getConvertView().getLayoutParams().height = (ScreenUtils.getScreenHeight() - 16 * (mColModel.getRowNum() + 1)) / mColModel.getRowNum();
        }
        return viewHolder;
    }

    @Override
    protected void convert(ViewHolder holder, MatchMergeGoodsDishDO mmgddo, int position) {
        if (!KdsServiceManager.getConfigService().isMergeDisPlayLarge()) {//精简显示
            if (dishNormalConvert == null) {
                dishNormalConvert = new MergeDishNormalConvert(mColModel);
            }
            dishNormalConvert.convert(holder, mmgddo, position);
            setHasTimeOutInstance(dishNormalConvert.isHasTimeOutInstance());
        } else {
            if (dishWithSubsConvert == null) {
                dishWithSubsConvert = new MergeDishWithSubsConvert(mContext, mColModel);
            }
            dishWithSubsConvert.convert(holder, mmgddo, position);
            setHasTimeOutInstance(dishWithSubsConvert.isHasTimeOutInstance());
        }
    }
}
