/*
 * Shows one screen's waiting orders in a RecyclerView and plays voice prompts for them. refresh
 * replaces the whole list and then plays either a new-instance prompt or a timeout prompt.
 * refreshUI is a periodic tick that redraws only if no refresh happened for 30 seconds, and it
 * rechecks timeouts on every call. When the adapter reports a match, forced match or hang-up, the
 * order is removed here and passed to ScreenOrderChangeListener. Other screens' views receive it
 * through onOtherScreenOrderChanged and drop the same subs from their copy of that order.
 */
package com.elnolin.kds.module.matchdish.order.wait.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.goods.wait.SpacesItemDecoration
import com.elnolin.kds.module.matchdish.order.wait.adapter.WaiMatchOrderScreenAdapter

class WaitMatchOrderScreenView(private val mContext: Activity, attrs: AttributeSet?, defStyleAttr: Int, screenId: String) : FrameLayout(mContext, attrs, defStyleAttr), WaiMatchOrderScreenAdapter.WaitMatchOptListener {
    private lateinit var mAdapter: WaiMatchOrderScreenAdapter
    /**
     * Passed to the adapter and used to ignore change events that this screen raised itself.
     */
    private var mScreenId: String = screenId
    var screenOrderChangeListener: ScreenOrderChangeListener? = null
    /**
     * 是否有新的实例需要该策屏幕刷新
     */
    var hasNewInstance: Boolean = false
        set(value) {
            field = value
        }


    constructor(context: Activity, screenId: String) : this(context, null, screenId)
    constructor(context: Activity, attrs: AttributeSet?, screenId: String) : this(context, attrs, 0, screenId)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.match_view_order_screen, this)

        // The adapter starts with an empty list, and rows appear only after refresh fills it.
        mAdapter = WaiMatchOrderScreenAdapter(context, R.layout.match_viewholder_wait_match_order_screen, ArrayList<ScreenOrderDishDO>(), mScreenId)
        mAdapter.setHasStableIds(true)
        mAdapter.setWaitMatchOptListener(this)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rcv_order_screen)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = RecyclerViewNoBugLinearLayoutManager(mContext)
        recyclerView.addItemDecoration(SpacesItemDecoration(8))
        // Together with setHasFixedSize, this stops the RecyclerView from resizing itself as the
        // item count changes.
        recyclerView.layoutManager!!.isAutoMeasureEnabled = false
        recyclerView.setHasFixedSize(true)
        // Zero durations plus disabled change animations make every insert, remove and rebind
        // appear at once, with no crossfade.
        recyclerView.itemAnimator!!.addDuration = 0
        recyclerView.itemAnimator!!.changeDuration = 0
        recyclerView.itemAnimator!!.moveDuration = 0
        recyclerView.itemAnimator!!.removeDuration = 0;
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    /**
     * Catches IndexOutOfBoundsException thrown during layout, prints it and skips that layout
     * pass, so an out-of-step adapter does not crash the screen.
     */
    inner class RecyclerViewNoBugLinearLayoutManager : LinearLayoutManager {
        constructor(context: Context) : super(context) {
        }

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        }

        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        }

        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Volatile so that a time written by refresh is seen by refreshUI even when the two run on
     * different threads.
     */
    @Volatile
    private var mLastRefreshTime: Long = 0

    fun refresh(data: List<ScreenOrderDishDO>?) {
        mLastRefreshTime = System.currentTimeMillis()

      // This runs before the data is replaced, so the empty-list check in playNewMessage looks at
      // the previous list.
      val isPlaying =  playNewMessage()

        mAdapter.datas.clear()
        // A null list throws here, so callers must pass a non-null list, which may be empty.
        mAdapter.datas.addAll(data!!)
        mAdapter.notifyDataSetChanged()

        // At most one prompt is played per refresh, and the new-instance prompt wins over the
        // timeout prompt.
        if(!isPlaying){//如果没有在播新实例的声音，那么就可以播超时的声音
            playTimeOutInstance()
        }
    }

    fun empty() {
        mAdapter.datas.clear()
        mAdapter.notifyDataSetChanged()
    }

    private val REFRESH_TIME_INTERVAL = 30 * 1000L

    /**
     * 距上次刷新数据超过指定间隔才刷新UI，并检查是否播放超时的声音
     */
    fun refreshUI() {
        // For example, with the last refresh at time 0, a tick at 29 999 ms does not redraw and a
        // tick at 30 000 ms does.
        if (System.currentTimeMillis() - mLastRefreshTime >= REFRESH_TIME_INTERVAL) {
            mAdapter.notifyDataSetChanged()
        }

       // The timeout check runs on every tick, whether or not the interval has passed.
       playTimeOutInstance()
    }

    /**
     * 播放超时的声音
     */
    private fun playTimeOutInstance() {
        if (mAdapter.getHasTimeOutInstance()) {
            KdsServiceManager.getTtsService().playTimeOutMessage()
            // Clearing the flag means one timeout state plays only once, until the adapter sets
            // the flag again.
            mAdapter.setHasTimeOutInstance(false)
        }
    }

    /**
     * 是否播放新单的提醒声音，如果列表没有数据的话，一直进行播放提醒声音
     *
     * @return true代表已播放新单的提醒声音，不能接着播放超时的声音；false代表可以接着播放超时的声音
     */
    private fun playNewMessage(): Boolean {

        if (hasNewInstance) {
            // Any voiceTip other than "0" announces at once. With "0", it announces only while the
            // list is empty. For example, "0" with 5 rows plays nothing and returns false, so a
            // timeout prompt may follow.
            if ("0" != KdsServiceManager.getConfigService().voiceTip) {//实时播报
                KdsServiceManager.getTtsService().playNewInstanceMessage()
                hasNewInstance = false
                return true
            } else if (mAdapter.itemCount <= 0) {//列表为空，播报
                KdsServiceManager.getTtsService().playNewInstanceMessage()
                hasNewInstance = false
                return true
            }
        }

        // The flag is cleared on every path, so a suppressed announcement does not carry over to
        // the next refresh.
        hasNewInstance = false
        return false
    }


    /**
     * Matching, forced matching and hanging up all remove the order and notify the listener in the
     * same way.
     */
    override fun onMatch(screenOrderDishDO: ScreenOrderDishDO) {
        removeOrder(screenOrderDishDO)
    }

    override fun onForceMatch(screenOrderDishDO: ScreenOrderDishDO) {
        removeOrder(screenOrderDishDO)
    }

    override fun onHangUp(screenOrderDishDO: ScreenOrderDishDO) {
        removeOrder(screenOrderDishDO)
    }

    private fun removeOrder(screenOrderDishDO: ScreenOrderDishDO) {
        // Only the first equal element is removed. If the order is not in the list, the listener
        // is still notified.
        if (mAdapter.datas.contains(screenOrderDishDO)) {
            val index = mAdapter.datas.indexOf(screenOrderDishDO)

            mAdapter.datas.removeAt(index)
            mAdapter.notifyItemRemoved(index)
        }

        screenOrderChangeListener?.onScreenOrderChanged(mScreenId, screenOrderDishDO)
    }

    /**
     * 其他屏幕的订单变化事件
     */
    fun onOtherScreenOrderChanged(screenId: String, screenOrderDishDO: ScreenOrderDishDO) {
        if (mScreenId == screenId) {
            return
        }

        val orderId = screenOrderDishDO.orderId
        // Only the first order with the same orderId is updated. The return after it ends the loop
        // before the list it iterates is changed again.
        for (soddo in mAdapter.datas) {

            if (orderId == soddo.orderId) {
                screenOrderDishDO.screenWaitOrderSubs.forEach{
                    soddo.removeSub(it.id)
                }

                // An order that still has subs is redrawn in place, and one left with none is
                // removed from the list.
                if (soddo.screenWaitOrderSubsCount > 0) {
                    mAdapter.notifyItemChanged(mAdapter.datas.indexOf(soddo))

                } else {
                    val index = mAdapter.datas.indexOf(soddo)

                    mAdapter.datas.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                }

                return
            }
        }
    }

    interface ScreenOrderChangeListener {
        fun onScreenOrderChanged(screenId: String, screenOrderDishDO: ScreenOrderDishDO)
    }


}
