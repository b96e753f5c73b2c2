/*
 * Shows the dishes of one swipe order as list rows, with an optional mark mode. In mark mode the
 * constructor counts the dishes that start out marked and records each dish's starting index.
 * convert styles each row from the display configuration and the dish's timeout grade. In mark
 * mode, tapping an unmarked row marks it: it calls the swipe-dish service, may send a calling
 * notification, plays TTS, notifies SwipeMarkFlagListener and posts an EventBus event. Tapping a
 * marked row opens a confirm dialog that undoes the mark. markedCount feeds checkAllMarked, which
 * reports allMarked once every dish counts as marked. Outside mark mode, taps go to
 * UploadLogClickListener.
 */
package com.elnolin.kds.module.swipedish.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.BaseAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.event.OrderModeGoodsRefreshEvent;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.order.wait.presenter.SwipeWaitOrderPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SwipeOrderDishAdapter extends BaseAdapter<GoodsDishDO> {

    /**
     * Every convert call reassigns these view fields, so they always point at the row bound most
     * recently. setData, checkDishStatus and setTaoCanChild read them, so they must only run after
     * convert has filled them for the same row.
     */
    private ImageView ivAdddTag;
    private ImageView ivHurryTag;
    private ImageView ivGift;
    private TextView tvCount;
    private TextView tvDishInfo;
    private View dishInfoLine;
    private View rcvLine;
    private TextView tvDishName;
    private TextView tvTaoCanTag;
    private RecyclerView rcvTaoCanChild;
    private TextView tvFoodCabinet;
    private SwipeOrderTaoCanChildAdapter taoCanChildAdapter;
    private LinearLayout llSwipeOrderDish;
    private RelativeLayout rlSwipeOrderDish;
    private View viewDivide;
    /**
     * Fixed at construction. It decides whether rows show the mark button and whether markedCount
     * is kept at all.
     */
    private boolean canMark;
    /**
     * Starts as the number of dishes with markStatus 4 or serveFlag 1, and then moves by one on
     * each tap-mark or confirmed unmark.
     */
    private int markedCount = 0;
    /**
     * Filled only in mark mode, keyed by the dish object. recoverDataPosition uses it to put a
     * dish back where it started.
     */
    private Map<GoodsDishDO, Integer> originalIndexMap = new HashMap<>();
    private SwipeMarkFlagListener mSwipeMarkFlagListener;
    /**
     * Must be set before any row is bound in mark mode, because convert reads colours through it
     * without a null check.
     */
    private Activity activity;
    private SwipeWaitOrderPresenter presenter;
    private UploadLogClickListener uploadLogClickListener;

    /**
     * Outside mark mode no counting happens, so markedCount stays 0 and originalIndexMap stays
     * empty.
     */
    public SwipeOrderDishAdapter(Context context, int layoutId, List<GoodsDishDO> dishs, boolean canMark, SwipeWaitOrderPresenter presenter) {
        super(context, layoutId, dishs);
        this.canMark = canMark;
        this.presenter = presenter;
        if (canMark) {
            initMarkedCount();
        }
    }

    /**
     * For example, five dishes where index 1 has markStatus 4 and index 3 has serveFlag 1 give
     * markedCount 2, and all five are mapped to their indices 0 to 4.
     */
    private void initMarkedCount() {
        List<GoodsDishDO> dishDOList = getDatas();
        for (int i = 0; i < dishDOList.size(); i++) {
            originalIndexMap.put(dishDOList.get(i), i);
            if (dishDOList.get(i).getMarkStatus() == 4 || dishDOList.get(i).getData().getServeFlag() == 1) {
                markedCount++;
            }
        }
    }

    /**
     * Fires allMarked only when the count equals the list size exactly. For example, three dishes
     * with markedCount 3 trigger it, while markedCount 2 does nothing.
     */
    public void checkAllMarked() {
        if (!canMark) {
            return;
        }
        if (markedCount == getDatas().size()) {
            if (mSwipeMarkFlagListener != null) {
                mSwipeMarkFlagListener.allMarked();
            }
        }
    }

    /**
     * Every new mark is followed by an all-marked check, so marking the last remaining dish fires
     * allMarked straight away.
     */
    private void marked() {
        if (!canMark) {
            return;
        }
        markedCount += 1;
        checkAllMarked();
    }

    /**
     * No check follows, because lowering the count can never complete the set.
     */
    private void unMarked() {
        if (!canMark) {
            return;
        }
        markedCount -= 1;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    protected void convert(final ViewHolder holder, final GoodsDishDO data, final int position) {
        llSwipeOrderDish = holder.getView(R.id.ll_swipe_order_dish);
        rlSwipeOrderDish = holder.getView(R.id.rl_swipe_order_dish);
        tvTaoCanTag = holder.getView(R.id.tv_taocan_tag);
        tvDishName = holder.getView(R.id.tv_dish_name);
        tvCount = holder.getView(R.id.tv_count);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        ivAdddTag = holder.getView(R.id.iv_add_tag);
        ivHurryTag = holder.getView(R.id.iv_hurry_tag);
        ivGift = holder.getView(R.id.iv_gift);
        dishInfoLine = holder.getView(R.id.view_dish_info_divide);
        rcvLine = holder.getView(R.id.view_rcv_divide);
        rcvTaoCanChild = holder.getView(R.id.rcv_taocan_child);
        viewDivide = holder.getView(R.id.view_divide);
        final TextView tvFoodCabinetTag = holder.getView(R.id.tv_food_cabinet_tag);
        RadioButton markRadioBtn = holder.getView(R.id.rb_mark_flag);
        View viewMarked = holder.getView(R.id.view_marked);

        //开启大字体的开关
        final boolean isEnlarg = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4 || KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5;
        // Rows stay transparent unless the enlarged layout is on, since the timeout grade is only
        // read in that branch.
        int color = R.color.transparent;
        if (isEnlarg) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rlSwipeOrderDish.setLayoutParams(layoutParams);
            rlSwipeOrderDish.setMinimumHeight(36);
            int levl = KdsServiceManager.getConfigService().getTimeoutGrade(data);
            tvDishName.setTextSize(20);
            tvDishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCount.setTextSize(20);
            tvDishInfo.setTextSize(20);
            tvDishInfo.setMinHeight(36);
            tvDishInfo.setMinimumHeight(36);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(10, 0, 10, 0);
            viewDivide.setLayoutParams(params);
            // Grade 1 maps to red, 2 to orange and 3 to yellow; any other grade leaves the row
            // transparent.
            switch (levl) {
                case 1:
                    color = R.color.out_time_red;
                    break;
                case 2:
                    color = R.color.out_time_orange;
                    break;
                case 3:
                    color = R.color.out_time_yellow;
                    break;
                default:
                    color = R.color.transparent;
            }
        }
        // A final copy is kept so the click listener and the unmark dialog can restore this row's
        // timeout colour later.
        final int bgColor = color;

        //可标记时显示标记按钮并响应点击
        if (canMark) {
            markRadioBtn.setVisibility(View.VISIBLE);
            // Marked rows always drop the timeout background and use black text with red info.
            if (data.isMarkFlag()) {
                if (isEnlarg) {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.red));
                }
                llSwipeOrderDish.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                markRadioBtn.setSelected(true);
                // The marked overlay appears only when the dish has no cupboard box; a cupboard
                // tag takes its place otherwise.
                if (EmptyUtils.isEmpty(data.getData().getCupboardBoxName())) {
                    viewMarked.setVisibility(View.VISIBLE);
                }
            } else {
                // White text is used only when an enlarged row actually has a timeout colour
                // behind it; every other case gets black text with red info.
                if (isEnlarg && color != R.color.transparent) {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.white));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.white));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.red));
                }
                llSwipeOrderDish.setBackgroundColor(activity.getResources().getColor(color));
                markRadioBtn.setSelected(false);
                viewMarked.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The button's selected state, not data.isMarkFlag(), decides whether a tap
                    // marks or asks to unmark, so the two must agree after every bind.
                    if (markRadioBtn.isSelected()) {
                        showUnMarkFlagDialog(holder, data, position, bgColor);
                    } else {
                        markRadioBtn.setSelected(true);
                        if (EmptyUtils.isEmpty(data.getData().getCupboardBoxName())) {
                            viewMarked.setVisibility(View.VISIBLE);
                        }
                        // The UI is marked first, then the service records the mark, and only then
                        // do notifications and the count follow.
                        KdsServiceManager.getSwipeDishService().doMark(data);
                        // The calling notification needs both a presenter and the
                        // call-order-system setting. A null presenter silently skips it.
                        if (presenter != null) {
                            if (KdsServiceManager.getConfigService().isCallOrderSystem()) {
                                presenter.sendCallingNotifyMsg(data);
                            }
                        }
                        //标记菜品时，播报出餐
                        KdsServiceManager.getTtsService().playServedNumber(OrderUtils.getCode(data), 1);
                        // A SwipeMarkFlagListener must already be set when a row is tapped,
                        // because it is called here without a null check.
                        mSwipeMarkFlagListener.refrashData(position, true);
                        marked();

                        OrderModeGoodsRefreshEvent orderModeGoodsRefreshEvent = new OrderModeGoodsRefreshEvent();
                        // The event names the dish by menuCode, falling back to nameSpell when
                        // menuCode is empty.
                        orderModeGoodsRefreshEvent.menuCode = EmptyUtils.isNotEmpty(data.getMenuCode()) ? data.getMenuCode() : data.getNameSpell();
                        EventBus.getDefault().post(orderModeGoodsRefreshEvent);
                    }
                }
            });
        } else {
            // Outside mark mode both mark widgets are hidden, so recycled rows never carry a mark
            // over.
            markRadioBtn.setVisibility(View.GONE);
            viewMarked.setVisibility(View.GONE);
            // The listener is read at bind time. A listener set after a row is bound only takes
            // effect once that row is bound again.
            if (uploadLogClickListener != null) {
                holder.itemView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        uploadLogClickListener.uploadLogClick(data);
                    }
                });
            }
        }

        setData(data, isEnlarg);
        // Set meals list their children and hide the add, hurry and gift icons; ordinary dishes
        // show those icons through checkDishStatus instead.
        if (data.getType() == InstanceStatus.SETMEAL) {
            rcvTaoCanChild.setVisibility(View.VISIBLE);
            tvTaoCanTag.setVisibility(View.VISIBLE);
            ivAdddTag.setVisibility(View.GONE);
            ivHurryTag.setVisibility(View.GONE);
            ivGift.setVisibility(View.GONE);
            setTaoCanChild(data);
        } else {
            checkDishStatus(data);
            rcvTaoCanChild.setVisibility(View.GONE);
            tvTaoCanTag.setVisibility(View.GONE);
            rcvLine.setVisibility(View.GONE);

        }
        // The tag is hidden first because rows are recycled, so a tag from an earlier dish does
        // not remain on this one.
        tvFoodCabinetTag.setVisibility(View.GONE);
        if (EmptyUtils.isNotEmpty(data.getData().getCupboardBoxName())) {
            tvFoodCabinetTag.setVisibility(View.VISIBLE);
            viewMarked.setVisibility(View.GONE);
            tvFoodCabinetTag.setText(data.getData().getCupboardBoxName());
        }
    }

    /**
     * color is the timeout colour computed at bind time, passed through so a confirmed unmark
     * restores the same background.
     */
    private void showUnMarkFlagDialog(final ViewHolder holder, final GoodsDishDO data, final int position, final int color) {
        final RadioButton markRadioBtn = (RadioButton) holder.getView(R.id.rb_mark_flag);
        final View viewMarked = holder.getView(R.id.view_marked);
        // Without an activity no dialog can be built, so the tap does nothing.
        if (activity == null) {
            return;
        }
        MPAlertDialog dialog = new MPAlertDialog(
                activity, mContext.getString(R.string.tip), mContext.getString(R.string.swipe_unmark_flag_tip), mContext.getString(R.string.cancel),
                new String[]{mContext.getString(R.string.confirm)},
                null, MPAlertDialog.Style.Alert
                , new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int which) {
                // Only the single confirm button is checked here, at index 0; cancel is passed
                // separately and changes nothing.
                if (which == 0) {
                    viewMarked.setVisibility(View.GONE);
                    markRadioBtn.setSelected(false);
                    llSwipeOrderDish.setBackgroundColor(activity.getResources().getColor(color));
                    KdsServiceManager.getSwipeDishService().doUnMark(data);
                    mSwipeMarkFlagListener.refrashData(position, false);
                    unMarked();
                    // Unlike the mark path, this event is posted without a menuCode.
                    EventBus.getDefault().post(new OrderModeGoodsRefreshEvent());
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds the info text from the memo plus any refund reason on its own line. For example, memo
     * "less salt" with reason "cold" gives "less salt", a newline, the return-goods label, then
     * "cold". With no memo the newline is left out.
     */
    private void setData(GoodsDishDO data, boolean isEnlarge) {
        tvDishName.setText(data.getName());
        tvCount.setText(OrderUtils.getDisplayNumAndUnit(data));
        StringBuilder dishInfoStringBuilder = new StringBuilder(OrderUtils.getMemo(data, isEnlarge));
        if (StringUtils.isNotBlank(data.getRefundInstanceReason())) {
            if (StringUtils.isNotBlank(dishInfoStringBuilder.toString())) {
                dishInfoStringBuilder.append("\n");
            }
            dishInfoStringBuilder.append(mContext.getString(R.string.return_goods_reason));
            dishInfoStringBuilder.append(data.getRefundInstanceReason());
        }
        // When both parts are empty, the divider and the info text are hidden together.
        if (EmptyUtils.isEmpty(dishInfoStringBuilder.toString())) {
            dishInfoLine.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(dishInfoStringBuilder);
            dishInfoLine.setVisibility(View.VISIBLE);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both tags are reset first so recycled rows only show what this dish needs.
     */
    private void checkDishStatus(GoodsDishDO data) {
        ivAdddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);
        if (data.getIsAdd() == 1) {
            ivAdddTag.setImageResource(R.drawable.common_icon_add_dish);
            ivAdddTag.setVisibility(View.VISIBLE);
        }
        // With hurryFlag 0, a wait icon shows only when isWait is 1. hurryFlag 1 shows the hurry
        // icon. Any other value shows neither.
        if (data.getHurryFlag() == 0) {
            if (data.getIsWait() == 1) {
                ivHurryTag.setImageResource(R.drawable.common_icon_wait_call);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (data.getHurryFlag() == 1) {
            ivHurryTag.setImageResource(R.drawable.common_icon_harry_up);
            ivHurryTag.setVisibility(View.VISIBLE);
        }

        if (data.getIsGift()) {
            ivGift.setVisibility(View.VISIBLE);
        } else {
            ivGift.setVisibility(View.GONE);
        }
    }

    /**
     * Each bind creates a new child adapter that copies the parent's mark mode. The divider shows
     * only when there are children.
     */
    private void setTaoCanChild(GoodsDishDO data) {
        List<GoodsDishDO> childList = data.getSubs();
        if (EmptyUtils.isNotEmpty(childList)) {
            taoCanChildAdapter = new SwipeOrderTaoCanChildAdapter(mContext, R.layout.swipe_order_detail_taocan_child_item, childList);
            taoCanChildAdapter.setCanMark(canMark);
            rcvTaoCanChild.setLayoutManager(new LinearLayoutManager(mContext));
            rcvTaoCanChild.setAdapter(taoCanChildAdapter);
            rcvLine.setVisibility(View.VISIBLE);
        } else {
            rcvLine.setVisibility(View.GONE);
        }
    }

    /**
     * The dish is removed and put back at the shrunken size minus markedCount, so it lands just
     * before the last markedCount entries. For example, with 6 dishes and markedCount 2, it is
     * inserted at index 3.
     */
    private void moveDataToBottom(GoodsDishDO data, int position) {
        int oldPosition = mDatas.indexOf(data);
        mDatas.remove(data);
        mDatas.add(mDatas.size() - markedCount, data);
        notifyItemMoved(oldPosition, mDatas.size() - markedCount);
    }

    /**
     * Uses the index recorded at construction and falls back to 0 for a dish that is not in the
     * map, for example every dish when canMark is false.
     */
    private void recoverDataPosition(GoodsDishDO data) {
        int newPosition = 0;
        if (originalIndexMap.containsKey(data)) {
            newPosition = originalIndexMap.get(data);
        }
        int oldPosition = mDatas.indexOf(data);
        mDatas.remove(data);
        mDatas.add(newPosition, data);
        notifyItemMoved(oldPosition, newPosition);
    }

    /**
     * allMarked is reached only through checkAllMarked. refrashData receives the tapped position
     * and whether the tap marked (true) or unmarked (false) the dish.
     */
    public interface SwipeMarkFlagListener {
        void allMarked();

        void refrashData(int position, boolean isMark);
    }

    public void setSwipeMarkFlagListener(SwipeMarkFlagListener swipeMarkFlagListener) {
        this.mSwipeMarkFlagListener = swipeMarkFlagListener;
    }

    public void setUploadLogClickListener(UploadLogClickListener uploadLogClickListener) {
        this.uploadLogClickListener = uploadLogClickListener;
    }

    /**
     * Used only outside mark mode, where a row tap passes that row's dish here.
     */
    public interface UploadLogClickListener {
        void uploadLogClick(GoodsDishDO data);
    }
}
