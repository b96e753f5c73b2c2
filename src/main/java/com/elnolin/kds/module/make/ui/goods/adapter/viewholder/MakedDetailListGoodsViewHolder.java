/*
 * Shows one finished dish as a card holding a non-scrolling inner list of its details. Two buttons
 * sit with it: one reprints the dish and one returns it to the waiting-to-make state. Both read
 * the dish stored by setData.
 */
package com.elnolin.kds.module.make.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.ui.goods.adapter.MakedDetailGoodsAdapter;

public class MakedDetailListGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private TextView tvReprint;
    private TextView tvRevert;
    private RecyclerView recyclerView;
    private GoodsDish data;

    public MakedDetailListGoodsViewHolder(View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // With vertical scrolling turned off, the inner list never scrolls on its own and the
        // outer list handles all scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        tvReprint = itemView.findViewById(R.id.tvReprint);
        tvRevert = itemView.findViewById(R.id.tvRevert);

        tvReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReprint();
            }
        });

        tvRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeOrderStateToWaitPrepare();
            }
        });
    }


    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        this.data = data;
        // Each bind builds a fresh MakedDetailGoodsAdapter from the dish, so the inner list keeps
        // nothing from a recycled row's earlier dish.
        MakedDetailGoodsAdapter makedDetailGoodsAdapter
                = new MakedDetailGoodsAdapter(data,getContext());
        recyclerView.setAdapter(makedDetailGoodsAdapter);
    }

    private void doChangeOrderStateToWaitPrepare() {
        // Sends the bound dish back to waiting through the instance provider, then posts
        // "TAG_REFRESH" so subscribers reload the lists.
        ServiceManager.service(IIntanceProvider.class)
                .confirmRecoverWaitMake(data.getData());
        RxBus.get().post("TAG_REFRESH", "");
    }


    private void doReprint() {
        // Uses the data field set in setData, so it reprints the dish this row shows now.
        PrintUtils.reprint(data.getData());
    }
}
