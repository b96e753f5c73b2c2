/*
 * Binds the per-order rows of one waiting dish: table code, elapsed time, count, status icons and
 * memo, plus either the set-meal name for a normal dish or a nested list of set-meal sub-dishes,
 * all over a timeout-tinted background. convert first looks up the row's views into fields and the
 * helper methods then fill them, so the helpers only work when called from inside convert. In
 * swipe mode a tap on the count passes the dish to OnNumberClickListener, and a change notice from
 * a nested sub-dish adapter removes the parent row through removeDataFromAdapter.
 */
package com.elnolin.kds.module.swipedish.goods.wait.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.entity.event.SwipeLeftViewRefreshEvent;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.swipedish.R;
import com.elnolin.kds.module.swipedish.goods.wait.presenter.SwipeDishWaitPresenter;

import java.util.List;

public class SwipeDishWaitDetailAdapter extends CommonAdapter<GoodsDishDO> {

  private SwipeDishWaitPresenter mPresenter;
  private SwipeLeftViewRefreshEvent mRefreshEvent;
  /**
   * A new adapter is created each time a set-meal row is bound, so this refers only to the most
   * recent one.
   */
  private SwipeDishTaocanChildAdapter mChildAdapter;
  private OnNumberClickListener mOnNumberClickListener;
  private boolean hasTimeOutInstance;

  private TextView tvTableNumber;
  private TextView tvOrderTime;
  private TextView tvDishInfo;
  private LinearLayout llTaocanName;
  private TextView tvTaocanName;
  private RecyclerView rcvDishChild;
  private ImageView ivDishAddTag;
  private ImageView ivDishHurryTag;
  private ImageView ivGift;
  private View vLine;
  private View rlOverTime;

  public SwipeDishWaitDetailAdapter(Context context, int layoutId, List<GoodsDishDO> datas,
      SwipeDishWaitPresenter presenter) {
    super(context, layoutId, datas);
    mPresenter = presenter;
  }

  @Override
  protected void convert(ViewHolder holder, final GoodsDishDO data, int position) {
    hasTimeOutInstance = false;

    tvTableNumber = holder.getView(R.id.tv_table_name);
    tvOrderTime = holder.getView(R.id.tv_order_time);
    final GoodsUnitView unitView = holder.getView(R.id.uv_dish_count);
    tvDishInfo = holder.getView(R.id.tv_dish_info);
    llTaocanName = holder.getView(R.id.lay_taocan_name);
    tvTaocanName = holder.getView(R.id.tv_taocan_name);
    ivDishAddTag = holder.getView(R.id.iv_add_tag);
    ivDishHurryTag = holder.getView(R.id.iv_hurry_tag);
    ivGift = holder.getView(R.id.iv_gift);
    rcvDishChild = holder.getView(R.id.rcv_taocan_child);
    rlOverTime = holder.getView(R.id.rl_over_time);
    vLine = holder.getView(R.id.view_divide);

    unitView.setMinSize(70, 35);

    //基本信息
    setBaseInfo(data, unitView);

    //套餐名称或套餐子项
    if (data.getType() == InstanceStatus.NORMAL) {
      // Normal dishes hide the nested list and may show the name of the set meal they belong to;
      // other types hide that name and list their sub-dishes instead.
      rcvDishChild.setVisibility(View.GONE);
      checkHasTaoCanName(data);
    } else {
      llTaocanName.setVisibility(View.GONE);
      //套餐子项
      setTaoCanChild(data);
    }

    setTimeOutFlag(data);
  }

  private void setTimeOutFlag(GoodsDishDO data) {
    int resId = 0;
    // Grades 1, 2 and 3 give red, orange and yellow selectors with a white divider; any other
    // grade, including 0, uses the plain selector with a dotted divider.
    int overTimeLevel = KdsServiceManager.getConfigService().getTimeoutGrade(data);
    if (overTimeLevel == 1) {
      resId = R.drawable.common_sub_item_selector_red;
      vLine.setBackgroundResource(R.color.white);
    } else if (overTimeLevel == 2) {
      resId = R.drawable.common_sub_item_selector_orange;
      vLine.setBackgroundResource(R.color.white);
    } else if (overTimeLevel == 3) {
      resId = R.drawable.common_sub_item_selector_yellow;
      vLine.setBackgroundResource(R.color.white);
    } else {
      resId = R.drawable.common_sub_item_selector;
      vLine.setBackgroundResource(R.drawable.common_dotted_line);
    }
    if (resId != 0) {
      rlOverTime.setBackgroundResource(resId);
    }
  }

  /**
   * Fills the row's text and count, then the status icons and the click handler; a retreat-marked
   * dish shows its display number instead of the waiting (status 1) count, next to its unit and
   * accounting count.
   */
  private void setBaseInfo(GoodsDishDO data, final GoodsUnitView unitView) {
    //台位号(流水号+桌台号)
    String tabelName = OrderUtils.getCode(data);
    tvTableNumber.setText(tabelName);
    //菜品状态信息
    String memoContent = OrderUtils.getMemo(data);
    if (EmptyUtils.isEmpty(memoContent)) {
      tvDishInfo.setVisibility(View.GONE);
    } else {
      tvDishInfo.setText(memoContent);
      tvDishInfo.setVisibility(View.VISIBLE);
    }
    //下单时间
    String orderTime = String.format(mContext.getString(R.string.match_order_time),
        data.getElapsedTime());
    tvOrderTime.setText(orderTime);
    //数量
    unitView.setData(data.isRetreatMarked() ? data.getDisplayNum() : data.getStatusCount(1),
        data.getUnit(), data.getStatusAccountCount(1), data.getAccountUnit());
    //状态
    checkDishStatus(data);
    //操作
    swipePartEvent(data, unitView);
  }

  private void swipePartEvent(final GoodsDishDO data, GoodsUnitView unitView) {
    Double num = data.getStatusCount(1);
    // intValue truncates, so a waiting count of 2.5 gives 2 and can enable partial swiping, while
    // 1.9 gives 1 and keeps the count view disabled; enabling also needs the multi-swipe setting.
    int fix = num.intValue();
    unitView.setEnabled(
        KdsServiceManager.getConfigService().isMoreSwipeSystem() && fix > 1);
    unitView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Swipe mode is checked when the tap happens, not when the row is bound, so a mode change
        // also applies to rows already on screen.
        if (KdsServiceManager.getConfigService().isSwipeMode()) {
          if (mOnNumberClickListener != null) {
            mOnNumberClickListener.onItemClick(data);
          }
        }
      }
    });
  }

  private void checkDishStatus(GoodsDishDO data) {
    // Both tags are hidden first because holders are reused; only the matching branches below make
    // them visible again.
    ivDishAddTag.setVisibility(View.GONE);
    ivDishHurryTag.setVisibility(View.GONE);

    if (data.getIsAdd() == 1) {//加菜
      ivDishAddTag.setImageResource(R.drawable.common_icon_add_dish);
      ivDishAddTag.setVisibility(View.VISIBLE);
    }

    // A hurry flag of 0 shows the wait-to-call icon only when the dish is marked as waiting, flag
    // 1 shows the hurry-up icon, and any other value shows neither.
    if (data.getHurryFlag() == 0) { //叫起
      if (data.getIsWait() == 1) {
        ivDishHurryTag.setImageResource(R.drawable.common_icon_wait_call);
        ivDishHurryTag.setVisibility(View.VISIBLE);
      }
    } else if (data.getHurryFlag() == 1) {
      ivDishHurryTag.setImageResource(R.drawable.common_icon_harry_up);
      ivDishHurryTag.setVisibility(View.VISIBLE);
    }

    if (data.getIsGift()) {
      ivGift.setVisibility(View.VISIBLE);
    } else {
      ivGift.setVisibility(View.GONE);
    }
  }

  private void checkHasTaoCanName(GoodsDishDO data) {
    String name = data.getComboInstanceName();
    if (!EmptyUtils.isEmpty(name)) {
      llTaocanName.setVisibility(View.VISIBLE);
      tvTaocanName.setText(name);
    } else {
      llTaocanName.setVisibility(View.GONE);
    }
  }

  private void setTaoCanChild(final GoodsDishDO data) {
    rcvDishChild.setVisibility(View.VISIBLE);
    // The nested adapter is built directly on the list returned by the dish's getSubs.
    mChildAdapter = new SwipeDishTaocanChildAdapter(mContext,
        R.layout.swipe_dish_wait_taocan_child_item, data.getSubs());
    // When the nested adapter reports a full data change, this dish's whole parent row is removed
    // from this adapter.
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

  public void removeDataFromAdapter(final GoodsDishDO data) {
    // The position is looked up and announced before the entry leaves the backing list, so the
    // notified index is the one the dish had until now.
    notifyItemRemoved(getDatas().indexOf(data));
    getDatas().remove(data);
  }

  public void removeDataFromAdapter(int position) {
    notifyItemRemoved(position);
    getDatas().remove(position);
  }

  public void setOnNumberClickListener(OnNumberClickListener onNumberClickListener) {
    mOnNumberClickListener = onNumberClickListener;
  }

  /**
   * Receives the dish whose count view was tapped while swipe mode was on.
   */
  public interface OnNumberClickListener {

    void onItemClick(GoodsDishDO data);
  }
}
