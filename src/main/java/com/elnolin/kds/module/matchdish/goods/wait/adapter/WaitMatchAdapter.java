/*
 * Renders each waiting dish as a card whose height is fixed so that getRowNum() rows fill the
 * screen. For each row, convert looks up the card's views into fields and then runs setupStyle,
 * setupHeader, setupFooter, checkTimeOut, showStamp and checkTakeout in that order. The order
 * matters: setupStyle resets font sizes before setupFooter may enlarge the seat text, and
 * showStamp sets icon visibility before checkTakeout picks the icon images. Timeout grades,
 * display mode and timeout limits come from KdsServiceManager's config service, and binding can
 * raise the shared hasTimeOutInstance flag.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavex.frame.lib.base.adapter.CommonAdapter;
import com.solvavex.frame.lib.base.adapter.base.ViewHolder;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.GoodsDishDO;
import com.elnolin.kds.lib.entity.common.InstanceStatus;
import com.elnolin.kds.lib.widget.GoodsUnitView;
import com.elnolin.kds.module.matchdish.R;
import com.elnolin.kds.module.matchdish.goods.wait.view.DisplayColModel;
import com.elnolin.kds.module.matchdish.main.widget.MatchGoodsHeaderView;
import com.elnolin.kds.module.matchdish.main.widget.MatchStampView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WaitMatchAdapter extends CommonAdapter<GoodsDishDO> {

    private GoodsUnitView mGoodsUnitView;

    private MatchGoodsHeaderView mMatchGoodsHeaderView;

    /**
     * 列存
     */
    private DisplayColModel mColModel;
    private MatchStampView matchStampView;
    private View horizontalLine;
    /**
     * 是否还有超时订单
     */
    private boolean hasTimeOutInstance;
    private TextView tvGoodsMark;
    private TextView tvGoodsSeat;
    private TextView tvGoodsInstant;
    private ProgressBar pgBar;
    // 加菜
    private ImageView ivAddDish;
    // 催菜
    private ImageView ivHurryUp;
    // 赠送
    private ImageView ivGift;
    // 待叫菜
    private ImageView ivWaitCall;
    // 叫起
    private ImageView ivPickUp;

    /**
     * Rewritten by checkTimeOut on each bind, so it keeps the progress maximum of the last dish
     * bound under display mode "3".
     */
    int timeoutMax;


    public void setHasTimeOutInstance(boolean hasTimeOutInstance) {
        this.hasTimeOutInstance = hasTimeOutInstance;
    }

    public boolean isHasTimeOutInstance() {
        return hasTimeOutInstance;
    }

    public WaitMatchAdapter(Context context, int mLayoutId, List<GoodsDishDO> datas, DisplayColModel mColModel) {
        super(context, mLayoutId, datas);
        this.mColModel = mColModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);

        //设置高度 = (屏幕总高度 - 间距 ) / 行数
        ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
        // The screen height minus one 16-pixel gap above, between and below the rows is split
        // evenly. For example, with a screen height of 1080 and 3 rows: (1080 - 4*16) / 3 = 1016 /
        // 3 = 338, using integer division.
        layoutParams.height = (ScreenUtils.getScreenHeight() - (mColModel.getRowNum() + 1) * 16) / mColModel.getRowNum();

        return holder;
    }

    @Override
    protected void convert(ViewHolder holder, GoodsDishDO bean, int position) {
        View mView = holder.getConvertView();
        // Each view field is looked up again on every bind. Several may be null when a card layout
        // lacks that view, which is why later steps check for null.
        mMatchGoodsHeaderView = (MatchGoodsHeaderView) mView.findViewById(R.id.rl_header_view);
        tvGoodsMark = (TextView) holder.getView(R.id.tv_goods_mark);
        mGoodsUnitView = (GoodsUnitView) holder.getView(R.id.v_goods_unit);
        tvGoodsSeat = (TextView) holder.getView(R.id.tv_goods_seat);
        tvGoodsInstant = (TextView) holder.getView(R.id.tv_goods_instant);
        ivAddDish = (ImageView) holder.getView(R.id.iv_add_dish);
        ivHurryUp = (ImageView) holder.getView(R.id.iv_hurry_up);
        ivGift = (ImageView) holder.getView(R.id.iv_gift);
        ivPickUp = (ImageView) holder.getView(R.id.iv_pick_up);
        ivWaitCall = (ImageView) holder.getView(R.id.iv_wait_call);
        pgBar = (ProgressBar) holder.getView(R.id.progress_bar);
        matchStampView = (MatchStampView) holder.getView(R.id.stamp_view);
        horizontalLine = holder.getView(R.id.horizontal_line);

        RelativeLayout rlFooter = (RelativeLayout) holder.getView(R.id.rl_footer);
        // Fonts are reset first so that a seat size scaled during an earlier bind of this recycled
        // holder does not carry over.
        setupStyle();
        setupHeader(bean);
        setupFooter(bean);
        checkTimeOut(bean);
        showStamp(bean);
        checkTakeout(bean, rlFooter);
    }


    private void setupHeader(GoodsDishDO bean) {
        String remarks = bean.getMemo();
        // When the layout has its own memo view, the name and memo are shown apart. Otherwise a
        // non-empty memo is joined to the name with a full-width comma.
        if (tvGoodsMark != null) {
            mMatchGoodsHeaderView.setNormalDishName(bean.getName());
            tvGoodsMark.setText(remarks);
        } else if (StringUtils.isNotEmpty(remarks)) {
            mMatchGoodsHeaderView.setNormalDishName(String.format("%s，%s", bean.getName(), remarks));
        } else {
            mMatchGoodsHeaderView.setNormalDishName(bean.getName());
        }
        setSetMeal(bean.getType(), bean.getComboInstanceName());
    }

    private void setupFooter(GoodsDishDO bean) {
        // A retreat-marked dish shows its display number, and any other dish shows its status
        // count.
        mGoodsUnitView.setData(bean.isRetreatMarked() ? bean.getDisplayNum() : bean.getStatusCount(),
                bean.getUnit(), bean.getStatusAccountCount(), bean.getAccountUnit());
        setGoodsInstant(String.format(Utils.getContext().getString(R.string.match_instant_unit), bean.getElapsedTime()));

        // 处理桌号
        String code = OrderUtils.getCode(bean);
        // Only layouts with three or fewer rows enlarge the seat. The ratio is 1 + 2/rowNum, so 1
        // row gives 3.0, 2 rows give 2.0 and 3 rows give about 1.67.
        if (mColModel.getRowNum() <= 3) {
            float ratio = 1f + 2.0f / mColModel.getRowNum();
            if (EmptyUtils.isNotEmpty(code) && code.contains(Utils.getContext().getString(com.elnolin.kds.lib.core.R.string.seat_unit))) {
                SpannableString spannableString = new SpannableString(code);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(ratio);
                // Only the text before the first seat-unit string is enlarged, so the unit itself
                // stays at the base size set by setupStyle.
                spannableString.setSpan(relativeSizeSpan, 0, code.indexOf(Utils.getContext().getString(com.elnolin.kds.lib.core.R.string.seat_unit)), 0);
                tvGoodsSeat.setText(spannableString);
            } else {
                // Without a seat unit, the whole text size is scaled instead. This overrides the
                // size that setupStyle just applied.
                tvGoodsSeat.setTextSize(mColModel.getUIStyle().getSeatFont() * ratio);
                tvGoodsSeat.setText(code);
            }
        } else {
            tvGoodsSeat.setText(code);
        }
    }


    /**
     * 超时处理
     *
     * @param bean
     */
    private void checkTimeOut(GoodsDishDO bean) {
        // 如果超时直接取超时等级
        int timeoutGrade = 0;
        // Normal and combined-sub dishes are graded directly. A set meal takes the grade of its
        // first sub-dish. Other types, and set meals with no subs, stay at grade 0.
        if (bean.getType() == InstanceStatus.NORMAL || bean.getType() == InstanceStatus.COMBINESUB) {
            timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(bean);
        } else if (bean.getType() == InstanceStatus.SETMEAL) {
            if (bean.getSubs().size() > 0) {
                GoodsDishDO bean1 = bean.getSubs().get(0);
                timeoutGrade = KdsServiceManager.getConfigService().getTimeoutGrade(bean1);
            }
        }
        // Grades 1 to 3 each pick their own background, and any other value, including 0, uses the
        // normal one.
        int resId = timeoutGrade == 1 ? R.drawable.common_shape_goods_over_time_1_bg :
                timeoutGrade == 2 ? R.drawable.common_shape_goods_over_time_2_bg :
                        timeoutGrade == 3 ? R.drawable.common_shape_goods_over_time_3_bg :
                                R.drawable.common_shape_goods_normal_bg;
        mMatchGoodsHeaderView.setMatchGoodsBg(resId);
        if (timeoutGrade > 0) {
            setHasTimeOutInstance(true);
            mMatchGoodsHeaderView.setTitleColor(R.color.white);
        } else {
            mMatchGoodsHeaderView.setTitleColor(R.color.gray_333);
        }

        // The progress bar is only driven in display mode "3". Condition "1" uses three global
        // timeout settings, and condition "3" uses settings for the order's area. Any other
        // condition leaves the bar untouched.
        if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("3")) {
            if (pgBar != null) {
                if ("1".equals(KdsServiceManager.getConfigService().getTimeoutTipConditionSystem())) {
                    String oneTimeoutTipTimeSystem = KdsServiceManager.getConfigService().getOneTimeoutTipTimeSystem();
                    String twoTimeoutTipTimeSystem = KdsServiceManager.getConfigService().getTwoTimeoutTipTimeSystem();
                    String threeTimeoutTipTimeSystem = KdsServiceManager.getConfigService().getThreeTimeoutTipTimeSystem();

                    // Integer.parseInt throws NumberFormatException if a configured value is not a
                    // decimal integer, which stops this bind.
                    timeoutMax = KdsServiceManager.getConfigService().getTimeoutMax(Integer.parseInt(oneTimeoutTipTimeSystem),
                            Integer.parseInt(twoTimeoutTipTimeSystem), Integer.parseInt(threeTimeoutTipTimeSystem));

                    if (pgBar!=null) {
                        pgBar.setMax(timeoutMax);
                        // The bar shows remaining time, clamped at zero. With a maximum of 30 and
                        // 12 elapsed it shows 18. With 40 elapsed it shows 0.
                        int value = (int) (timeoutMax - bean.getElapsedTime());
                        value = value < 0 ? 0 : value;
                        pgBar.setProgress(value);
                    }
                } else if ("3".equals(KdsServiceManager.getConfigService().getTimeoutTipConditionSystem())) {
                    String areaOneTimeoutTipTimeSystem = KdsServiceManager.getConfigService().getAreaOneTimeoutTipTimeSystem(bean.getData().getOrderAreaId());
                    String areaOneTimeoutTipTimeSystem1 = KdsServiceManager.getConfigService().getAreaOneTimeoutTipTimeSystem(bean.getData().getOrderAreaId());
                    String areaTimeoutTipTimeSystem = KdsServiceManager.getConfigService().getAreaTimeOutTipTimeSystem(bean.getData().getOrderAreaId());

                    timeoutMax = KdsServiceManager.getConfigService().getTimeoutMax(Integer.parseInt(areaOneTimeoutTipTimeSystem),
                            Integer.parseInt(areaOneTimeoutTipTimeSystem1), Integer.parseInt(areaTimeoutTipTimeSystem));

                    if (pgBar!=null) {
                        pgBar.setMax(timeoutMax);
                        int value = (int) (timeoutMax - bean.getElapsedTime());
                        value = value < 0 ? 0 : value;
                        pgBar.setProgress(value);
                    }
                }
            }
        }
    }

    /**
     * 标签显示
     *
     * @param bean
     */
    private void showStamp(GoodsDishDO bean) {
        // All five icons are hidden first because holders are recycled, and only the flags of the
        // current dish turn them back on.
        ivAddDish.setVisibility(View.GONE);
        ivHurryUp.setVisibility(View.GONE);
        ivGift.setVisibility(View.GONE);
        ivWaitCall.setVisibility(View.GONE);
        ivPickUp.setVisibility(View.GONE);

        if (bean.getIsAdd() == 1) {
            ivAddDish.setVisibility(View.VISIBLE);
        }

        // With no hurry flag, waiting for a call takes priority over pick-up, which needs a start
        // time above zero. With hurry flag 1, only the hurry icon shows. Any other flag value
        // shows neither.
        if (bean.getHurryFlag() == 0) {
            if (bean.getIsWait() == 1) {
                ivWaitCall.setVisibility(View.VISIBLE);
            } else if (bean.getStarTime() > 0) {
                ivPickUp.setVisibility(View.VISIBLE);
            }
        } else if (bean.getHurryFlag() == 1) {
            ivHurryUp.setVisibility(View.VISIBLE);
        }

        // The gift icon is independent of the other stamps, and it can show alongside them.
        if (bean.getIsGift()) {
            ivGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 外卖单样式变更
     *
     * @param bean
     * @param rlFooter
     */
    private void checkTakeout(GoodsDishDO bean, RelativeLayout rlFooter) {

        // The highlight images are restored on every bind, since a previous takeout bind in
        // display mode "1" may have swapped them.
        ivAddDish.setImageResource(R.drawable.match_icon_add_dish_stamp_highlight);
        ivHurryUp.setImageResource(R.drawable.match_icon_hurry_up_stamp_highlight);
        ivGift.setImageResource(R.drawable.match_icon_gift_stamp_highlight);
        ivWaitCall.setImageResource(R.drawable.match_icon_wait_call_stamp_highlight);
        ivPickUp.setImageResource(R.drawable.match_icon_pick_up_stamp_highlight);
        //外卖样式切换
        if (bean.getOrderKind() == 4 || bean.getOrderKind() == 5) {

            if (horizontalLine != null) {
                horizontalLine.setVisibility(View.GONE);
            }


            tvGoodsInstant.setTextColor(getColor(R.color.white));
            tvGoodsSeat.setTextColor(getColor(R.color.white));
            rlFooter.setBackgroundResource(R.drawable.common_shape_match_goods_footer_takeout);
            mGoodsUnitView.setTextColorAndBackground(getColor(R.color.match_takeout_footer_bg), R.drawable.goods_unit_bg_shape_takeout);

            if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("1")) {
                ivAddDish.setImageResource(R.drawable.match_icon_add_dish_stamp);

                ivHurryUp.setImageResource(R.drawable.match_icon_hurry_up_stamp);

                ivGift.setImageResource(R.drawable.match_icon_gift_stamp);

                ivWaitCall.setImageResource(R.drawable.match_icon_wait_call_stamp);

                ivPickUp.setImageResource(R.drawable.match_icon_pick_up_stamp);
            }
        } else {

            if (horizontalLine != null) {
                horizontalLine.setVisibility(View.VISIBLE);
            }

            tvGoodsInstant.setTextColor(getColor(R.color.gray_333));
            tvGoodsSeat.setTextColor(getColor(R.color.gray_333));
            rlFooter.setBackgroundResource(R.drawable.common_shape_match_goods_footer_normal);
            mGoodsUnitView.setTextColorAndBackground(getColor(R.color.white), R.drawable.goods_unit_bg_shape);
        }

        // Display mode "2" forces gray seat text even on a takeout footer. It runs last so it wins
        // over the white set above.
        if (KdsServiceManager.getConfigService().getGoodsShowMode().equals("2")) {
            tvGoodsSeat.setTextColor(getColor(R.color.gray_333));
        }
    }

    /**
     * 设置套餐标签
     *
     * @param type
     * @param name
     */
    private void setSetMeal(int type, String name) {
        // The set-meal tag depends only on the type. The label shows whenever a combo instance
        // name exists, whatever the type.
        mMatchGoodsHeaderView.showSetMealTag(type == InstanceStatus.SETMEAL);

        if (!EmptyUtils.isEmpty(name)) {
            mMatchGoodsHeaderView.showSetMealLabel(true);
            mMatchGoodsHeaderView.setSetMealLabel(name);
        } else {
            mMatchGoodsHeaderView.showSetMealLabel(false);
        }
    }

    private void setGoodsInstant(String result) {

        if (tvGoodsInstant != null) {
            SpannableString spannableString = new SpannableString(result);
            // Every character except the last two is enlarged: 1.8x with two rows, otherwise 1.5x.
            // For a 5-character result, characters 0 to 2 are enlarged.
            if (mColModel.getRowNum() == 2) {
                RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(1.8f);
                spannableString.setSpan(relativeSizeSpan1, 0, spannableString.length() - 2, 0);
            } else {
                RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(1.5f);
                spannableString.setSpan(relativeSizeSpan1, 0, spannableString.length() - 2, 0);
            }
            tvGoodsInstant.setText(spannableString);
        }

    }

    /**
     * 设置样式
     */
    private void setupStyle() {
        // Each view is null-checked because card layouts for different row counts need not contain
        // all of them.
        if (mGoodsUnitView != null) {
            mGoodsUnitView.setTextFont(mColModel.getUIStyle().getCountFont(), mColModel.getUIStyle().getUnitFont());
            mGoodsUnitView.setMinSize(mColModel.getUIStyle().getCountUnitViewMinWidth(), mColModel.getUIStyle().getCountUnitViewHeight());
        }
        if (mMatchGoodsHeaderView != null) {
            mMatchGoodsHeaderView.setTextSize(mColModel.getUIStyle().getGoodsNameFont(), mColModel.getUIStyle().getGoodsSetMealTagFont(), mColModel.getUIStyle().getGoodsSetMealTitleFont());
        }
        if (tvGoodsMark != null) {
            tvGoodsMark.setTextSize(mColModel.getUIStyle().getGoodsMarkFont());
        }
        if (tvGoodsSeat != null) {
            tvGoodsSeat.setTextSize(mColModel.getUIStyle().getSeatFont());
        }
        if (tvGoodsInstant != null) {
            tvGoodsInstant.setTextSize(mColModel.getUIStyle().getInstantFont());
        }
        if (matchStampView != null) {
            matchStampView.setMSize(mColModel.getUIStyle().getIconSize());
        }
    }

    private int getColor(int resId) {
        // The colour is resolved through the context the adapter was built with.
        return mContext.getResources().getColor(resId);
    }
}
