/*
 * Binds each waiting dish of an order into a list row and lets a tap on that row swipe the dish
 * off on a background thread. convert fills the row's views through setBaseInfo. It then either
 * shows the combo name for a NORMAL dish or builds a nested child list for other types, and
 * finally colours the row by timeout grade. A tap marks the dish swiped through the swipe service
 * and looks up its order; when the calling system is configured, it asks the presenter to send a
 * call notice. It then posts an InstanceRefreshEvent. A nested child adapter calls back into
 * removeDataFromAdapter when it reports a change.
 */
package com.elnolin.kds.module.swipedish.order.wait.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.MPThreadManager;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.common.OrderDishDO;
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent;
import com.elnolin.kds.lib.entity.event.SwipeLeftViewRefreshEvent;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.goods.wait.view.adapter.SwipeDishTaocanChildAdapter;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwipeWaitOrderGoodsAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * These view fields are reassigned on every convert call, so they point only at the row most
     * recently bound; the helper methods read them right after convert sets them.
     */
    private TextView tvTableNumber;
    private TextView tvMenuName;
    private TextView tvDishInfo;
    private LinearLayout llTaocanName;
    private TextView tvTaocanName;
    private ImageView ivDishAddTag;
    private ImageView ivDishHurryTag;
    private RecyclerView rcvDishChild;
    private FrameLayout flContaienr;
    private View rlOverTime;
    private View vLine;
    private SwipeLeftViewRefreshEvent mRefreshEvent;
    /**
     * Replaced by a new child adapter each time a non-NORMAL row is bound.
     */
    private SwipeDishTaocanChildAdapter mChildAdapter;
    /**
     * May be null; the tap handler checks it before sending a call notice.
     */
    private SwipeWaitOrderPresenter presenter;

    public SwipeWaitOrderGoodsAdapter(Context context, List<GoodsDishDO> datas
            , SwipeWaitOrderPresenter presenter) {
        super(context, R.layout.swipe_wait_order_goods_item, datas);
        this.presenter = presenter;
    }

    /**
     * Looks up every view first, because setBaseInfo and the other helpers work on the fields
     * rather than on the holder.
     */
    @Override
    protected void convert(ViewHolder holder, final GoodsDishDO data, int position) {
        tvTableNumber = holder.getView(R.id.tv_table_name);
        tvMenuName = holder.getView(R.id.tv_menu_name);
        GoodsUnitView unitView = holder.getView(R.id.uv_dish_count);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        llTaocanName = holder.getView(R.id.lay_taocan_name);
        tvTaocanName = holder.getView(R.id.tv_taocan_name);
        ivDishAddTag = holder.getView(R.id.iv_add_tag);
        ivDishHurryTag = holder.getView(R.id.iv_hurry_tag);
        rcvDishChild = holder.getView(R.id.rcv_taocan_child);
        rlOverTime = holder.getView(R.id.rl_over_time);
        flContaienr = holder.getView(R.id.fl_item_container);
        vLine = holder.getView(R.id.view_divide);
        // Minimum size for the count view in this row; DishDetailView uses 80 by 40 instead.
        unitView.setMinSize(70, 35);
        setBaseInfo(data, unitView);
        // NORMAL dishes hide the child list and may show a combo name bar; any other type hides
        // that bar and lists its subs instead.
        if (data.getType() == InstanceStatus.NORMAL) {
            rcvDishChild.setVisibility(View.GONE);
            checkHasTaoCanName(data);
        } else {
            llTaocanName.setVisibility(View.GONE);
            setTaoCanChild(data);
        }
        setTimeOutFlag(data);
        flContaienr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe, the order lookup and the call notice run on the default thread pool,
                // so the click itself returns at once.
                MPThreadManager.defaultService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // 执行划菜
                        KdsServiceManager.getSwipeDishService().doSwiped(data);
                        //根据orderId查询OrderDishDO
                        OrderDishDO orderDishDO = KdsServiceManager.getOrderCashService().getOrder(data.getOrderId());
                        // A call notice goes out only when the order is found, a presenter was
                        // given and the config enables the call-order system.
                        if (EmptyUtils.isNotEmpty(orderDishDO) && null != presenter) {
                            //根据订单是否需要呼叫，发送呼叫指令
                            if (KdsServiceManager.getConfigService().isCallOrderSystem()) {
                                presenter.sendCallingNotifyMsg(orderDishDO);
                            }
                        }
                        //发送更新本地侧滑中数据的eventbus通知
                        InstanceRefreshEvent instanceRefreshEvent = new InstanceRefreshEvent();
                        // The refresh event carries the menu code, falling back to the name spell
                        // when the menu code is empty; it is posted from the worker thread.
                        instanceRefreshEvent.menuCode = EmptyUtils.isNotEmpty(data.getMenuCode()) ? data.getMenuCode() : data.getNameSpell();
                        EventBus.getDefault().post(instanceRefreshEvent);
                    }
                });
            }
        });
    }

    /**
     * 设置是否超时的颜色标记
     *
     * @param data
     */
    private void setTimeOutFlag(GoodsDishDO data) {
        int resid = 0;
        // Grades 1, 2 and 3 give red, orange and yellow row backgrounds with a white divider; any
        // other grade, such as 0, restores the default selector and the dotted divider.
        int timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(data);
        if (timeoutGrade == 1) {
            vLine.setBackgroundResource(R.color.white);
            resid = R.drawable.common_sub_item_selector_red;
        } else if (timeoutGrade == 2) {
            vLine.setBackgroundResource(R.color.white);
            resid = R.drawable.common_sub_item_selector_orange;
        } else if (timeoutGrade == 3) {
            vLine.setBackgroundResource(R.color.white);
            resid = R.drawable.common_sub_item_selector_yellow;
        } else {
            vLine.setBackgroundResource(R.drawable.common_dotted_line);
            resid = R.drawable.common_sub_item_selector;
        }
        if (0 != resid)
            rlOverTime.setBackgroundResource(resid);
    }

    /**
     * Fills table code, memo, name and counts, then the add and hurry tags and whether the count
     * view is enabled.
     */
    private void setBaseInfo(GoodsDishDO data, GoodsUnitView unitView) {
        tvTableNumber.setText(OrderUtils.getCode(data));
        String memo = OrderUtils.getMemo(data);
        // The memo line is hidden when the memo is empty, so rows without a memo take no space for
        // it.
        if (EmptyUtils.isEmpty(memo)) {
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
        tvMenuName.setText(data.getName());
        // A retreat-marked dish shows its display number; otherwise the count for status 1 is
        // shown, together with the account count for status 1.
        unitView.setData(data.isRetreatMarked() ? data.getDisplayNum() : data.getStatusCount(1)
                , data.getUnit(),
                data.getStatusAccountCount(1), data.getAccountUnit());
        checkDishStatus(data);
        swipePartEvent(data, unitView);
    }

    private void swipePartEvent(GoodsDishDO data, GoodsUnitView unitView) {
        // intValue truncates the count, so 1.5 becomes 1. The count view is enabled only when the
        // multi-swipe setting is on and more than one unit remains: a count of 3 enables it, 1
        // does not.
        int num = data.getStatusCount(1).intValue();
        unitView.setEnabled(KdsServiceManager.getConfigService().isMoreSwipeSystem() && num > 1);
    }

    private void checkDishStatus(GoodsDishDO data) {
        // Both tags are hidden first, so a tag never carries over from an earlier bind of the same
        // view.
        ivDishAddTag.setVisibility(View.GONE);
        ivDishHurryTag.setVisibility(View.GONE);
        if (data.getIsAdd() == 1) {
            ivDishAddTag.setImageResource(R.drawable.common_icon_add_dish);
            ivDishAddTag.setVisibility(View.VISIBLE);
        }
        // Hurry flag 1 shows the hurry icon, and flag 0 with isWait 1 shows the wait-call icon;
        // any other combination leaves the tag hidden.
        if (data.getHurryFlag() == 0) {
            if (data.getIsWait() == 1) {
                ivDishHurryTag.setImageResource(R.drawable.common_icon_wait_call);
                ivDishHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (data.getHurryFlag() == 1) {
            ivDishHurryTag.setImageResource(R.drawable.common_icon_harry_up);
            ivDishHurryTag.setVisibility(View.VISIBLE);
        }
    }

    private void checkHasTaoCanName(GoodsDishDO data) {
        // The combo name bar appears only when the dish has a non-empty combo instance name.
        if (!EmptyUtils.isEmpty(data.getComboInstanceName())) {
            llTaocanName.setVisibility(View.VISIBLE);
            tvTaocanName.setText(data.getComboInstanceName());
        } else {
            llTaocanName.setVisibility(View.GONE);
        }
    }

    private void setTaoCanChild(final GoodsDishDO data) {
        rcvDishChild.setVisibility(View.VISIBLE);
        // Builds a fresh child adapter over this dish's subs for every bind.
        mChildAdapter = new SwipeDishTaocanChildAdapter(mContext, R.layout.swipe_dish_wait_taocan_child_item, data.getSubs());
        // Whenever the child adapter reports a full change through onChanged, the parent dish is
        // removed from this adapter, so the whole row goes rather than just one child.
        mChildAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                removeDataFromAdapter(data);
            }
        });
        rcvDishChild.setAdapter(mChildAdapter);
        rcvDishChild.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 外部从adapter中删除该数据的方法
     *
     * @param data
     */
    public void removeDataFromAdapter(GoodsDishDO data) {
        // The position comes from indexOf, which matches by equals, and the item is then removed
        // from the list by object.
        notifyItemRemoved(getDatas().indexOf(data));
        getDatas().remove(data);
    }

    /**
     * 外部从adapter中删除该数据的方法
     *
     * @param position
     */
    public void removeDataFromAdapter(int position) {
        // The caller supplies the position; the removal notice is sent before the list entry
        // itself is removed.
        notifyItemRemoved(position);
        getDatas().remove(position);
    }
}
