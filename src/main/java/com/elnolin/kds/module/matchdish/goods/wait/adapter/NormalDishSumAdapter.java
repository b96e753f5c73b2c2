/*
 * Binds the per-dish totals list shown when orders are not merged. Each row gets a dish name and
 * its summed quantity, and the row matching the selected summary is highlighted. Selection is
 * matched by a key built from menu id and name rather than by object identity, so a newly built
 * GoodsSumVo for the same dish still highlights its row.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.entity.common.GoodsSumVo;
import com.elnolin.kds.module.matchdish.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

//待取列表-非合并-菜品汇总列表
public class NormalDishSumAdapter extends CommonAdapter<GoodsSumVo> {
    protected View oldView;
    protected int oldPostion = -1;
    private GoodsSumVo selectGoodsSum;

    public NormalDishSumAdapter(Context context, int layoutId, List<GoodsSumVo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Affects only rows bound afterwards, so the caller must refresh the list for the highlight to
     * move.
     */
    public void setSelectGoodsSum(GoodsSumVo selectGoodsSum) {
        this.selectGoodsSum = selectGoodsSum;
    }


    @Override
    protected void convert(ViewHolder holder, GoodsSumVo goodsSumVo, int position) {
        TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvGoodsSum = (TextView) holder.getView(R.id.tv_goods_sum);
        holder.getView(R.id.split_line);
        View splitLineTop = holder.getView(R.id.split_line_top);

        RelativeLayout bg = (RelativeLayout) holder.getView(R.id.bg);

        // A null entry stops here, after the view lookups, and the row keeps the text and colours
        // from its previous bind.
        if (goodsSumVo == null) {
            return;
        }

        String goodsName = goodsSumVo.getName();
        tvGoodsName.setText(EmptyUtils.isNotEmpty(goodsName) ? goodsName : "");
        tvGoodsSum.setText(String.valueOf(goodsSumVo.getSum()));

        // Only the first row draws the top divider.
        if (position == 0) {
            splitLineTop.setVisibility(View.VISIBLE);
        } else {
            splitLineTop.setVisibility(View.GONE);
        }
        if (selectGoodsSum != null && StringUtils.equals(getGoodsMultiKey(selectGoodsSum), getGoodsMultiKey(goodsSumVo))) {
            bg.setBackgroundResource(R.color.pick_select_blue);
            tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            bg.setBackgroundResource(R.color.transparent);
            tvGoodsName.setTextColor(mContext.getResources().getColor(R.color.gray_333));
            tvGoodsSum.setTextColor(mContext.getResources().getColor(R.color.gray_333));
        }
    }

    /**
     * Joins menu id and name with an underscore, so id 7 and name Rice give 7_Rice. A null part is
     * concatenated as the text null.
     */
    private String getGoodsMultiKey(GoodsSumVo goodsSumVo){
        return goodsSumVo.getMenuid() + "_" + goodsSumVo.getName();
    }
}
