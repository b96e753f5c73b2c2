/*
 * A FrameLayout that shows one screen's list of dishes waiting to be matched in a RecyclerView and
 * removes a dish when it is tapped or matched elsewhere. Taps pass through
 * mNormalDishItemListener, either to a confirm dialog or straight to normalMatch. For set meals,
 * normalMatch first opens MatchSetMealDialog and removes the dish only once that dialog reports a
 * match, then reports the removal to waitMatchScreenListener with the screen id. refresh replaces
 * the whole list and may play a voice prompt, while refreshUI redraws only when 30 seconds or more
 * have passed since the last refresh. DisplayModel and UIStyle supply the row layout and font
 * sizes.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view

import android.app.Activity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter
import com.solvavex.widget.dialog.MPAlertDialog
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.entity.common.GoodsDishDO
import com.elnolin.kds.lib.entity.common.InstanceStatus
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration
import com.elnolin.kds.module.matchdish.goods.wait.adapter.WaitMatchScreenAdapter
import com.elnolin.kds.module.matchdish.main.widget.MatchSetMealDialog
import kotlinx.android.synthetic.main.match_view_screen.view.*

/**
 * Describe：待配菜界面
 *
 */
class WaitMatchDishScreenView : FrameLayout {
    // Builds the list with the current display model's row layout and UI style, then sets every
    // item animation duration to zero so removals and rebinds show at once.
    constructor(context: Activity, attrs: AttributeSet?, defStyleAttr: Int, screenId: String) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        this.mScreenId = screenId
        mViewRoot = LayoutInflater.from(context).inflate(
                R.layout.match_view_screen, this, true
        )
        mDisPlayModel = DisplayModel.currentDisplayModel
        mAdapter = WaitMatchScreenAdapter(mContext, mDisPlayModel.layoutId, ArrayList<GoodsDishDO>(), UIStyle.currentUIStyle)
        mAdapter.setOnItemClickListener(mNormalDishItemListener)
        mViewRoot.rcv_screen.adapter = mAdapter
        mViewRoot.rcv_screen.layoutManager = LinearLayoutManager(mContext)
        mViewRoot.rcv_screen.addItemDecoration(SpacesItemDecoration(8))
        // With auto-measure off and a fixed size, RecyclerView does not remeasure itself when
        // items are added or removed.
        mViewRoot.rcv_screen.layoutManager!!.isAutoMeasureEnabled = false
        mViewRoot.rcv_screen.setHasFixedSize(true)
        mViewRoot.rcv_screen.itemAnimator!!.addDuration = 0
        mViewRoot.rcv_screen.itemAnimator!!.changeDuration = 0
        mViewRoot.rcv_screen.itemAnimator!!.moveDuration = 0
        mViewRoot.rcv_screen.itemAnimator!!.removeDuration = 0
        (mViewRoot.rcv_screen.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun showForceMatchDialog(goodPosition: Int) {
        // The dish object is kept rather than the position, so confirming acts on the dish's index
        // at that moment; if a refresh removed it meanwhile, indexOf gives -1 and normalMatch does
        // nothing.
        val dish = mAdapter.datas[goodPosition]
        MPAlertDialog(mContext, mContext.getString(R.string.tip), mContext.getString(R.string.match_force_match_confirm),
                mContext.getString(R.string.cancel),
                arrayOf(mContext.getString(R.string.confirm)), null, MPAlertDialog.Style.Alert,
                { _, witch ->
                    if (witch == 0) {
                        normalMatch(mAdapter.datas.indexOf(dish))
                    }
                }).show()
    }

    /**
     * 正常配菜，
     * 首选点击之后需要查看该菜品有没有子菜品，如果有，显示子菜品的弹框，否则直接删除该菜
     *
     *
     * @param position
     */
    private fun normalMatch(position: Int) {
        // Rejects out-of-range positions, including -1 from indexOf in showForceMatchDialog.
        if (position >= 0 && position <= mAdapter.itemCount - 1) {
            val gddo = mAdapter.datas[position] as GoodsDishDO
            if (gddo.type == InstanceStatus.SETMEAL) {
                //如果是套餐类型，弹窗套餐内的子菜品
                val mealDialog = MatchSetMealDialog(mContext)
                mealDialog.setData(gddo)
                mealDialog.show()
                mealDialog.setMatchListener { _ ->
                    mealDialog.dismiss()
                    // The index is looked up again when the set-meal dialog reports back, because
                    // the list may have changed while it was open; if the dish is gone, nothing is
                    // removed or reported.
                    val index = mAdapter.datas.indexOf(gddo)
                    if (index >= 0) {
                        mAdapter.datas.removeAt(index)
                        mAdapter.notifyItemRemoved(index)
                        if (waitMatchScreenListener != null) {
                            waitMatchScreenListener?.screenNormalMatch(mScreenId, gddo)
                        }
                    }
                }
            } else {
                // Plain dishes are removed at the tapped position at once and then reported with
                // this screen's id.
                mAdapter.datas.removeAt(position)
                mAdapter.notifyItemRemoved(position)
                if (waitMatchScreenListener != null) {
                    waitMatchScreenListener?.screenNormalMatch(mScreenId, gddo)
                }
            }


        }

    }

    // Removes a dish matched from outside this view without calling waitMatchScreenListener; a
    // dish not in the list (by equals) is ignored.
    fun autoMatch(goodsDishDO: GoodsDishDO) {
        if (mAdapter.datas.contains(goodsDishDO)) {
            val index = mAdapter.datas.indexOf(goodsDishDO)
            mAdapter.datas.removeAt(index)
            mAdapter.notifyItemRemoved(index)
        }
    }

    //刷新数据
    fun refresh(data: List<GoodsDishDO>?) {
        // Recording the time here makes refreshUI skip its own full redraw for the next 30
        // seconds.
        mLastRefreshTime = System.currentTimeMillis()
        // The prompt is decided before the list is swapped, so playNewMessage's empty check sees
        // the old item count: with voice tip "0", a new-instance prompt plays only if the screen
        // was empty before this refresh.
        val hasNewMessage = playNewMessage()
        mAdapter.datas.clear()
        // data must not be null.
        mAdapter.datas.addAll(data!!)
        mAdapter!!.notifyDataSetChanged()
        // At most one prompt per refresh; when the new-instance prompt played, the timeout prompt
        // is skipped and the adapter's timeout flag is left as it is for a later call.
        if (!hasNewMessage) {
            playTimeOutInstance()
        }
    }

    fun empty() {
        mAdapter.datas.clear()
        mAdapter!!.notifyDataSetChanged()
    }

    fun refreshUI() {
        // Example: a refresh at t=0 followed by refreshUI at t=20s skips the redraw, while a call
        // at t=30s or later rebinds every row; the timeout check runs either way.
        if (System.currentTimeMillis() - mLastRefreshTime >= REFRESH_TIME_INTERVAL) {
            mAdapter!!.notifyDataSetChanged()
        }
        playTimeOutInstance()
    }


    private fun playTimeOutInstance() {
        // Clearing the adapter's flag after playing means the timeout prompt plays once each time
        // the flag gets set.
        if (mAdapter.hasTimeOutInstance) {
            KdsServiceManager.getTtsService().playTimeOutMessage()
            mAdapter.hasTimeOutInstance = false
        }
    }

    private fun playNewMessage(): Boolean {
        // The flag is cleared on every path, so a new instance is announced at most once; with
        // voiceTip other than "0" the prompt always plays, otherwise only when the adapter is
        // empty.
        if (hasNewInstance) {
            if ("0" != KdsServiceManager.getConfigService().voiceTip) {
                KdsServiceManager.getTtsService().playNewInstanceMessage()
                hasNewInstance = false
                return true
            } else if (mAdapter.itemCount <= 0) {
                //当无提醒方式且当前界面无任何数据时,有新增条目需要语音播报
                KdsServiceManager.getTtsService().playNewInstanceMessage()
                hasNewInstance = false
                return true
            }
        }
        hasNewInstance = false
        return false
    }

    // Set from outside to make the next refresh announce a new instance; playNewMessage resets it.
    var hasNewInstance: Boolean = false


    constructor(context: Activity, attrs: AttributeSet?, screenId: String) : this(context, attrs, 0, screenId)

    constructor(context: Activity, screenId: String) : this(context, null, screenId)


    // Minimum gap in milliseconds between the last refresh and a full redraw in refreshUI.
    private val REFRESH_TIME_INTERVAL = 30 * 1000L
    @Volatile
    private var mLastRefreshTime: Long = 0
    private var mScreenId: String

    var waitMatchScreenListener: WaitMatchScreenListener? = null
    private var mViewRoot: View
    private var mDisPlayModel: DisplayModel
    private var mAdapter: WaitMatchScreenAdapter


    // Negative positions are ignored; when isSwipeChangeMake is on, a confirm dialog comes before
    // the match, otherwise the dish is matched immediately.
    private val mNormalDishItemListener = object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            if (position < 0) {
                return
            }
            if (KdsServiceManager.getConfigService().isSwipeChangeMake) {
                showForceMatchDialog(position)
            } else {
                normalMatch(position)
            }
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }

    }

    // Each constant carries the row layout id passed to the adapter; currentDisplayModel always
    // returns DISPLAY_MODEL_FIRST.
    enum class DisplayModel private constructor(val layoutId: Int) {



        DISPLAY_MODEL_FIRST(R.layout.match_viewholder_wait_match_goods_first);//第一套


        companion object {

            internal val currentDisplayModel: DisplayModel
                get() = //目前只有一套ui

                    DISPLAY_MODEL_FIRST
        }
    }

    /**
     * 现阶段分了2屏 3屏和4屏
     */
    enum class UIStyle private constructor(var screenNum: Int, var rowNum: Int) {
        SCREEN_TWO(2, 3),
        SCREEN_THREE(3, 3),
        SCREEN_FOUR(4, 3);


        /**
         * Returns the companion's single Size, so all three styles share the same values, and
         * reading currentUIStyle overwrites them.
         */
        val size: Size
            get() = Companion.size


        /**
         * 类似结构体的作用，主要作用是用于适配屏幕尺寸
         */
        class Size(var goodsNameFont: Float, var goodsSetMealTagFont: Float, var goodsSetMealTitleFont: Float, var goodsMarkFont: Float, var seatFont: Float, var instantFont: Float,
                   var countFont: Float, var unitFont: Float, var countUnitViewHeight: Int, var countUnitViewMinWidth: Int, var iconSize: Int, var iconMarginBottom: Int) {

            /**
             * Overwrites every field in place, so anyone holding this Size sees the new values.
             */
            fun init(goodsNameFont: Float, goodsSetMealTagFont: Float, goodsSetMealTitleFont: Float, goodsMarkFont: Float, seatFont: Float, instantFont: Float,
                     countFont: Float, unitFont: Float, countUnitViewHeight: Int, countUnitViewMinWidth: Int, iconSize: Int, iconMarginBottom: Int) {
                this.goodsNameFont = goodsNameFont
                this.goodsSetMealTagFont = goodsSetMealTagFont
                this.goodsSetMealTitleFont = goodsSetMealTitleFont
                this.goodsMarkFont = goodsMarkFont
                this.seatFont = seatFont
                this.instantFont = instantFont
                this.countFont = countFont
                this.unitFont = unitFont
                this.countUnitViewHeight = countUnitViewHeight
                this.countUnitViewMinWidth = countUnitViewMinWidth
                this.iconSize = iconSize
                this.iconMarginBottom = iconMarginBottom
            }
        }

        companion object {

            /**
             * Holds all zeros until currentUIStyle is first read.
             */
            var size = Size(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0, 0, 0, 0)//当前分屏下使用的尺寸

            /**
             * The split-screen values 2, 3 and 4 all get identical sizes, with the name font
             * scaled by goodsNameSize and the count font by goodsUnitSize; for example,
             * goodsNameSize 1.5 gives a 33f name font. Any other number returns SCREEN_TWO and
             * leaves size unchanged.
             */
            val currentUIStyle: UIStyle
                get() {
                    val screen = KdsServiceManager.getConfigService().goodsSplitScreen
                    val num = screen.toInt()
                    val normalSize = KdsServiceManager.getConfigService().goodsNameSize
                    val infoSize = KdsServiceManager.getConfigService().goodsUnitSize
                    val style: UIStyle
                    when (num) {
                        2 -> {
                            size.init(22f * normalSize, 14f, 14f, 18f, 18f, 14f, 30f * infoSize, 16f, 45, 90, 40, 60)
                            style = SCREEN_TWO
                        }
                        3 -> {
                            size.init(22f * normalSize, 14f, 14f, 18f, 18f, 14f, 30f * infoSize, 16f, 45, 90, 40, 60)
                            style = SCREEN_THREE
                        }
                        4 -> {
                            size.init(22f * normalSize, 14f, 14f, 18f, 18f, 14f, 30f * infoSize, 16f, 45, 90, 40, 60)
                            style = SCREEN_FOUR
                        }
                        else -> style = SCREEN_TWO
                    }
                    return style
                }
        }
    }
}
