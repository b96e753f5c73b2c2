/*
 * Binds head-chef order cards in a list. Each card shows a finished/total count, an elapsed time,
 * a seat or order source, and a background bar whose height tracks progress. Card height is fixed
 * when a holder is created, by splitting the adapter's height into verCount rows. convert records
 * each bound holder by position, so setFocusIndex can move focus to a card by position, while a
 * focus listener keeps each card's selected look and focusView in step. The bar's full height is
 * measured on the first card's pre-draw pass and reused by initProgress for later cards.
 */
package com.elnolin.kds.module.headchef.dishout.adapter

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import com.solvavex.frame.lib.base.adapter.BaseAdapter
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.solvavex.frame.lib.util.TimeUtils
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.util.OrderUtils
import com.elnolin.kds.lib.entity.common.InstanceStatus
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO
import com.elnolin.moduleheadchef.R

import java.text.DecimalFormat

/**
 * height and verCount are stored in init because BaseAdapter only receives the context, layout id
 * and data.
 */
class HeadChefDishOutAdapter(
    mContext: Context, layoutId: Int,
    data: List<ChefOrderVO>,
    height: Int,
    verCount: Int
) :
    BaseAdapter<ChefOrderVO>(mContext, layoutId, data) {
    /**
     * Position of the card meant to hold focus, or -1 when none; convert compares against it to
     * restore the selected look after rebinding.
     */
    var currentFocusIndex: Int = -1
        private set
    private var verCount: Int = 4
    /**
     * Position-to-holder map filled by convert and read by setFocusIndex; a position with no bound
     * holder has no entry, so focus calls for it do nothing.
     */
    private val mSparseArray = SparseArray<ViewHolder>()

    /**
     * Item view that most recently gained focus; losing focus does not reset it.
     */
    var focusView: View? = null
        private set
    /**
     * Like height, this is read only in onCreateViewHolder, so it affects only holders created
     * after it is set.
     */
    var itemHeightPadding: Int = 0
    var height: Int = 0
    /**
     * Full height of the progress bar; 0 means not measured yet, which makes convert defer
     * initProgress to a pre-draw pass.
     */
    var progressMaxHeight: Int = 0
    var isTV: Boolean = false
    init {
        this.height = height
        this.verCount = verCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh = super.onCreateViewHolder(parent, viewType)
        // Splits the available height evenly into verCount rows minus padding, e.g. height 800,
        // verCount 4 and padding 10 give 190 per card.
        vh.convertView.layoutParams.height = height / verCount - itemHeightPadding
        return vh
    }

    /**
     * 底层菜品列表对应的焦点
     *
     * @param position 当前vh
     */
    fun setFocusIndex(position: Int) {
        var position = position
        // -1 drops focus from whichever card holds it, and any other value asks that position's
        // card for focus. The index is stored even when no holder is bound there, so a later
        // convert of that position still marks it selected.
        if (position == -1) {
            (mSparseArray[currentFocusIndex]?.itemView)?.clearFocus()
            position = -1
        } else {
            (mSparseArray[position]?.itemView)?.requestFocus()
        }
        currentFocusIndex = position
    }

    override fun convert(holder: ViewHolder?, data: ChefOrderVO?, position: Int) {
        holder!!.itemView.isFocusable = true
        // Each holder is kept only under the position it was last bound to, so a position maps to
        // a holder only while that holder shows it.
        val staleIndex = mSparseArray.indexOfValue(holder)
        if (staleIndex >= 0) mSparseArray.removeAt(staleIndex)
        mSparseArray.put(position, holder)
        val llItem = holder.getView<View>(R.id.rl_dish_out_item)
        val llBottomContainer = holder.getView<View>(R.id.ll_bottom_container)
        val viewBG = holder.getView<View>(R.id.view_bg)

        val tvDishOutState = holder.getView<TextView>(R.id.tv_dish_out_state)
        val tvTime = holder.getView<TextView>(R.id.tv_order_time)
        val tvNumber = holder.getView<TextView>(R.id.tv_number)
        val tvArea = holder.getView<TextView>(R.id.tv_area)
        val tvDishOutFree = holder.getView<TextView>(R.id.tv_dish_out_free)
        val mainView = holder.getView<LinearLayout>(R.id.ll_root_view)
        // Setting the listener on every bind replaces the previous one; it mirrors focus into the
        // root layout's selected state and records the newly focused view.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusView = holder.itemView
            }
            mainView.isSelected = hasFocus
        }
        // Restores the selected look on recycled views without waiting for a focus event.
        mainView.isSelected = position == currentFocusIndex
        // Throws if the bound item is null; every later step reads it.
        data!!
        if (data.makeState != InstanceStatus.HeadChef.STATUS_CHEF_EMPTY) {
            // '#.##' drops trailing zeros and keeps up to two decimals, so 3 of 4 shows as 3/4 and
            // 2.5 of 4 as 2.5/4.
            val df = DecimalFormat("#.##")
            val number = java.lang.String.format(
                "%s/%s", df.format(data.finishCount.toDouble()),
                df.format(data.allCount.toDouble())
            )
            tvDishOutState.text = number

            // Config value "1", which is also the default, measures elapsed time from openTime.
            // Any other value measures from startTime, falling back to openTime when startTime is
            // not positive, and leaves waiting orders without a time.
            if (TextUtils.equals(
                    "1", KdsServiceManager.getConfigService()
                        .getSystemConfig("KDS_HEAD_CHEF_SHOW_TIME_STYLE", "1") as String
                )
            ) {
                val elapsedTime = java.lang.String.format(
                    "%s%s",
                    TimeUtils.getTimeSpanByNow(data.openTime, 60000),
                    mContext.getString(R.string.head_chef_instant_unit)
                )
                tvTime.text = elapsedTime
            } else {
                val elapsedTime = java.lang.String.format(
                    "%s%s",
                    TimeUtils.getTimeSpanByNow(
                        if (data.startTime <= 0) data.openTime else data.startTime,
                        60000
                    ),
                    mContext.getString(R.string.head_chef_instant_unit)
                )
                tvTime.text = elapsedTime

                if (data.makeState == InstanceStatus.HeadChef.STATUS_CHEF_WAIT) {
                    tvTime.text = ""
                }
            }
            tvDishOutFree.visibility = View.GONE
            // The count label is shown only when this config reads "1", which is also the default.
            if (KdsServiceManager.getConfigService()
                    .getSystemConfig("KDS_HEAD_CHEF_SHOW_ORDER_COUNT", "1") as String == "1"
            ) {
                tvDishOutState.visibility = View.VISIBLE
            } else {
                tvDishOutState.visibility = View.GONE
            }
        } else {
            // Empty cards show only the free label, and count and time are cleared so text from a
            // recycled view does not remain.
            tvDishOutState.text = ""
            tvTime.text = ""
            tvDishOutFree.visibility = View.VISIBLE
        }

        // A blank seatId or "0" means no table, so the area label comes from order kind and
        // source. Kind 1 from source 0 uses the no-table string with a No. prefix, kind 5 from
        // source 0 uses the daodiandabao string, and all others name the source through
        // OrderUtils.
        if (TextUtils.isEmpty(data.seatId) || data.seatId == "0") {
            if (data.orderKind == 1 && data.orderFrom == 0) {
                tvArea.text = mContext.getString(R.string.setting_dining_room_without_table)
                tvNumber.text = "No." + data.orderCode
            } else if (data.orderKind == 5 && data.orderFrom == 0) {
                tvArea.text = mContext.getString(R.string.daodiandabao)
                tvNumber.text = java.lang.String.valueOf(data.orderCode)
            } else {
                tvArea.text = OrderUtils.getFrom(data.orderFrom)
                tvNumber.text = java.lang.String.valueOf(data.orderCode)
            }
        } else {
            // With a seat, the area name is shown along with the seat name, falling back to No.
            // plus the order code when the seat name is null.
            tvArea.text = data.areaName
            val text = data.seatName
            if (text == null) {
                tvNumber.text = "No." + data.orderCode
            } else {
                tvNumber.text = text
            }
        }

        // progressMaxHeight is shared by all cards, so the first card to reach its pre-draw pass
        // sets it from its own llItem height. Cards bound before that each register a listener,
        // and each overwrites the value with its own height.
        if (progressMaxHeight <= 0) {
            llItem.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing itself first keeps this a one-time measurement per registration.
                    llItem.viewTreeObserver.removeOnPreDrawListener(this)
                    progressMaxHeight = llItem.height
                    initProgress(llBottomContainer, viewBG, data)
                    return true
                }
            })
        } else {
            initProgress(llBottomContainer, viewBG, data)
        }
    }

    /**
     * Reports whether view is not fully on screen: true when its visible rectangle is smaller than
     * its measured size, when an ancestor is not VISIBLE, or when a later sibling in any ancestor
     * overlaps the view's visible rectangle. Returns false only after reaching a non-ViewGroup
     * parent with none of these found.
     */
    private fun isViewCovered(view: View): Boolean {
        var currentView: View = view
        val rect = Rect()
        val visible = currentView.getGlobalVisibleRect(rect)
        val heightVisible = rect.bottom - rect.top >= currentView.measuredHeight
        val widthVisible = rect.right - rect.left >= currentView.measuredWidth
        val totalViewVisible = visible && heightVisible && widthVisible
        if (!totalViewVisible) return true

        var parent = currentView.parent
        while (parent is ViewGroup) {
            val currentParent = parent
            if (currentParent.visibility != View.VISIBLE) {
                return true
            }

            // Only children after currentView are checked, since they are drawn on top of it in
            // the default drawing order. The rectangle compared is always the original view's, not
            // currentView's.
            for (i in indexOfViewInParent(
                currentView,
                currentParent
            ) + 1..<currentParent.childCount) {
                val viewRect = Rect()
                view.getGlobalVisibleRect(viewRect)
                val otherView = currentParent.getChildAt(i)
                val otherViewRect = Rect()
                otherView.getGlobalVisibleRect(otherViewRect)
                if (Rect.intersects(viewRect, otherViewRect)) {
                    return true
                }
            }

            currentView = currentParent
            parent = currentView.parent
        }
        return false
    }

    /**
     * Returns childCount when view is not a direct child, which makes the caller's sibling range
     * empty.
     */
    private fun indexOfViewInParent(view: View, parent: ViewGroup): Int {
        var index = 0
        while (index < parent.childCount) {
            if (parent.getChildAt(index) === view) {
                break
            }
            index++
        }
        return index
    }

    /**
     * 设置进度条占比
     */
    fun initProgress(
        llBottomContainer: View, viewBG: View,
        data: ChefOrderVO
    ) {
        // Each state picks the bar colour and footer background. In-progress, waiting and
        // timed-out states size the bar as finishCount divided by allCount times
        // progressMaxHeight, empty ones collapse it to 0, and finished ones fill it.
        val makeState = data.makeState
        val params = viewBG.layoutParams
        if (makeState == InstanceStatus.HeadChef.STATUS_CHEF_EMPTY) {
            viewBG.setBackgroundResource(R.drawable.headchef_dish_out_top_bg)
            llBottomContainer.setBackgroundResource(R.drawable.headchef_dish_out_bottom_bg)
            params.height = 0
        } else if (makeState == InstanceStatus.HeadChef.STATUS_CHEF_IN_PROGRESS) {
            viewBG.setBackgroundColor(mContext.resources.getColor(R.color.headchef_dish_out_ing_color_50))
            llBottomContainer.setBackgroundResource(R.drawable.headchef_dish_out_bottom_blue_bg)
            params.height = (data.finishCount / data.allCount * progressMaxHeight).toInt()
        } else if (makeState == InstanceStatus.HeadChef.STATUS_CHEF_WAIT) {
            viewBG.setBackgroundColor(mContext.resources.getColor(R.color.headchef_dish_out_wait_color_50))
            llBottomContainer.setBackgroundResource(R.drawable.headchef_dish_out_bottom_yellow_bg)
            params.height = (data.finishCount / data.allCount * progressMaxHeight).toInt()
        } else if (makeState == InstanceStatus.HeadChef.STATUS_CHEF_TIMEOUT) {
            viewBG.setBackgroundColor(mContext.resources.getColor(R.color.headchef_dish_out_time_out_color_50))
            llBottomContainer.setBackgroundResource(R.drawable.headchef_dish_out_bottom_red_bg)
            params.height = (data.finishCount / data.allCount * progressMaxHeight).toInt()
        } else if (makeState == InstanceStatus.HeadChef.STATUS_CHEF_FINISH) {
            viewBG.setBackgroundResource(R.drawable.headchef_dish_out_finish_top_bg)
            llBottomContainer.setBackgroundResource(R.drawable.headchef_dish_out_bottom_green_bg)
            params.height = progressMaxHeight
        } else {
            viewBG.setBackgroundResource(R.drawable.headchef_dish_out_top_bg)
            params.height = 0
        }
        // Reassigning the params requests a new layout so the height change shows.
        viewBG.layoutParams = params
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so an id follows the slot, not the order, when the list
        // changes.
        return position.toLong()
    }

}
