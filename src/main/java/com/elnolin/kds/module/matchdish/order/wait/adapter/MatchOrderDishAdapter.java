/*
 * Binds each dish of an order to a row on the match-dish waiting screen, and lets the user mark or
 * unmark dishes when marking is on. convert sets the row layout for the display mode and colours
 * it by timeout grade. It then sets the mark state and fills the name, count and memo through
 * setData. Last, it either builds a nested list of sub-dishes for a set meal or shows the add,
 * hurry and gift tags. A tap on an unmarked row marks it through the match dish service, and a tap
 * on a marked row asks for confirmation before unmarking through the swipe dish service.
 * markedCount follows these taps, and when it reaches the list size the listener's allMarked is
 * called.
 */
package com.elnolin.kds.module.matchdish.order.wait.adapter;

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

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MatchOrderDishAdapter extends CommonAdapter<GoodsDishDO> {

    /**
     * These view fields are overwritten on every convert call, so they point at whichever row was
     * bound last. The click handler therefore captures local views, and the unmark dialog fetches
     * its views from the holder.
     */
    private ImageView ivAdddTag, ivHurryTag, ivGiftTag;
    private LinearLayout llMatchOrderDish;
    private RelativeLayout rlMatchOrderDish;
    private RecyclerView rcvTaoCanChild;
    private TextView tvDishName, tvCount, tvDishInfo;
    private View viewDivide, dishInfoLine, rcvLine;
    /**
     * Turns on the mark button, tap handling and counting; set through setCanMark.
     */
    private boolean canMark;
    /**
     * Number of dishes counted as marked. It is seeded by initMarkedCount, moved by marked and
     * unMarked, and compared with the list size in checkAllMarked.
     */
    private int markedCount = 0;
    private MatchMarkFlagListener matchMarkFlagListener;
    private MPAlertDialog mForceMatchDialog;
    private Activity activity;

    public MatchOrderDishAdapter(Context context, int layoutId, List<GoodsDishDO> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Turning marking on seeds markedCount from the current data, so the list should be filled
     * first. Each call with true adds the seeded count to the current value.
     */
    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
        if (canMark) {
            initMarkedCount();
        }
    }

    /**
     * Needed whenever marking is on: row colours are read from its resources, and it hosts the
     * unmark dialog.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 初始化划菜完成数量
     */
    private void initMarkedCount() {
        // Counts dishes whose cook status is 4. Example: statuses 4, 2 and 1 raise markedCount
        // from 0 to 1.
        List<GoodsDishDO> list = getDatas();
        for (GoodsDishDO dish : list) {
            if (dish.getCookStatus() == 4) {
                markedCount++;
            }
        }
    }

    @Override
    protected void convert(final ViewHolder holder, final GoodsDishDO data, final int position) {
        llMatchOrderDish = holder.getView(R.id.ll_match_order_dish);
        rlMatchOrderDish = holder.getView(R.id.rl_match_order_dish);
        TextView tvTaoCanTag = holder.getView(R.id.tv_taocan_tag);
        tvDishName = holder.getView(R.id.tv_dish_name);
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

        // Display mode 4 or 5 selects the wide layout; other modes keep the sizes from the row
        // layout.
        int type = KdsServiceManager.getConfigService().getDisplayNumOrderModeUser();
        // 是否是宽模式
        boolean isBigShow = type == 4
                || type == 5;

        // The grade stays 0 outside wide mode, so the background is transparent there; only wide
        // mode asks the config service for this dish's timeout grade.
        int overtimeGrade = 0;
        if (isBigShow) {
            // Wide layout: a full-width row at least 36 pixels high, 20sp text, and a divider 1
            // pixel high with 10-pixel side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rlMatchOrderDish.setLayoutParams(params);
            rlMatchOrderDish.setMinimumHeight(36);
            overtimeGrade = KdsServiceManager.getConfigService().getTimeoutGrade(data);
            tvDishName.setTextSize(20f);
            tvDishName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvCount.setTextSize(20f);
            tvDishInfo.setTextSize(20f);
            tvDishInfo.setMinHeight(36);
            tvDishInfo.setMinimumHeight(36);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params1.setMargins(10, 0, 10, 0);
            viewDivide.setLayoutParams(params1);
        }
        // Maps the grade to a background: 1 red, 2 orange, 3 yellow; 0 and any other value leave
        // it transparent.
        int color = R.color.transparent;
        switch (overtimeGrade) {
            case 0:
                color = R.color.transparent;
                break;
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
                break;
        }
        // Copied into a final local so the click handler can pass it to the unmark dialog, which
        // puts this background back after unmarking.
        final int markColor = color;

        if (canMark) {
            markRadioBtn.setVisibility(View.VISIBLE);
            // 选择状态的未化菜和已划菜的都设置成选中
            if (data.isMatchMarkFlag() || data.getCookStatus() == 2) {
                // A selected row gets a transparent background whatever its grade. The marked
                // overlay appears only when the dish has no cupboard box name.
                if (isBigShow) {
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
                // Unselected rows keep the grade background. White text is used only when wide
                // mode paints a non-transparent grade colour; otherwise text is black with a red
                // memo.
                if (isBigShow && color != R.color.transparent) {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.white));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.white));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    tvDishName.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    tvCount.setTextColor(activity.getResources().getColor(R.color.common_front_black));
                    viewDivide.setBackgroundColor(activity.getResources().getColor(isBigShow ? R.color.common_front_black : R.color.match_gray_e0e));
                    tvDishInfo.setTextColor(activity.getResources().getColor(R.color.red));
                }
                llMatchOrderDish.setBackgroundColor(mContext.getResources().getColor(color));
                markRadioBtn.setSelected(false);
                viewMarked.setVisibility(View.GONE);
            }
            // Set again on every bind so the handler captures this row's data and position. The
            // radio button's selected state, not the data flag, decides whether a tap marks or
            // unmarks.
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (markRadioBtn.isSelected()) {
                        showUnMarkFlagDialog(holder, data, position, markColor);
                    } else {
                        markRadioBtn.setSelected(true);
                        if (EmptyUtils.isEmpty(data.getData().getCupboardBoxName())) {
                            viewMarked.setVisibility(View.VISIBLE);
                        }
                        // Order on marking: update the view, mark through the service, tell the
                        // listener this position is now marked, then count. matchMarkFlagListener
                        // is called here without a null check, so it must be set before any tap.
                        KdsServiceManager.getMatchDishService().doMark(data);
                        matchMarkFlagListener.refreshData(position, true);
                        marked();
                    }
                }
            });
        } else {
            // With marking off, the row shows neither the mark button nor the marked overlay.
            markRadioBtn.setVisibility(View.GONE);
            viewMarked.setVisibility(View.GONE);
        }
        setData(data, isBigShow);
        // Type 3 is a set meal. Its sub-dishes go in the nested list, and checkDishStatus does not
        // run for it, so the add, hurry and gift tags are hidden here.
        if (data.getType() == InstanceStatus.SETMEAL) {
            rcvTaoCanChild.setVisibility(View.VISIBLE);
            tvTaoCanTag.setVisibility(View.VISIBLE);
            ivAdddTag.setVisibility(View.GONE);
            ivHurryTag.setVisibility(View.GONE);
            ivGiftTag.setVisibility(View.GONE);
            setTaoCanChild(data);
        } else {
            checkDishStatus(data);
            rcvTaoCanChild.setVisibility(View.GONE);
            tvTaoCanTag.setVisibility(View.GONE);
            rcvLine.setVisibility(View.GONE);
        }

    }

    /**
     * 设置菜品数据
     */
    private void setData(GoodsDishDO goodsDishDO, boolean isBigShow) {
        tvDishName.setText(goodsDishDO.getName());
        tvCount.setText(OrderUtils.getDisplayNumAndUnit(goodsDishDO));
        // The memo comes from OrderUtils and the refund reason is added on its own line. Example:
        // memo "no ice" and reason "late" give "no ice", a newline, the return_goods_reason text,
        // then "late". A blank memo gives the reason line with no leading newline.
        StringBuilder memo = new StringBuilder(OrderUtils.getMemo(goodsDishDO, isBigShow));
        // 退菜原因
        if (StringUtils.isNotBlank(goodsDishDO.getRefundInstanceReason())) {
            // 换行分隔
            if (StringUtils.isNotBlank(memo.toString())) {
                memo.append("\n");
            }
            memo.append(mContext.getString(R.string.return_goods_reason));
            memo.append(goodsDishDO.getRefundInstanceReason());
        }

        // When both parts are empty, the memo text and its divider are hidden so a reused row does
        // not show an earlier dish's memo.
        if (EmptyUtils.isEmpty(memo.toString())) {
            dishInfoLine.setVisibility(View.GONE);
            tvDishInfo.setVisibility(View.GONE);
        } else {
            tvDishInfo.setText(memo);
            dishInfoLine.setVisibility(View.VISIBLE);
            tvDishInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否加菜、催菜、赠送标签
     */
    private void checkDishStatus(GoodsDishDO goodsDishDO) {
        // All three tags are hidden first because row views are reused; each is then shown only
        // when its flag matches.
        ivAdddTag.setVisibility(View.GONE);
        ivHurryTag.setVisibility(View.GONE);
        ivGiftTag.setVisibility(View.GONE);
        if (goodsDishDO.getIsAdd() == 1) {
            ivAdddTag.setImageResource(R.drawable.match_icon_add_dish);
            ivAdddTag.setVisibility(View.VISIBLE);
        }
        // Hurry flag 0 shows the wait icon only when isWait is 1. Flag 1 shows the large hurry
        // icon. Any other flag leaves the tag hidden.
        if (goodsDishDO.getHurryFlag() == 0) {
            if (goodsDishDO.getIsWait() == 1) {
                ivHurryTag.setImageResource(R.drawable.match_icon_wait_call);
                ivHurryTag.setVisibility(View.VISIBLE);
            }
        } else if (goodsDishDO.getHurryFlag() == 1) {
            ivHurryTag.setImageResource(R.drawable.match_icon_hurry_up_large);
            ivHurryTag.setVisibility(View.VISIBLE);
        }
        if (goodsDishDO.getIsGift()) {
            ivGiftTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置套餐子菜
     */
    private void setTaoCanChild(GoodsDishDO goodsDishDO) {
        // A new MatchOrderSetMealAdapter and layout manager are made on every bind, and this
        // adapter's canMark is passed on before setAdapter. The divider below the nested list
        // shows only when there are sub-dishes.
        List<GoodsDishDO> datas = goodsDishDO.getSubs();
        if (EmptyUtils.isNotEmpty(datas)) {
            MatchOrderSetMealAdapter setMealAdapter = new MatchOrderSetMealAdapter(mContext, R.layout.match_order_set_meal_item, datas);
            setMealAdapter.setCanMark(canMark);
            rcvTaoCanChild.setLayoutManager(new LinearLayoutManager(mContext));
            rcvTaoCanChild.setAdapter(setMealAdapter);
            rcvLine.setVisibility(View.VISIBLE);
        } else {
            rcvLine.setVisibility(View.GONE);
        }

    }

    /**
     * 显示取消划菜提示框
     */
    private void showUnMarkFlagDialog(final ViewHolder holder, final GoodsDishDO data, final int position, final int color) {
        // Views are fetched from the holder so the dialog updates the row it was opened for.
        final RadioButton markRadioBtn = holder.getView(R.id.rb_mark_flag);
        final View viewMarked = holder.getView(R.id.view_marked);
        final LinearLayout llRow = holder.getView(R.id.ll_match_order_dish);
        // Without an activity no dialog is shown, and the tap changes nothing.
        if (activity == null) {
            return;
        }
        // Cancel is its own button and confirm is the only entry in the item array, so index 0 in
        // the callback means confirm.
        mForceMatchDialog = new MPAlertDialog(activity, mContext.getString(R.string.tip),
                mContext.getString(R.string.match_unmark_flag_tip), mContext.getString(R.string.cancel),
                new String[]{mContext.getString(R.string.confirm)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position1) {
                if (position1 == 0) {// 确认取消点选
                    // On confirm, the row gets back the grade colour captured at bind time. The
                    // dish is then unmarked through the swipe dish service and the listener is
                    // notified. Last, the count is lowered and an order-mode goods refresh event
                    // is posted.
                    viewMarked.setVisibility(View.GONE);
                    markRadioBtn.setSelected(false);
                    llRow.setBackgroundColor(activity.getResources().getColor(color));
                    KdsServiceManager.getSwipeDishService().doUnMark(data);
                    matchMarkFlagListener.refreshData(position, false);
                    unMarked();
                    EventBus.getDefault().post(new OrderModeGoodsRefreshEvent());
                }
            }
        });
        mForceMatchDialog.show();
    }

    /**
     * 划菜自动切换界面
     */
    private void checkAllMarked() {
        // Reached only after a mark. It calls allMarked when markedCount equals the list size.
        // Example: 3 dishes with a seeded count of 1 reach 3 after two marks, which triggers
        // allMarked.
        if (!canMark) {
            return;
        }
        if (markedCount == getDatas().size()) {
            if (matchMarkFlagListener != null) {
                matchMarkFlagListener.allMarked();
            }
        }
    }

    private void marked() {
        if (!canMark) {
            return;
        }
        markedCount++;
        checkAllMarked();
    }

    /**
     * Unmarking lowers the count but never calls allMarked.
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
     * refreshData receives the tapped position and its new mark state. allMarked is called once
     * markedCount equals the item count.
     */
    public interface MatchMarkFlagListener {

        void refreshData(int position, boolean value);

        void allMarked();
    }
}
