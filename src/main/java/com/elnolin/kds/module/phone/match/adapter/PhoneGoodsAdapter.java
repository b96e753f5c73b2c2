/*
 * Binds one dish per row for either the matched list or the returned list, chosen by the goodsType
 * passed to the constructor. convert fills in the name, quantity with unit, order code, memo and
 * order load time. Matched rows also show a cook time, while returned rows hide that field.
 * Set-meal dishes then get a nested list of their component dishes drawn by PhoneSetGoodsAdapter,
 * and other dishes hide that nested list.
 */
package com.elnolin.kds.module.phone.match.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.TimeUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.module.phone.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 配菜界面已配完或已退菜mAdapter
 * </pre>
 */
public class PhoneGoodsAdapter extends BaseAdapter<GoodsDishDO> {
    public static final int MATCHED = 1;
    public static final int RETURNED = 2;
    /**
     * 使用 {@link PhoneGoodsAdapter#MATCHED} 或 {@link PhoneGoodsAdapter#RETURNED}
     */
    private int mGoodsType;

    public PhoneGoodsAdapter(Context context, List<GoodsDishDO> datas, int goodsType) {
        this(context, R.layout.phone_goods_item, datas, goodsType);
    }

    public PhoneGoodsAdapter(Context context, int layoutId, List<GoodsDishDO> datas, int goodsType) {
        super(context, layoutId, datas);
        mGoodsType = goodsType;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO data, int position) {
        String memo = OrderUtils.getMemo(data);

        holder.getView(R.id.tv_mark).setVisibility(EmptyUtils.isEmpty(memo) ? View.GONE : View.VISIBLE);
        // Built on each bind and formats epoch milliseconds as 24-hour hours and minutes; a load
        // time at 14:05 local time shows as "14:05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        holder.getView(R.id.tv_set_meal_title).setVisibility(data.getComboInstanceName() == null ? View.GONE : View.VISIBLE);

        holder
                .setText(R.id.tv_goods_title, data.getName())
                .setText(R.id.tv_unit, OrderUtils.getNumAndUnit(data))
                .setText(R.id.tv_set_meal_title, data.getComboInstanceName())
                .setText(R.id.tv_order_from, OrderUtils.getCode(data))
                .setText(R.id.tv_mark, memo)
                .setText(R.id.tv_order_time, String.format(
                        mContext.getString(R.string.phone_order_time_format),
                        TimeUtils.millis2String(data.getInstanceLoadTime(), simpleDateFormat))
                );
        if (mGoodsType == MATCHED) {
            holder
                    .setText(R.id.tv_mark_time, String.format(mContext.getString(R.string.phone_matched_time_format), TimeUtils.millis2String(data.getData().getCookTime(), simpleDateFormat)));
        } else {
            // mGoodsType cannot change after construction, so rows of this adapter never need this
            // view made visible again.
            holder
                    .getView(R.id.tv_mark_time).setVisibility(View.GONE);
        }
        subGoodsInit(holder, MatchMergeGoodsDishDO.transNormalToMergeDO(data), data.isSetMeal());
    }

    /**
     * For non-set-meal dishes, hides the nested list and stops. Otherwise it gives the list a
     * vertical LinearLayoutManager and a new PhoneSetGoodsAdapter on every bind.
     */
    private void subGoodsInit(ViewHolder holder, MatchMergeGoodsDishDO data, boolean isSetMeal) {
        RecyclerView recyclerView = holder.getView(R.id.rv_sub_goods);
        if (!isSetMeal) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Matched rows take subs from the converted merge object itself, while returned rows take
        // them from that object's getData() dish.
        if (mGoodsType == MATCHED) {
            recyclerView.setAdapter(new PhoneSetGoodsAdapter(mContext, data.getSubs()));
        } else {
            recyclerView.setAdapter(new PhoneSetGoodsAdapter(mContext, data.getData().getSubs()));
        }
    }
}
