/*
 * Shows one GoodsDish entry whose dishes are listed in a nested RecyclerView filled by a
 * SwipedDetailGoodsAdapter, with reprint and revert actions. Reprint sends the dish's data to
 * PrintUtils.reprint. Revert asks the instance provider to recover the dish to the wait-swipe
 * state and then posts "tag_refresh" on RxBus. Both click listeners are set once in the
 * constructor and read the data field, which setData replaces on each bind, so they act on the
 * dish currently shown.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewHolder;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.adapter.SwipedDetailGoodsAdapter;

public class SwipedDetailGoodsViewHolder extends BaseRecyclerViewHolder<GoodsDish> {

    private Context context;
    private RecyclerView recyclerView;
    private TextView tvReprint;
    private TextView tvRevert;
    private ImageView ivOvertime;
    private ImageView lvExtendArrow;
    private Button btnIKnow;
    private GoodsDish data;
    private BaseRecyclerViewAdapter adapter;
    private View rlChedan;

    public SwipedDetailGoodsViewHolder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        this.context = context;
        this.adapter = adapter;
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // The layout manager is set once here; each bind only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvReprint = (TextView) itemView.findViewById(R.id.tvReprint);
        tvRevert = (TextView) itemView.findViewById(R.id.tvRevert);
        lvExtendArrow = (ImageView) itemView.findViewById(R.id.lvExtendArrow);
        btnIKnow = (Button) itemView.findViewById(R.id.btnIKnow);
        ivOvertime = (ImageView) itemView.findViewById(R.id.ivOvertime);
        rlChedan = itemView.findViewById(R.id.rlChedan);
        tvReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintUtils.reprint(data.getData());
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
        // A new adapter is built on every bind from the whole dish and the context given to the
        // constructor.
        final SwipedDetailGoodsAdapter orderDetailAdapter = new SwipedDetailGoodsAdapter(data, context);
        recyclerView.setAdapter(orderDetailAdapter);
    }

    /**
     * The row is not removed here. Other views learn of the change only through the "tag_refresh"
     * post, whose payload is an empty string.
     */
    private void doChangeOrderStateToWaitPrepare() {
        ServiceManager.service(IIntanceProvider.class).confirmRecoverWaitSwipe(data.getData());
        RxBus.get().post("tag_refresh", "");
    }
}
