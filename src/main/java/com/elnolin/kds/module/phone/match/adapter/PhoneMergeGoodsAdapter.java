/*
 * Binds the matching list. Each row is a set meal, a single dish (isSignal), or a merged row for
 * which both flags are false. Set-meal and single rows show a seat header with order code, memo,
 * elapsed time, timeout colour and tags. They also show a select icon whose click marks it and
 * hands the dish or dishes to the MatchListener. Merged rows instead expand into a nested
 * PhoneSelectSeatAdapter list built from the match-dish service, with the listener passed down so
 * each entry can be chosen separately. Set meals also list their component dishes through
 * PhoneSetGoodsAdapter.
 */
package com.elnolin.kds.module.phone.match.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.module.phone.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <pre>
 *     desc   : 配菜mAdapter
 * </pre>
 */
public class PhoneMergeGoodsAdapter extends BaseAdapter<MatchMergeGoodsDishDO> {
    /**
     * Held weakly, so the adapter does not keep the listener alive. The caller must hold its own
     * reference, or clicks stop reaching the listener once it has been collected.
     */
    private WeakReference<MatchListener> mListenerWeakReference;

    /**
     * Receives a selection: one dish from a set-meal row or from a nested seat row, or the list of
     * subs from a single-dish row.
     */
    public interface MatchListener {
        void doMatch(GoodsDishDO data);

        void doMatch(List<GoodsDishDO> subs);
    }

    public PhoneMergeGoodsAdapter(Context context, List<MatchMergeGoodsDishDO> datas) {
        this(context, R.layout.phone_merge_goods_item, datas);
    }

    public PhoneMergeGoodsAdapter(Context context, int layoutId, List<MatchMergeGoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MatchMergeGoodsDishDO data, final int position) {
        final boolean isSetMeal = data.isSetMeal();
        boolean isSignal = data.isSignal();
        final GoodsDishDO goodsDishDO = data.getData();

        // The title shows for every set meal, and for a single dish only when its combo instance
        // name is non-empty; merged rows never show it.
        holder.getView(R.id.tv_set_meal_title).setVisibility(isSetMeal || (isSignal && EmptyUtils.isNotEmpty(data.getData().getComboInstanceName())) ? View.VISIBLE : View.GONE);

        holder
                .setText(R.id.tv_goods_title, goodsDishDO.getName())
                .setText(R.id.tv_unit, (!isSetMeal && !isSignal) ? OrderUtils.getMergeNumAndUnit(data) : OrderUtils.getNumAndUnit(goodsDishDO));
        holder.getView(R.id.iv_select).setVisibility(isSetMeal || isSignal ? View.VISIBLE : View.GONE);
        // The click re-reads the row from the data list at the position captured when this row was
        // bound.
        holder.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchMergeGoodsDishDO goodsDishDO = getDatas().get(position);
                // Merged rows ignore the click because their selection happens in the nested seat
                // list.
                if (!goodsDishDO.isSetMeal() && !goodsDishDO.isSignal()) {
                    return;
                }
                ((ImageView) view).setImageResource(R.drawable.ic_goods_selected);
                if (mListenerWeakReference != null && mListenerWeakReference.get() != null) {
                    MatchMergeGoodsDishDO mergeGoodsDishDO = getDatas().get(position);
                    // A set meal passes its own dish through getData(), while a single row passes
                    // its subs list.
                    if (mergeGoodsDishDO.isSetMeal()) {
                        mListenerWeakReference.get().doMatch(mergeGoodsDishDO.getData());
                    } else {
                        if (mergeGoodsDishDO.isSignal()) {
                            mListenerWeakReference.get().doMatch(mergeGoodsDishDO.getSubs());
                        } else {
                            mListenerWeakReference.get().doMatch(mergeGoodsDishDO.getData());
                        }
                    }
                }
            }
        });
        // Runs on every bind after the listener is attached, so a recycled view never keeps a
        // previous row's selected image.
        holder
                .setImageResource(R.id.iv_select, R.drawable.ic_goods_unselected);
        seatInit(holder, data, position, isSetMeal, isSignal);
        subGoodsInit(holder, data, isSetMeal);
        //套菜或单品时显示加急、超时等标记
        if (isSetMeal || isSignal) {
            // Only these rows show cl_seat (see seatInit), so colour and tags are applied only
            // where they are visible.
            outOfDataInit(holder, goodsDishDO);
        }
    }

    /**
     * Maps the timeout grade to the header colour: 1 gives red, 2 orange, 3 yellow, and any other
     * value, such as 0, gives the normal colour. The timeout tag is always hidden, and the add,
     * hurry and wait tags show only when their flag equals 1.
     */
    private void outOfDataInit(ViewHolder holder, GoodsDishDO data) {
        int timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(data);
        int backgroundColor;

        if (timeoutGrade == 1) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_red);
        } else if (timeoutGrade == 2) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_orange);
        } else if (timeoutGrade == 3) {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_yellow);
        } else {
            backgroundColor = mContext.getResources().getColor(R.color.phone_out_of_date_normal);
        }

        holder.getView(R.id.cl_seat).setBackgroundColor(backgroundColor);
        holder.getView(R.id.iv_tag_timeout).setVisibility(View.GONE);
        holder.getView(R.id.iv_tag_add).setVisibility(data.getIsAdd() == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_tag_hurry).setVisibility(data.getHurryFlag() == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the wait tag's space, so the layout around it does not
        // shift between rows.
        holder.getView(R.id.iv_tag_waiting).setVisibility(data.getIsWait() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set-meal and single rows show the cl_seat header and merged rows show the rv_seat list, so
     * exactly one of the two is visible per row.
     */
    private void seatInit(ViewHolder holder, MatchMergeGoodsDishDO data, int position, boolean isSetMeal, boolean isSignal) {
        boolean isSortedBySeat = isSetMeal || isSignal;
        GoodsDishDO goodsDishDO = data.getData();

        holder.getView(R.id.cl_seat).setVisibility(isSortedBySeat ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rv_seat).setVisibility(isSortedBySeat ? View.GONE : View.VISIBLE);
        if (isSortedBySeat) {
            // The memo is hidden for set meals even when it is non-empty; single dishes show it
            // only when it is non-empty.
            holder.getView(R.id.tv_mark).setVisibility((isSetMeal || EmptyUtils.isEmpty(OrderUtils.getMemo(goodsDishDO))) ? View.GONE : View.VISIBLE);
            holder
                    .setText(R.id.tv_order_from, OrderUtils.getCode(goodsDishDO))
                    .setText(R.id.tv_mark, OrderUtils.getMemo(goodsDishDO))
                    .setText(R.id.tv_order_time, String.format(mContext.getResources().getString(R.string.match_order_time), goodsDishDO.getElapsedTime()));
        } else {
            // A new seat adapter is created on each bind and given the listener's current
            // referent, which may be null. A listener set after this bind reaches the nested list
            // only when the row is bound again.
            List<GoodsDishDO> goodsDishDOs = KdsServiceManager.getMatchDishService().getMergeMainDishSubs(data);
            PhoneSelectSeatAdapter mAdapter = new PhoneSelectSeatAdapter(mContext, goodsDishDOs);

            RecyclerView recyclerView = holder.getView(R.id.rv_seat);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setMatchListener(mListenerWeakReference != null ? mListenerWeakReference.get() : null);
        }
    }

    private void subGoodsInit(ViewHolder holder, MatchMergeGoodsDishDO data, boolean isSetMeal) {
        RecyclerView recyclerView = holder.getView(R.id.rv_sub_goods);
        // Visibility is set before the early return, so recycled rows that are not set meals hide
        // the nested list.
        recyclerView.setVisibility(isSetMeal ? View.VISIBLE : View.GONE);
        if (!isSetMeal) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new PhoneSetGoodsAdapter(mContext, data.getSubs()));
    }

    /**
     * Replaces any earlier listener. Nested seat lists that are already bound keep the listener
     * they were given until their row is rebound.
     */
    public void setMatchListener(MatchListener listener) {
        mListenerWeakReference = new WeakReference<>(listener);
    }
}
