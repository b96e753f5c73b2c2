/*
 * Binds one merged wait-swipe dish row and lets the user confirm it as swiped, either whole or as
 * a chosen part of its remaining count. Tapping the row confirms the whole dish through the
 * instance provider, prints the result, removes the row and posts a sticky SwpieMergeGoodsEvent.
 * When the remaining count is above one, tapping the count view opens a number picker in swipe
 * mode, and the picked number is confirmed the same way. Both click paths read the holder's data
 * field when the click happens, so they act on whatever dish was bound last.
 */
package com.elnolin.kds.module.swipe.ui.goods.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.elnolin.kds.library.core.bussiness.instanceprovider.provider.bean.KdsResult;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.BaseRecyclerViewAdapter;
import com.elnolin.kds.library.sdk.android.utils.PrintUtils;
import com.elnolin.kds.library.sdk.android.widget.SettingDialogInCenter;
import com.elnolin.kds.library.sdk.bean.GoodsDish;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.module.swipe.R;
import com.elnolin.kds.module.swipe.ui.goods.event.SwpieMergeGoodsEvent;
import com.elnolin.library.comm.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitSwipeWaitSwipeMergeDetailGoodsViewHolder extends BaseWaitSwipeMergeDetailGoodsViewHolder {

    /**
     * Passed to the picker dialog as the value name; the selection callback below ignores it.
     */
    private static final String SEP_TAG = "sep_tag";

    public WaitSwipeWaitSwipeMergeDetailGoodsViewHolder(final View itemView, BaseRecyclerViewAdapter adapter) {
        super(itemView, adapter);
        // Set once per holder; because data is read at click time, a recycled holder confirms the
        // dish it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeOrderStateToPrepared(data);
            }
        });
    }

    @Override
    public void setData(@NonNull GoodsDish data, int position) {
        super.setData(data, position);
        // Shows the remaining count with its unit next to the accounting count and unit.
        auCountUnit.setData(data.getRemainNum(), data.getUnit(), data.getAccountNum(), data.getAccountUnit());
        String orderTime = String.format(ResourceUtils.getString(R.string.swipe_order_set_time), data.getElapsedTime());
        tvOrderTime.setText(orderTime);

        // The retreat banner is visible only for dishes marked as retreated, and it is hidden
        // again when a recycled holder gets an unmarked dish.
        rlChedan.setVisibility(data.isRetreatMarked() ? View.VISIBLE : View.GONE);
        // Listeners are recreated on each bind, and the button and the banner both run the same
        // handler.
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeTuicai();
            }
        });
        rlChedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeTuicai();
            }
        });

        dishStateCheck(data);

        // intValue() drops any fraction, so a remaining count of 1.5 gives 1 and no picker, while
        // 2.5 gives 2 and a picker offering 1 and 2.
        int remianNum = data.getRemainNum().intValue();
        if (remianNum > 1) {
            auCountUnit.setOnClickListener(tvCountClickListener);
        } else {
            // Cleared explicitly because a recycled holder may still carry the listener from an
            // earlier dish with a larger count.
            auCountUnit.setOnClickListener(null);
        }


    }


    /**
     * Confirms the full dish, prints the result, then removes the row at its current adapter
     * position and refreshes the whole list. The event is posted sticky so a subscriber that
     * registers later still receives the last confirmed dish.
     */
    protected void doChangeOrderStateToPrepared(GoodsDish data) {
        KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmSwiped(data.getData());
        PrintUtils.print(data.getData(), result);
        adapter.remove(getAdapterPosition());
        adapter.notifyDataSetChanged();
        EventBus.getDefault().postSticky(new SwpieMergeGoodsEvent(data));
    }


    /**
     * 设置数量点击监听
     */
    private View.OnClickListener tvCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With swipe mode off, tapping the count does nothing.
            boolean isOpenSwipe = ServiceManager.service(IConfigService.class).isSwipeMode();
            if (isOpenSwipe) {
                SettingDialogInCenter d = new SettingDialogInCenter(WaitSwipeWaitSwipeMergeDetailGoodsViewHolder.this.adapter.getContext());
                List<String> initData = new ArrayList<>();
                // Options run from 1 to the truncated remaining count, so a count of 3 gives "1",
                // "2" and "3".
                for (int i = 1; i <= data.getRemainNum().intValue(); i++) {
                    initData.add(String.valueOf(i));
                }
                d.setData(initData, WaitSwipeWaitSwipeMergeDetailGoodsViewHolder.SEP_TAG, 0);
                d.setTitle(ResourceUtils.getString(R.string.swipe_sep_blip));
                d.setIOnItemSelect(WaitSwipeWaitSwipeMergeDetailGoodsViewHolder.this.onItemSelect);
                d.show();
            }
        }
    };

    private SettingDialogInCenter.IOnItemSelect onItemSelect = new SettingDialogInCenter.IOnItemSelect() {
        @Override
        public void onItemSelected(String valueName, String value) {
            // The displayed count drops by the picked number: with 3 remaining, picking 2 leaves 1
            // shown, while picking 3 gives 0 and removes the row.
            double num = data.getRemainNum() - Integer.valueOf(value).intValue();
            if (num > 0) {
                auCountUnit.setData(num, data.getUnit(), data.getAccountNum(), data.getAccountUnit());
            } else {
                adapter.remove(getAdapterPosition());
                adapter.notifyDataSetChanged();
            }
            // Runs in both branches after the view is updated, confirming only the picked
            // quantity; the event is posted for a partial pick as well as a full one.
            KdsResult result = ServiceManager.service(IIntanceProvider.class).confirmSwiped(data.getData(), Integer.valueOf(value).intValue());
            PrintUtils.print(data.getData(), result);
            EventBus.getDefault().postSticky(new SwpieMergeGoodsEvent(data));
        }
    };
}
