/*
 * Fills one large merged-dish cell with a header showing the dish name and counts, above a nested
 * list of sub-dishes fetched from the match dish service. The nested list's adapter is given the
 * list's measured height. That height is taken once, through a pre-draw listener on the first
 * bind, and then cached in this converter, which is shared by every row the outer adapter binds.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.base.AbstractConvert;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.SizeUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.MatchMergeGoodsDishDO;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;
import com.elnolin.kds.module.matchdish.main.widget.MatchDishHeader;

import java.util.List;

public class MergeDishWithSubsConvert extends AbstractConvert<MatchMergeGoodsDishDO> {

    private Context mContext;
    private DisplayColModel mColModel;
    /**
     * Zero until the first pre-draw measurement; after that every bind reuses it without measuring
     * again.
     */
    private int rcvHeight;

    private boolean hasTimeOutInstance;

    public MergeDishWithSubsConvert(Context context, DisplayColModel displayColModel) {
        this.mContext = context;
        this.mColModel = displayColModel;
    }


    @Override
    protected void doConvert(ViewHolder holder, MatchMergeGoodsDishDO data, int position) {
        hasTimeOutInstance = false;
        RecyclerView rcvSubs = ((RecyclerView) holder.getView(R.id.rcv_subs));
        MatchDishHeader dishHeader = holder.getView(R.id.view_dish_header);
        //设置子菜
        if (rcvHeight <= 0) {
            rcvSubs.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    rcvSubs.getViewTreeObserver().removeOnPreDrawListener(this);
                    rcvHeight = rcvSubs.getHeight();
                    setSubs(rcvSubs, data);
                    return true;
                }
            });
        } else {
            setSubs(rcvSubs, data);
        }
        LogUtils.INSTANCE.d("rcvHeight", data.getData().getName() + rcvHeight);
        //设置主菜
        setHeader(data, dishHeader);
    }


    private void setHeader(MatchMergeGoodsDishDO mmgddo, MatchDishHeader header) {
        // Padding, fonts and colors are applied again on every bind, before the content, because
        // the header may come from a recycled holder.
        header.setPadding(SizeUtils.dp2px(mColModel.getUIStyle().getMergeWithSubPadding()));
        header.setNameSize(mColModel.getUIStyle().getGoodsNameFont());
        header.getUvCount().setTextFont(mColModel.getUIStyle().getCountFont(), mColModel.getUIStyle().getUnitFont());
        header.getUvCount().setTextColor(mContext.getResources().getColor(R.color.match_header_count), mContext.getResources().getColor(R.color.white));

        header.setDishName(mmgddo.getData().getName());
        // The count rule matches the compact cell: a set meal uses its own record, and other
        // dishes use the merged object's counts.
        if (mmgddo.getData().getType() == InstanceStatus.SETMEAL) {
            header.getUvCount().setData(mmgddo.getData().getStatusCount(), mmgddo.getData().getUnit(), mmgddo.getData().getStatusAccountCount(), mmgddo.getData().getAccountUnit());
        } else {
            header.getUvCount().setData(mmgddo.getStatusCount(1), mmgddo.getData().getUnit(), mmgddo.getStatusAccountCount(1), mmgddo.getData().getAccountUnit());
        }
    }

    private void setSubs(RecyclerView recyclerView, MatchMergeGoodsDishDO data) {
        List<GoodsDishDO> subs = KdsServiceManager.getMatchDishService().getMergeMainDishSubs(data);
        // When no subs come back, the list's adapter is cleared.
        if (EmptyUtils.isNotEmpty(subs)) {
            // For a set meal the main record is inserted at index 0 so it heads the nested list
            // above its subs.
            if (data.getData().getType() == InstanceStatus.SETMEAL) {
                subs.add(0, data.getData());
            }
            // A fresh adapter and layout manager are created on each bind; auto-measure is turned
            // off and the size is fixed so that changes to the adapter's content do not resize the
            // list.
            MergeWithSubsAdapter subsAdapter = new MergeWithSubsAdapter(mContext, subs, mColModel, rcvHeight);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(subsAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }
}
