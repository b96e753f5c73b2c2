/*
 * Shows a popup for one scanned or swiped dish and confirms it, either by button or when a
 * countdown runs out. setData fills the header, dish line and buttons from a GoodsDishDO, and show
 * restarts the countdown. MyTimerTask ticks on a Timer thread and switches to the UI thread, where
 * it lowers leftTime or, at zero, confirms and dismisses. confirm acts on the held dish according
 * to its retreat flag and the type and mode given to show, then moves it from mData to mSwipeData.
 * The buttons and the timer pass mSwipeData to ScanListener after dismissing.
 */
package com.elnolin.kds.module.matchdish.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.Utils
import com.elnolin.kds.lib.core.DisPatchKetEventListener
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.util.OrderUtils
import com.elnolin.kds.lib.entity.common.AbstractInstanceHandler
import com.elnolin.kds.lib.entity.common.GoodsDishDO
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent
import com.elnolin.kds.lib.widget.GoodsUnitView
import com.elnolin.kds.module.matchdish.R
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 *<pre>
 * 功能描述：滑卡提示弹窗
 *</pre>
 */
class MatchScanDialog
/**
 * 扫码后弹窗
 *
 * @param context
 */
(context: Context, private val scanlistener: ScanListener?) : Dialog(context, R.style.match_scan_dialog) {

    // The dish now on screen. It is cleared by confirm and dismiss, so a null value means there is
    // nothing left to confirm.
    private var mData: GoodsDishDO? = null
    // The dish most recently moved out of mData by confirm. The buttons and the timer report it to
    // scanlistener after dismissing.
    private var mSwipeData: GoodsDishDO? = null
    private var mTimer: Timer? = null
    private var mTask: TimerTask? = null
    // Seconds shown on the confirm button. Every show and every setData resets it to 5.
    private var leftTime = 5
    private var isShowCancel = false

    private var type = 1//用于扫码时 1.标记 其他按mode处理
    private var mode = 1//用于扫码时 1.对码 其他回调扫码结果

    // The cast throws ClassCastException if the dialog is built with a Context that is not an
    // Activity.
    private var activity: Activity? = context as Activity

    var dispatchKeyEventListener: DisPatchKetEventListener? = null

    interface ScanListener {
        fun scanResult(goodsDishDO: GoodsDishDO)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.match_scan_goods_dialog, null)
        setContentView(view)

        // confirm runs before dismiss because dismiss sets mData to null, and confirm would then
        // do nothing.
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            confirm()
            dismiss()
            if (mSwipeData != null && scanlistener != null) {
                scanlistener.scanResult(mSwipeData!!)
            }
        }

        // Cancel skips confirm, so the shown dish is not marked or matched. Only a previously
        // confirmed mSwipeData is reported.
        findViewById<View>(R.id.btnCancel).setOnClickListener {
            dismiss()
            if (mSwipeData != null && scanlistener != null) {
                scanlistener.scanResult(mSwipeData!!)
            }
        }
    }

    /**
     * 数据设置
     *
     * @param goodsDishDO
     */
    @Synchronized
    fun setData(goodsDishDO: GoodsDishDO) {
        // Both setData and confirm are synchronized on the dialog. confirm is called from here
        // under the same lock, which the thread already holds, so it can enter.
        if (EmptyUtils.isEmpty(goodsDishDO)) {
            return
        }

        if (mData != null) {
            // Both data payloads must be InstanceSplitUserTable, or the cast throws. Scanning the
            // same bill again while it is shown is ignored. A different bill first confirms the
            // old one, so it is not lost.
            if ((mData!!.data as InstanceSplitUserTable).instanceBillId == (goodsDishDO.data as InstanceSplitUserTable).instanceBillId) {
                return
            }
            confirm()
        }

        leftTime = 5
        mData = goodsDishDO
        var code = ""

        findViewById<TextView>(R.id.tvTableNumber).visibility = View.VISIBLE
        code = OrderUtils.getCode(mData)
        // Enlarges the text before the first seat-unit string by 1.5. For example, "T5" followed
        // by the seat unit and "2" enlarges only "T5". A code without the seat unit is enlarged in
        // full.
        val span = SpannableString(code)
        if (code.contains(activity!!.getString(R.string.seat_unit))) {
            span.setSpan(RelativeSizeSpan(1.5f), 0, code.indexOf(activity!!.getString(R.string.seat_unit)), 0)
        } else {
            span.setSpan(RelativeSizeSpan(1.5f), 0, code.length, 0)
        }

        findViewById<TextView>(R.id.tvTableNumber).text = span

        // Retreated dishes get only a single acknowledge button and no timeout colouring. Other
        // dishes get Cancel plus the timeout and status checks.
        if (mData!!.isRetreatMarked) {
            //退菜
            findViewById<LinearLayout>(R.id.rlChedan).visibility = View.VISIBLE
            isShowCancel = false
        } else {
            //非退菜
            findViewById<LinearLayout>(R.id.rlChedan).visibility = View.GONE
            isShowCancel = true
            checkTimeOut()
        }
        setDishInfo()
        //上面信息全部显示后显示按钮
        countDownLayout()
    }

    fun show(goodsDishDO: GoodsDishDO, type: Int, mode: Int) {
        this.type = type
        this.mode = mode
        setData(goodsDishDO)
        show()
    }

    // A cancelled Timer or TimerTask cannot be scheduled again. timerCancel therefore sets both to
    // null, and new ones are created each time. The first tick comes after 1 s and the rest follow
    // every 1 s.
    override fun show() {
        leftTime = 5
        timerCancel()
        if (mTask == null) {
            mTask = MyTimerTask()
        }
        if (mTimer == null) {
            mTimer = Timer()
        }
        mTimer?.schedule(mTask, 1000, 1000)
        super.show()
    }

    override fun dismiss() {
        // This refresh event is posted on every dismiss path, including the buttons, the timer and
        // direct calls.
        EventBus.getDefault().post(InstanceRefreshEvent())
        timerCancel()
        mData = null
        super.dismiss()
    }

    /**
     * 倒计时取消
     */
    private fun timerCancel() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        mTimer = null
        if (mTask != null) {
            mTask!!.cancel()
        }
        mTask = null
    }

    /**
     * 显示确认按钮文字
     */
    private fun countDownLayout() {
        // The confirm label shows leftTime through a format resource. The retreat case uses a
        // different format and hides Cancel and the divider.
        if (isShowCancel) {
            findViewById<Button>(R.id.btnConfirm).text = String.format(context.getString(R.string.swipe_confirm_countdown_format), leftTime)
            //非退菜
            findViewById<Button>(R.id.btnConfirm).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnConfirm).setBackgroundResource(R.drawable.alertdialog_right_selector)
            findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnCancel).setBackgroundResource(R.drawable.alertdialog_left_selector)
            findViewById<Button>(R.id.btnCancel).setText(R.string.cancel)
            findViewById<ImageView>(R.id.imgLine).visibility = View.VISIBLE
        } else {
            //退菜
            findViewById<Button>(R.id.btnConfirm).text = String.format(context.getString(R.string.swipe_i_know_countdown_format), leftTime)
            findViewById<Button>(R.id.btnConfirm).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnConfirm).setBackgroundResource(R.drawable.alertdialog_right_selector)
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.imgLine).visibility = View.GONE
        }
    }

    /**
     * 超时之类提醒检查
     */
    private fun checkTimeOut() {
        // Grades 1 to 3 choose a warning background. Any other grade uses the normal background
        // and, only in that case, shows the add, hurry and wait icons.
        val level = KdsServiceManager.getConfigService().getTimeoutGrade(mData)

        val resId: Int
        when (level) {
            1 -> resId = R.drawable.common_shape_goods_over_time_1_bg
            2 -> resId = R.drawable.common_shape_goods_over_time_2_bg
            3 -> resId = R.drawable.common_shape_goods_over_time_3_bg
            else -> {
                resId = R.drawable.common_shape_goods_normal_bg
                dishStatusCheck()
            }
        }
        findViewById<LinearLayout>(R.id.rlHeader).setBackgroundResource(resId)
    }

    /**
     * 显示当前菜品状态 可能会有加菜、催菜、叫起等
     */
    private fun dishStatusCheck() {
        findViewById<ImageView>(R.id.ivDishInfo).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDishInfoExt).visibility = View.GONE
        // The add icon has its own slot. Hurry and wait share the second slot, and hurry wins when
        // both flags are 1.
        if (mData != null && mData!!.isAdd == 1) {
            findViewById<ImageView>(R.id.ivDishInfo).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDishInfo).setImageResource(R.drawable.common_icon_add_dish)
        }

        if (mData != null && mData!!.hurryFlag == 1) {
            findViewById<ImageView>(R.id.ivDishInfoExt).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDishInfoExt).setImageResource(R.drawable.common_icon_harry_up)
        } else if (mData != null && mData!!.isWait == 1) {
            findViewById<ImageView>(R.id.ivDishInfoExt).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDishInfoExt).setImageResource(R.drawable.common_icon_wait_call)
        }
    }

    /**
     * 设置菜品信息
     */
    private fun setDishInfo() {
        if (mData != null) {
            val dishMemo = OrderUtils.getMemo(mData)
            if (EmptyUtils.isNotEmpty(dishMemo)) {
                // Memo text is added after the name with a comma, as in "name,memo". An empty memo
                // leaves just the name.
                findViewById<TextView>(R.id.tvDishName).text = String.format("%s,%s", mData?.name, dishMemo)
            } else {
                findViewById<TextView>(R.id.tvDishName).text = mData?.name
            }
            findViewById<TextView>(R.id.tvOrderTime).text = String.format(Utils.getContext().getString(R.string.match_instant_unit), mData?.elapsedTime)
            findViewById<GoodsUnitView>(R.id.auCountUnit).setTextFont(25f, 13f)
            findViewById<GoodsUnitView>(R.id.auCountUnit).setMinSize(100, 40)
            // A retreated dish shows displayNum and any other dish shows statusCount. Both use the
            // same unit and accounting values.
            if (mData!!.isRetreatMarked) {
                // 退菜显示退菜数量
                findViewById<GoodsUnitView>(R.id.auCountUnit).setData(mData?.displayNum, mData?.unit, mData?.accountNum, mData?.accountUnit)
            } else {
                findViewById<GoodsUnitView>(R.id.auCountUnit).setData(mData?.statusCount, mData?.unit, mData?.accountNum, mData?.accountUnit)
            }
        }
    }

    /**
     * 点击确认之后确认信息是标记已看
     *
     */
    @Synchronized
    private fun confirm() {
        if (mData == null) return
        // Retreated dishes are either reprinted or only flagged as printed, depending on
        // configuration. type and mode never apply to them.
        if (mData!!.isRetreatMarked) {
            if (KdsServiceManager.getConfigService().isPrintRefoundUser()) {
                KdsServiceManager.getPrinterService().rePrintRetreatInstance(mData as AbstractInstanceHandler<*>, null)
            } else {
                //退菜直接标记为已打
                mData?.saveAutoRetreatPrinted()
            }
        } else {
            if (type == 1) {
                KdsServiceManager.getMatchDishService().doMark(mData)
            } else {
                if (mode == 1) {
                    KdsServiceManager.getMatchDishService().doMatch(mData)
                } else {
                    // In this mode the dish goes straight to the listener. mSwipeData is cleared,
                    // so the button and timer callers that run afterwards do not report it a
                    // second time.
                    if (scanlistener != null) {
                        scanlistener.scanResult(mData!!)
                    }
                    mSwipeData = null
                    mData = null
                    return
                }
            }
        }
        // After this, mData is null, so later confirm calls do nothing. mSwipeData keeps the last
        // confirmed item for the button and timer callbacks, unless it was already handed to the
        // listener above.
        mSwipeData = mData
        mData = null
    }

    // Every key event is forwarded to the listener and counted as handled. Dialog's default key
    // handling, including Back, never runs.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (dispatchKeyEventListener != null) {
            dispatchKeyEventListener!!.dispatchKeyEvent(event)
        }
        return true
    }

    /**
     * 倒计时，到时自动确认
     */
    inner class MyTimerTask : TimerTask() {

        override fun run() {
            // Skips ticks once the host activity is finishing, so no UI work is sent to it.
            if (activity == null || activity!!.isFinishing) {
                return
            }
            activity?.runOnUiThread {
                // With leftTime starting at 5, the ticks at 1 s through 5 s count it down to 0.
                // The tick at about 6 s auto-confirms, but only while the dialog is still showing.
                if (leftTime == 0 && isShowing) {
                    confirm()
                    //refresh界面
                    EventBus.getDefault().post(InstanceRefreshEvent())
                    dismiss()
                    if (mSwipeData != null && scanlistener != null) {
                        scanlistener.scanResult(mSwipeData!!)
                    }
                } else {
                    leftTime--
                }
                // Runs after the branch in both cases, so the label always shows the current
                // leftTime.
                countDownLayout()
            }

        }
    }
}
