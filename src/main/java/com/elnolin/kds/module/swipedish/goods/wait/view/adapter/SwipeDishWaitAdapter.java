/*
 * Binds merged dish groups for the waiting list: each row shows the item name, the count still
 * waiting to be made (status 1) and a background tinted by the most urgent timeout grade among
 * that group's waiting dishes. Binding also raises an adapter-wide flag once any bound row is
 * timed out, and callers read it through isHasTimeOutInstance.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MergeGoodsDishDO;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.swipedish.R;

import java.util.List;

public class SwipeDishWaitAdapter extends CommonAdapter<MergeGoodsDishDO> {

    /**
     * Points at the background view of the row being bound; setTimeOutFlag depends on convert
     * assigning it first.
     */
    private View view;
    /**
     * Binding only ever sets this to true, so it stays true until a caller resets it with the
     * setter.
     */
    private boolean hasTimeOutInstance;

    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    public SwipeDishWaitAdapter(Context context, int layoutId, List<MergeGoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MergeGoodsDishDO data, int position) {
        // Rows without a merged entry are skipped, leaving the holder's views as they were.
        if (data == null || EmptyUtils.isEmpty(data.getData())) {
            return;
        }

        TextView tvDishName = holder.getView(R.id.tv_dish_name);
        final GoodsUnitView unitView = holder.getView(R.id.uv_dish_count);
        view = holder.getView(R.id.swipe_dish_bg);

        String itemName = data.getData().getInstanceName();
        if (EmptyUtils.isNotEmpty(itemName)) {
            tvDishName.setText(itemName);//品名
        }

        Double dishCount = data.getStatusCount(1);//待制作数量
        // A null or zero waiting count shows a dash on the empty-unit background instead of a
        // number.
        if (dishCount == null || dishCount == 0) {
            unitView.setCountText("-");
            unitView.setTextColorAndBackground(mContext.getResources().getColor(R.color.white), R.drawable.goods_none_unit_bg_shape);
        } else {
            unitView.setData(dishCount, null, null, null);//设置数量
            unitView.setTextColorAndBackground(mContext.getResources().getColor(R.color.white), R.drawable.goods_unit_bg_shape);
        }

        unitView.setMinSize(70, 35);

        setTimeOutFlag(data);
    }

    private void setTimeOutFlag(MergeGoodsDishDO data) {
        boolean isTimeOutFlag = false;
        int itemOverTimeLevel = 0;

        // Grade 0 means not timed out, and the loop keeps the smallest positive grade: for grades
        // 3, 0, 2 the running value goes 3, stays 3 because 0 is ignored, then becomes 2.
        List<GoodsDishDO> dishs = data.getSubs(1);
        for (GoodsDishDO dishd : dishs) {
            int dishOverTimeLevel = KdsServiceManager.getConfigService().getTimeoutGrade(dishd);
            if (itemOverTimeLevel == 0) {
                itemOverTimeLevel = dishOverTimeLevel;
            } else if (dishOverTimeLevel > 0 && dishOverTimeLevel < itemOverTimeLevel) {
                itemOverTimeLevel = dishOverTimeLevel;
            }
        }

        // Grades 1 to 3 each select their own tinted background and mark the row as timed out; any
        // other grade uses the normal background.
        int resId;
        if (itemOverTimeLevel == 1) {
            resId = R.drawable.common_shape_goods_over_time_1_bg_swipe;
            isTimeOutFlag = true;
        } else if (itemOverTimeLevel == 2) {
            resId = R.drawable.common_shape_goods_over_time_2_bg_swipe;
            isTimeOutFlag = true;
        } else if (itemOverTimeLevel == 3) {
            resId = R.drawable.common_shape_goods_over_time_3_bg_swipe;
            isTimeOutFlag = true;
        } else {
            resId = R.drawable.common_shape_goods_normal_bg_swipe;
        }

        view.setBackgroundResource(resId);

        if(isTimeOutFlag){
            hasTimeOutInstance = true;
        }
        setHasTimeOutInstance(hasTimeOutInstance);

    }
}
