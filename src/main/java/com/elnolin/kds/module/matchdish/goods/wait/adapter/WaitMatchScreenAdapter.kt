/*
 * Binds dish entries to grid cells on the waiting-to-match screen, sizing each cell so that
 * uiStyle.rowNum rows fill the screen height. For each bind, convert looks up the cell's child
 * views into the adapter's fields, then applies the style sizes, fills in name, memo, count, combo
 * tag, elapsed time and seat code, and finally toggles the status icons. The view fields are
 * shared scratch state that always point at the holder being bound, so the three helpers must run
 * after convert has filled them. Binding a dish with a positive timeout grade also raises the
 * public hasTimeOutInstance flag.
 */
package com.elnolin.kds.module.matchdish.goods.wait.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvavex.frame.lib.base.adapter.CommonAdapter
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.ScreenUtils
import com.solvavex.frame.lib.util.Utils
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.util.OrderUtils
import com.elnolin.kds.lib.entity.common.GoodsDishDO
import com.elnolin.kds.lib.widget.GoodsUnitView
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.goods.wait.view.WaitMatchDishScreenView
import com.elnolin.kds.module.matchdish.main.widget.MatchGoodsHeaderView
import org.apache.commons.lang3.StringUtils

class WaitMatchScreenAdapter(
    context: Context, layoutId: Int, data: List<GoodsDishDO>,
    private var uiStyle: WaitMatchDishScreenView.UIStyle
) : CommonAdapter<GoodsDishDO>(context, layoutId, data) {

    /**
     * These view references are reassigned on every convert call, so they only ever refer to the
     * views of the holder currently being bound.
     */
    private var tvGoodsSeat: TextView? = null
    private var mGoodsUnitView: GoodsUnitView? = null
    private var mMatchGoodsHeaderView: MatchGoodsHeaderView? = null
    private var tvGoodsInstant: TextView? = null
    private var tvGoodsMark: TextView? = null
    private var ivAddDish: ImageView? = null
    private var ivHurryUp: ImageView? = null
    private var ivGift: ImageView? = null
    /**
     * Set to true whenever a bound dish (or a combo's first sub-dish) has a timeout grade above
     * zero; nothing in this adapter sets it back to false.
     */
    var hasTimeOutInstance = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // 按行数平分屏幕高度，行间留 16 的间距
        holder.convertView.layoutParams.height =
            (ScreenUtils.getScreenHeight() - (uiStyle.rowNum + 1) * 16) / uiStyle.rowNum
        return holder
    }

    override fun convert(viewHolder: ViewHolder, t: GoodsDishDO, position: Int) {
        mMatchGoodsHeaderView = viewHolder.convertView.findViewById(R.id.rl_header_view)
        tvGoodsMark = viewHolder.getView(R.id.tv_goods_mark)
        mGoodsUnitView = viewHolder.getView(R.id.v_goods_unit)
        tvGoodsSeat = viewHolder.getView(R.id.tv_goods_seat)
        tvGoodsInstant = viewHolder.getView(R.id.tv_goods_instant)
        ivAddDish = viewHolder.getView(R.id.iv_add_dish)
        ivHurryUp = viewHolder.getView(R.id.iv_hurry_up)
        ivGift = viewHolder.getView(R.id.iv_gift)

        // The order matters: the fields above must be set before these helpers read them.
        setUIStyle()
        bingData(t)
        checkDishStatus(t)
    }

    private fun setUIStyle() {
        this.mGoodsUnitView?.setTextFont(uiStyle.size.countFont, uiStyle.size.unitFont)
        this.mGoodsUnitView?.setMinSize(
            uiStyle.size.countUnitViewMinWidth,
            uiStyle.size.countUnitViewHeight
        )
        this.mMatchGoodsHeaderView?.setTextSize(
            uiStyle.size.goodsNameFont, uiStyle.size.goodsSetMealTagFont,
            uiStyle.size.goodsSetMealTitleFont
        )
        this.tvGoodsMark?.setTextSize(uiStyle.size.goodsMarkFont)
        this.tvGoodsSeat?.setTextSize(uiStyle.size.seatFont)
        this.tvGoodsInstant?.setTextSize(uiStyle.size.instantFont)
        // A layout can lack some of these views; sizing is applied only when all three icons are
        // present.
        if (ivAddDish != null && ivHurryUp != null && ivGift != null) {
            ivHurryUp!!.layoutParams.height = uiStyle.size.iconSize
            ivHurryUp!!.layoutParams.width = uiStyle.size.iconSize
            ivAddDish!!.layoutParams.height = uiStyle.size.iconSize
            ivAddDish!!.layoutParams.width = uiStyle.size.iconSize
            ivGift!!.layoutParams.height = uiStyle.size.iconSize
            ivGift!!.layoutParams.width = uiStyle.size.iconSize
            //设置 状态icon间距 和 margin-bottom
            val horizontalMargin = 0
            val verticalMargin = 10
            // One LayoutParams instance is copied from ivHurryUp's and assigned to all three
            // icons, giving each a left margin of 0, a right margin of 10 and the style's bottom
            // margin.
            val layoutParams =
                LinearLayout.LayoutParams(ivHurryUp!!.layoutParams)
            layoutParams.setMargins(
                horizontalMargin,
                0,
                verticalMargin,
                uiStyle.size.iconMarginBottom
            )
            ivHurryUp!!.layoutParams = layoutParams
            ivAddDish!!.layoutParams = layoutParams
            ivGift!!.layoutParams = layoutParams
        }
    }

    private fun bingData(data: GoodsDishDO) {
        val memo = data.memo
        //普通面板显示备注
        if (tvGoodsMark != null) {
            mMatchGoodsHeaderView?.setNormalDishName(data.name)
            tvGoodsMark?.text = memo
        } else {
            if (StringUtils.isNotEmpty(memo)) {
                mMatchGoodsHeaderView?.setNormalDishName(
                    String.format(
                        "%s，%s",
                        data.name, memo
                    )
                )
            } else {
                mMatchGoodsHeaderView?.setNormalDishName(data.name)
            }
        }

        //根据type 判断菜品类型：1、10 取自身超时等级，3 取第一个子菜的超时等级
        when (data.type) {
            // Grades 1 to 3 pick the matching overtime background and any other grade picks the
            // normal one.
            1, 10 -> {
                val grade = KdsServiceManager.getConfigService().getTimeoutGrade(data)
                val bg : Int = when (grade) {
                    1 -> {
                        R.drawable.common_shape_goods_over_time_1_bg
                    }
                    2 -> {
                        R.drawable.common_shape_goods_over_time_2_bg
                    }
                    3 -> {
                        R.drawable.common_shape_goods_over_time_3_bg
                    }
                    else -> {
                        R.drawable.common_shape_goods_normal_bg
                    }
                }
                mMatchGoodsHeaderView?.setMatchGoodsBg(bg)
                if(grade > 0) {
                    hasTimeOutInstance = true
                }
            }
            3 -> {
                // Combos take their grade from the first sub-dish, so this branch needs a
                // non-empty subs list whose first item is a GoodsDishDO.
                val gddo = data.subs[0] as GoodsDishDO
                val grade = KdsServiceManager.getConfigService().getTimeoutGrade(gddo)
                val bg: Int = when (grade) {
                    1 -> {
                        R.drawable.common_shape_goods_over_time_1_bg
                    }
                    2 -> {
                        R.drawable.common_shape_goods_over_time_2_bg
                    }
                    3 -> {
                        R.drawable.common_shape_goods_over_time_3_bg
                    }
                    else -> {
                        R.drawable.common_shape_goods_normal_bg
                    }
                }
                mMatchGoodsHeaderView?.setMatchGoodsBg(bg)
                if(grade > 0) {
                    hasTimeOutInstance = true
                }
            }
        }

        // Dishes marked as retreated show displayNum; all others show statusCount.
        mGoodsUnitView?.setData(
            if (data.isRetreatMarked) data.displayNum else data.statusCount,
            data.unit,
            data.statusAccountCount,
            data.accountUnit
        )

        setSetMeal(data.type, data.comboInstanceName)

        val unitFormat =
            Utils.getContext().getString(R.string.match_instant_unit)
        // The string resource is used as a format pattern with elapsedTime as its single argument.
        val time = String.format(unitFormat, data.elapsedTime)
        setGoodsInstant(time)

        tvGoodsSeat?.text = OrderUtils.getCode(data)
    }


    /**
     * Doubles the text size of every character except the last two, so a 5-character string has
     * characters 0 to 2 enlarged. The formatted text therefore needs at least two characters for
     * the span range to be valid.
     */
    private fun setGoodsInstant(time: String) {
        if (null != tvGoodsInstant) {
            val spannable = SpannableString(time)
            spannable.setSpan(
                RelativeSizeSpan(2f), 0, spannable.length - 2, 0
            )
            tvGoodsInstant?.text = spannable
        }
    }

    private fun setSetMeal(type: Int, comboInstanceName: String?) {
        // Only type 3 shows the set-meal tag, matching the combo branch in bingData.
        when (type) {
            3 -> {
                mMatchGoodsHeaderView?.showSetMealTag(true)
            }
            else -> {
                mMatchGoodsHeaderView?.showSetMealTag(false)
            }
        }

        // The label is shown and filled only when comboInstanceName is non-empty; otherwise it is
        // hidden.
        if (EmptyUtils.isEmpty(comboInstanceName)) {
            mMatchGoodsHeaderView?.showSetMealLabel(false)
        } else {
            mMatchGoodsHeaderView?.showSetMealLabel(true)
            mMatchGoodsHeaderView?.setSetMealLabel(comboInstanceName)
        }
    }

    private fun checkDishStatus(data: GoodsDishDO) {
        // All icons are hidden first because holders are recycled, so a previous dish's icons
        // would otherwise stay visible.
        ivAddDish?.visibility = View.GONE
        ivHurryUp?.visibility = View.GONE
        ivGift?.visibility = View.GONE
        if (data.isAdd == 1) {
            ivAddDish?.setImageResource(R.drawable.match_icon_add_dish_large)
            ivAddDish?.visibility = View.VISIBLE
        }

        // The hurry and wait-for-call states share ivHurryUp, and the hurry flag takes precedence:
        // a dish with both flags equal to 1 shows only the hurry icon.
        if (data.hurryFlag == 1) {
            ivHurryUp?.setImageResource(R.drawable.match_icon_hurry_up_large)
            ivHurryUp?.visibility = View.VISIBLE
        } else {
            //等叫上菜
            if (data.isWait == 1) {
                ivHurryUp?.setImageResource(R.drawable.match_icon_wait_call_large)
                ivHurryUp?.visibility = View.VISIBLE
            }
        }
        if (data.isGift) {
            ivGift?.setImageResource(R.drawable.match_icon_gift_large)
            ivGift?.visibility = View.VISIBLE
        }
    }

}
