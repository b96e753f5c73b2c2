/*
 * Binds each GoodsDishDO row of a dish list into its item layout and lets the user mark or unmark
 * dishes. convert looks up the row's views into shared fields and picks a timeout background when
 * the configured display mode is 4 or 5. It then styles the text by mark state, wires a click that
 * marks the dish or opens a confirm dialog to unmark it, and calls setData plus either
 * checkDishStatus or setTaoCanChild to fill content. markedCount is seeded by setCanMark(true) and
 * moved by marked and unMarked; when it reaches the row count the listener's allMarked fires.
 * setActivity and setMatchMarkFlagListener must be called before marking rows are bound or
 * clicked, because both are dereferenced there.
 */
package com.elnolin.kds.module.matchdish.order.waitStartDish.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.OnSingleClickListener;
import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.event.OrderModeGoodsRefreshEvent;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.order.wait.adapter.MatchOrderSetMealAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields below are reassigned at the start of every convert call, so the helpers convert
 * calls (setData, checkDishStatus, setTaoCanChild) always act on the row being bound in that same
 * call.
 */
public class WaitStartOrderDishAdapter extends CommonAdapter<GoodsDishDO> {
    private LinearLayout llMatchOrderDish;
    private TextView tvDishName;
    private ImageView ivGoodsStatus;
    private TextView tvCount;
    private ImageView ivAdddTag;
    private ImageView ivHurryTag;
    private ImageView ivGiftTag;
    private TextView tvDishInfo;
    private RecyclerView rcvTaoCanChild;
    private View viewDivide;
    /**
     * Supplies the resources for text colours while marking is on, and hosts the unmark dialog;
     * showUnMarkFlagDialog shows nothing when it is null.
     */
    private Activity activity;

    /**
     * Called on every mark click and confirmed unmark without a null check, so it must be set
     * before marking rows can be clicked; only allMarked is guarded.
     */
    private MatchMarkFlagListener matchMarkFlagListener;
    private MPAlertDialog mForceMatchDialog;
    /**
     * 已标记数量
     */
    private int markedCount = 0;

    /**
     * Call once after the list holds its data, because initMarkedCount adds to markedCount without
     * resetting it; turning marking off leaves the count as it was.
     */
    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
        if (canMark) {
            initMarkedCount();
        }
    }

    /**
     * 是否支持点击标记和取消标记
     */
    private boolean canMark;
    private View dishInfoLine;
    private View rcvLine;
    private RelativeLayout rlMatchOrderDish;

    /**
     * layoutId must be a row layout containing every view id looked up in convert.
     */
    public WaitStartOrderDishAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Counts only top-level rows whose own cookStatus is 4; for rows with statuses 4, 2, 4 the
     * count rises by 2. Rows with status 2 look marked in convert but are not counted here.
     */
    private void initMarkedCount() {
        for (GoodsDishDO dish : getDatas()) {
            if (dish.getCookStatus() == 4) {
                markedCount++;
            }
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final GoodsDishDO data, final int position) {
        llMatchOrderDish = holder.getView(R.id.ll_match_order_dish);
        rlMatchOrderDish = holder.getView(R.id.rl_match_order_dish);
        TextView tvTaocanTag = holder.getView(R.id.tv_taocan_tag);
        tvDishName = holder.getView(R.id.tv_dish_name);
        ivGoodsStatus = holder.getView(R.id.iv_goods_status);
        tvCount = holder.getView(R.id.tv_count);
        tvDishInfo = holder.getView(R.id.tv_dish_info);
        ivAdddTag = holder.getView(R.id.iv_add_tag);
        ivHurryTag = holder.getView(R.id.iv_hurry_tag);
        ivGiftTag = holder.getView(R.id.iv_gift_tag);
        dishInfoLine = holder.getView(R.id.view_dish_info_divide);
        rcvLine = holder.getView(R.id.view_rcv_divide);
        rcvTaoCanChild = holder.getView(R.id.rcv_taocan_child);
        viewDivide = holder.getView(R.id.view_divide);
        final RadioButton markRadioBtn = holder.getView(R.id.rb_mark_flag);
        final View viewMarked = holder.getView(R.id.view_marked);
        int level;
        //倒计时开关
        boolean showDetailOutTime = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 4 ||
                KdsServiceManager.getConfigService().getDisplayNumOrderModeUser() == 5;

        // Countdown mode (display setting 4 or 5) makes the row wrap-content with minimum height
        // 36, 20sp text and a 1px divider inset 10 on each side, and asks the config for this
        // dish's timeout grade; every other mode uses grade 0.
        if (showDetailOutTime) {
            LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlMatchOrderDish.setLayoutParams(rlParams);
            rlMatchOrderDish.setMinimumHeight(36);
            level = KdsServiceManager.getConfigService().getTimeoutGrade(data);
            tvDishName.setTextSize(20f);
            tvDishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCount.setTextSize(20f);
            tvDishInfo.setTextSize(20f);
            tvDishInfo.setMinHeight(36);
            tvDishInfo.setMinimumHeight(36);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(10, 0, 10, 0);
            viewDivide.setLayoutParams(params);
        } else {
            level = 0;
        }
        int outTimeBgRes;
        // Grade 1, 2 or 3 gives red, orange or yellow; any other grade, including the 0 used
        // outside countdown mode, stays transparent, and that transparent result later decides
        // between white and black text.
        switch (level) {
            case 1:
                outTimeBgRes = R.color.out_time_red;
                break;
            case 2:
                outTimeBgRes = R.color.out_time_orange;
                break;
            case 3:
                outTimeBgRes = R.color.out_time_yellow;
                break;
            default:
                outTimeBgRes = R.color.transparent;
                break;
        }

        // Kept final so the unmark dialog can put the row's timeout colour back after the user
        // confirms.
        final int color = outTimeBgRes;

        if (canMark) {
            markRadioBtn.setVisibility(View.VISIBLE);
            // A dish shows as marked if its flag is set or its cookStatus is 2; marked rows drop
            // the timeout background, and the marked overlay only appears when the dish has no
            // cupboard box name.
            if (data.isMatchMarkFlag() || data.getCookStatus() == 2) {
                //已标记：开启倒计时时文字为黑色，备注为红色
                if (showDetailOutTime) {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.common_front_black));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.red));
                }
                llMatchOrderDish.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                markRadioBtn.setSelected(true);
                if (EmptyUtils.isEmpty(data.getData().getCupboardBoxName())) {
                    viewMarked.setVisibility(View.VISIBLE);
                }

            } else {
                //超时后文字变白，否则文字为黑色、备注为红色
                if (showDetailOutTime && color != R.color.transparent) {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.white));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.white));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    // Outside countdown mode the divider uses the light gray instead of black.
                    viewDivide.setBackgroundColor(activity.getResources().getColor(showDetailOutTime ? R.color.common_front_black : R.color.match_gray_e0e));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.red));
                }
                // Unmarked rows show the timeout colour, so a grade 2 dish gets an orange
                // background with white text in countdown mode.
                llMatchOrderDish.setBackgroundColor(mContext.getResources().getColor(color));
                markRadioBtn.setSelected(false);
                viewMarked.setVisibility(View.GONE);

            }

            // The click reads the radio button's selected state, not the data, to pick the path: a
            // selected row goes to the unmark dialog, an unselected one is marked at once through
            // the service, reported to the listener and counted by marked().
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {

                    if (markRadioBtn.isSelected()) {
                        showUnMarkFlagDialog(holder, data, position, color);
                    } else {
                        markRadioBtn.setSelected(true);
                        if (EmptyUtils.isEmpty(data.getData().getCupboardBoxName())) {
                            viewMarked.setVisibility(View.VISIBLE);
                        }
                        KdsServiceManager.getMatchDishService().doMark(data);
                        matchMarkFlagListener.refreshData(position, true);
                        marked();
                    }
                }
            });

        } else {
            // With marking off, both the radio button and the marked overlay are hidden and this
            // method sets no click listener.
            markRadioBtn.setVisibility(View.GONE);
            viewMarked.setVisibility(View.GONE);
        }
        setData(data, showDetailOutTime);
        //是套餐
        if (data.getType() == InstanceStatus.SETMEAL) {
            // Set meals hide the add, hurry and gift tags and list their sub-dishes in the nested
            // list; other dishes get their tags from checkDishStatus and hide the nested list and
            // its divider.
            rcvTaoCanChild.setVisibility(View.VISIBLE);
            tvTaocanTag.setVisibility(View.VISIBLE);
            ivAdddTag.setVisibility(View.GONE);
            ivHurryTag.setVisibility(View.GONE);
            ivGiftTag.setVisibility(View.GONE);
            setTaoCanChild(data);
        } else {
            checkDishStatus(data);
            rcvTaoCanChild.setVisibility(View.GONE);
            tvTaocanTag.setVisibility(View.GONE);
            rcvLine.setVisibility(View.GONE);
        }
    }

    /**
     * The memo text comes from OrderUtils and depends on countdown mode; an empty memo hides both
     * the memo view and its divider.
     */
    private void setData(GoodsDishDO data, boolean showDetailOutTime) {
        tvDishName.setText(data.getName());
        tvCount.setText(OrderUtils.getDisplayNumAndUnit(data));
        String dishMemo = OrderUtils.getMemo(data, showDetailOutTime);
        if (EmptyUtils.isEmpty(dishMemo)) {
            dishInfoLine.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(dishMemo);
            dishInfoLine.setVisibility(View.VISIBLE);
            tvDishInfo.setVisibility(View.VISIBLE);
        }

        //前端显示备货，已出品
        if (data.getData().getMarkStatus() == 4
                || data.getData().getMarkStatus() == 2
                || data.getData().getMarkStatus() == 3) {
            // The status icon is chosen in priority order from the nested record: markStatus 2, 3
            // or 4 wins, then makeStatus 2, then cookStatus 2, forced match or 4, else the no-dish
            // icon. For example markStatus 1 with makeStatus 2 shows the made icon even when
            // cookStatus is 4.
            ivGoodsStatus.setImageResource(R.drawable.icon_have_take);
        } else {
            if (data.getData().getMakeStatus().intValue() == 2) {
                ivGoodsStatus.setImageResource(R.drawable.icon_have_make);
            } else {
                if (data.getData().getCookStatus() == 2 ||
                        data.getData().getCookStatus() == InstanceStatus.MATCH_HANDLED_FORCE ||
                        data.getData().getCookStatus() == 4) {
                    ivGoodsStatus.setImageResource(R.drawable.icon_have_dish);
                } else {
                    ivGoodsStatus.setImageResource(R.drawable.icon_no_dish);
                }
            }
        }
    }

    /**
     * 设置加菜、催菜/等叫、赠送标签
     */
    private void checkDishStatus(GoodsDishDO data) {
        // All three tags are hidden first so a reused row does not keep tags from the dish it
        // showed before.
        ivAdddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);
        ivGiftTag.setVisibility(View.GONE);

        if (data.getIsAdd() == 1) {
            ivAdddTag.setImageResource(R.drawable.match_icon_add_dish);
            ivAdddTag.setVisibility(View.VISIBLE);
        }

        // A hurryFlag of 0 shows the wait-call icon only when isWait is 1, a hurryFlag of 1 shows
        // the hurry icon, and any other value shows neither.
        if (data.getHurryFlag() == 0) {
            if (data.getIsWait() == 1) {
                ivHurryTag.setImageResource(R.drawable.match_icon_wait_call);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (data.getHurryFlag() == 1) {
            ivHurryTag.setImageResource(R.drawable.match_icon_hurry_up_large);
            ivHurryTag.setVisibility(View.VISIBLE);
        }

        if (data.getIsGift()) {
            ivGiftTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each bind builds a new nested adapter over the sub-dishes, passing on the current canMark;
     * an empty or missing sub list leaves the nested list's adapter as it was and only hides its
     * divider.
     */
    private void setTaoCanChild(GoodsDishDO data) {
        List<GoodsDishDO> childList = data.getSubs();
        if (EmptyUtils.isNotEmpty(childList)) {
            MatchOrderSetMealAdapter mMatchOrderSetMealAdapter = new MatchOrderSetMealAdapter(this.mContext, R.layout.match_order_set_meal_item, childList);
            mMatchOrderSetMealAdapter.setCanMark(canMark);
            rcvTaoCanChild.setLayoutManager(new LinearLayoutManager(mContext));
            rcvTaoCanChild.setAdapter(mMatchOrderSetMealAdapter);
            rcvLine.setVisibility(View.VISIBLE);
        } else {
            rcvLine.setVisibility(View.GONE);
        }
    }

    /**
     * The radio button and overlay are fetched again from the holder so the dialog acts on the
     * views of the clicked row.
     */
    private void showUnMarkFlagDialog(final ViewHolder holder, final GoodsDishDO data, final int position, final int color) {
        final RadioButton markRadioBtn = holder.getView(R.id.rb_mark_flag);
        final View viewMarked = holder.getView(R.id.view_marked);
        if (activity == null) {
            return;
        }
        new MPAlertDialog(activity, mContext.getString(R.string.tip), mContext.getString(R.string.match_unmark_flag_tip),
                mContext.getString(R.string.cancel), new String[]{mContext.getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int which) {
                        // Index 0 is the only entry in the button array, the confirm button;
                        // cancel is passed separately and does nothing. Confirming reverses a
                        // mark: clears the overlay and selection, restores the timeout colour,
                        // unmarks through the swipe service, tells the listener, lowers the count
                        // and posts a refresh event on the default EventBus.
                        if (which == 0) {
                            viewMarked.setVisibility(View.GONE);
                            markRadioBtn.setSelected(false);
                            llMatchOrderDish.setBackgroundColor(activity.getResources().getColor(color));
                            KdsServiceManager.getSwipeDishService().doUnMark(data);
                            matchMarkFlagListener.refreshData(position, false);
                            unMarked();
                            EventBus.getDefault().post(new OrderModeGoodsRefreshEvent());
                        }

                    }
                }).show();
    }

    /**
     * 检查全部标记
     */
    private void checkAllMarked() {
        // Compares against the number of top-level rows only; with 5 rows, a mark that lifts the
        // count from 4 to 5 fires allMarked. It is reached only from marked(), so unmarking never
        // fires it, and it fires again each time a mark brings the count back to the total.
        if (!canMark) {
            return;
        }
        //只支持标记的情况下有采集已标记数量，由用户事件直接触发全是标记提示
        if (markedCount == getDatas().size()) {
            if (matchMarkFlagListener != null) {
                matchMarkFlagListener.allMarked();
            }
        }
    }

    /**
     * 已标记
     */
    private void marked() {
        if (!canMark) {
            return;
        }
        // Nothing bounds the count here or in unMarked, so it can move past the row count or below
        // zero.
        markedCount++;
        checkAllMarked();
    }

    /**
     * 取消标记
     */
    private void unMarked() {
        if (!canMark) {
            return;
        }
        markedCount--;
    }


    public void setMatchMarkFlagListener(MatchMarkFlagListener matchMarkFlagListener) {
        this.matchMarkFlagListener = matchMarkFlagListener;
    }

    /**
     * Implemented by the host screen: refreshData receives the row position and whether it was
     * just marked (true) or unmarked (false).
     */
    public interface MatchMarkFlagListener {

        /**
         * 刷新数据
         *
         * @param position
         * @param isMark
         */
        void refreshData(int position, boolean isMark);

        /**
         * 全部打标完成
         **/
        void allMarked();

    }

}
