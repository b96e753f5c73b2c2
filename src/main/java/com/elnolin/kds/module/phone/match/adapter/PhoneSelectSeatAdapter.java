/*
 * Binds one row per dish inside an expanded merged row of the matching list. Each row shows order
 * code, quantity, elapsed time, memo, a timeout colour, and add, hurry and wait tags. Its select
 * icon, once tapped, turns selected and passes that single dish to the MatchListener handed down
 * by PhoneMergeGoodsAdapter.
 */
package com.elnolin.kds.module.phone.match.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.module.phone.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <pre>
 *     desc   : 合并菜品时的mAdapter 用于展开合并菜品,可以用于每道菜的选择
 * </pre>
 */
public class PhoneSelectSeatAdapter extends CommonAdapter<GoodsDishDO> {
    /**
     * Filled from the referent the parent adapter held at bind time. If that was null, or the
     * listener is later collected, clicks here are not reported.
     */
    private WeakReference<PhoneMergeGoodsAdapter.MatchListener> mListenerWeakReference;

    public PhoneSelectSeatAdapter(Context context, List<GoodsDishDO> datas) {
        this(context, R.layout.phone_select_seat_item, datas);
    }

    public PhoneSelectSeatAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO data, final int position) {
        String remarks = OrderUtils.getMemo(data);

        holder
                .setText(R.id.tv_order_from, OrderUtils.getCode(data))
                .setText(R.id.tv_unit, OrderUtils.getNumAndUnit(data))
                .setText(R.id.tv_order_time, String.format(mContext.getString(R.string.match_order_time), data.getElapsedTime()))
                .setText(R.id.tv_mark, remarks);

        // The memo is hidden when empty and shown otherwise, so a recycled row does not keep the
        // previous dish's visibility.
        holder.getView(R.id.tv_mark).setVisibility(EmptyUtils.isEmpty(remarks) ? View.GONE : View.VISIBLE);
        // Reset on every bind so a recycled row starts unselected.
        holder.setImageResource(R.id.iv_select, R.drawable.ic_goods_unselected);
        holder.getView(R.id.iv_select).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageView) v).setImageResource(R.drawable.ic_goods_selected);
                if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                    // Reads the dish at the position captured at bind time and passes it through
                    // the single-dish doMatch overload.
                    mListenerWeakReference.get().doMatch(getDatas().get(position));
                }
            }
        }));

        int timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(data);
        int backgroundColor;

        // Same grading as PhoneMergeGoodsAdapter, but the colour fills the whole row view; for
        // example, grade 2 turns the entire row orange.
        if (timeoutGrade == 1) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_red);
        } else if (timeoutGrade == 2) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_orange);
        } else if (timeoutGrade == 3) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_yellow);
        } else {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_normal);
        }

        holder.getConvertView().setBackgroundColor(backgroundColor);
        holder.getView(R.id.iv_tag_timeout).setVisibility(View.GONE);
        holder.getView(R.id.iv_tag_add).setVisibility(data.getIsAdd() == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_tag_hurry).setVisibility(data.getHurryFlag() == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the tag's space, so the other tags stay in place.
        holder.getView(R.id.iv_tag_waiting).setVisibility(data.getIsWait() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.tv_set_meal_title).setVisibility(data.getComboInstanceName() == null ? View.GONE : View.VISIBLE);
    }

    public void setMatchListener(PhoneMergeGoodsAdapter.MatchListener listener) {
        mListenerWeakReference = new WeakReference<>(listener);
    }
}
