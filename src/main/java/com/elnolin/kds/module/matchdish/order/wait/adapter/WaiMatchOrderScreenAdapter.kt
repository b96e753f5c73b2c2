/*
 * Binds each order waiting to be matched on one screen to a MatchOrderScreenView, and turns the
 * view's two buttons into match or hang-up actions. convert marks the order as timed out when the
 * config service returns flag 1, and records that in hasTimeOutInstance. A match tap asks for
 * confirmation first when isSwipeChangeMake is on; otherwise it matches at once. Every action
 * first tells the optional WaitMatchOptListener on the tapping thread, then runs the order cash
 * service call for screenId on the handle executor. Plain match and hang-up share orderOptLock,
 * keyed by order id, so a second tap on the same order is dropped until the first call ends.
 */
package com.elnolin.kds.module.matchdish.order.wait.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solvavex.frame.lib.base.OnSingleClickListener
import com.solvavex.frame.lib.base.adapter.CommonAdapter
import com.solvavex.frame.lib.base.adapter.base.ViewHolder
import com.solvavex.frame.lib.util.MPThreadManager
import com.solvavex.widget.dialog.MPAlertDialog
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.entity.common.OrderOptLock
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.main.widget.MatchOrderScreenView

/**
 * desc：列表adapter
 */
class WaiMatchOrderScreenAdapter(context: Context, layoutId: Int,
        data: List<ScreenOrderDishDO>,
        private var screenId: String
) : CommonAdapter<ScreenOrderDishDO>(context, layoutId, data) {

    /**
     * Per-order-id lock shared by doMatch and doHung; the background task releases it, not the
     * tapping thread.
     */
    private val orderOptLock = OrderOptLock()
    private var mForceMatchDialog: MPAlertDialog? = null
    /**
     * Becomes true once convert binds any timed-out order; convert never sets it back to false,
     * and only the setter can.
     */
    private var hasTimeOutInstance = false
    private var waitMatchOptListener: WaitMatchOptListener? = null

    fun getHasTimeOutInstance(): Boolean {
        return hasTimeOutInstance
    }

    fun setHasTimeOutInstance(hasTimeOutInstance: Boolean) {
        this.hasTimeOutInstance = hasTimeOutInstance
    }

    fun getWaitMatchOptListener(): WaitMatchOptListener? {
        return waitMatchOptListener
    }

    fun setWaitMatchOptListener(waitMatchOptListener: WaitMatchOptListener?) {
        this.waitMatchOptListener = waitMatchOptListener
    }

    /**
     * Removes the click and long-click handlers on the row root and makes it non-clickable, so a
     * row reacts only through the buttons wired in convert.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.convertView.setOnClickListener(null)
        viewHolder.convertView.setOnLongClickListener(null)
        viewHolder.convertView.isClickable = false
        return viewHolder
    }

    override fun convert(holder: ViewHolder, orderDishDO: ScreenOrderDishDO, position: Int) {
        val orderView: MatchOrderScreenView = holder.getView(R.id.orderView)
        orderView.setOrderDishDO(orderDishDO, position, 1)

        // The flag is computed for the current mode type; only the value 1 counts as timed out,
        // and any other value shows the order as on time.
        val timeOutFlag = KdsServiceManager.getConfigService().getOrderTimeoutFlag(orderDishDO, KdsServiceManager.getConfigService().modeType)
        if (timeOutFlag == 1) {
            orderView.setOrderOverTime(true)
            hasTimeOutInstance = true

        } else {
            orderView.setOrderOverTime(false)
        }

        orderView.allMatchTop.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (KdsServiceManager.getConfigService().isSwipeChangeMake) {
                    showForceMatchDialog(orderDishDO)
                } else {
                    doMatch(orderDishDO)
                }
            }
        })

        orderView.handUpTop.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                doHung(orderDishDO)
            }
        })
    }

    /**
     * mContext must be an Activity. Confirm is the only entry in the button array, so position 0
     * is confirm and starts doForceMatch, while cancel does nothing.
     */
    private fun showForceMatchDialog(orderDishDO: ScreenOrderDishDO) {
        mForceMatchDialog = MPAlertDialog(mContext as Activity, mContext.getString(R.string.tip), mContext.getString(R.string.match_force_match_confirm),
                mContext.getString(R.string.cancel), arrayOf(mContext.getString(R.string.confirm)),
                null, MPAlertDialog.Style.Alert, { o, position -> if (0 == position) doForceMatch(orderDishDO) })
        mForceMatchDialog?.show()
    }

    interface WaitMatchOptListener {
        fun onForceMatch(screenOrderDishDO: ScreenOrderDishDO)
        fun onMatch(screenOrderDishDO: ScreenOrderDishDO)
        fun onHangUp(screenOrderDishDO: ScreenOrderDishDO)
    }


    private fun doForceMatch(orderDishDO: ScreenOrderDishDO) {
        waitMatchOptListener?.onForceMatch(orderDishDO)

        MPThreadManager.handleExecutorService().execute {
            KdsServiceManager.getOrderCashService().doScreenMatchOrder(screenId, orderDishDO)
        }
    }

    private fun doMatch(orderDishDO: ScreenOrderDishDO) {
        // A tap is ignored while a match or hang-up for the same order id is still running.
        if (orderOptLock.isLocked(orderDishDO.orderId)) {
            return
        }

        orderOptLock.lock(orderDishDO.orderId)

        waitMatchOptListener?.onMatch(orderDishDO)

        MPThreadManager.handleExecutorService().execute {
            try {
                KdsServiceManager.getOrderCashService().doScreenMatchOrder(screenId, orderDishDO)
            } finally {
                orderOptLock.unLock(orderDishDO.orderId)
            }
        }
    }

    private fun doHung(orderDishDO: ScreenOrderDishDO) {
        if (orderOptLock.isLocked(orderDishDO.orderId)) {
            return
        }

        orderOptLock.lock(orderDishDO.orderId)

        waitMatchOptListener?.onHangUp(orderDishDO)

        MPThreadManager.handleExecutorService().execute {
            try {
                KdsServiceManager.getOrderCashService().doScreenHangUpOrder(screenId, orderDishDO)
            } finally {
                orderOptLock.unLock(orderDishDO.orderId)
            }
        }
    }


    /**
     * Ids follow the row position, so an id does not stay with an order when the list shifts.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
