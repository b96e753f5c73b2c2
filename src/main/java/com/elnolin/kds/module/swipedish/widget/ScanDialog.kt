/*
 * Shows one scanned dish in a dialog with a five-second countdown, then acts on it when the
 * confirm button is pressed or the countdown runs out. setData fills the views from a GoodsDishDO,
 * and show starts a Timer whose MyTimerTask ticks once a second on the UI thread. confirm either
 * marks or swipes the dish, or handles a retreat-marked dish by printing or by saving its printed
 * state. It then moves mData into mSwipeData. Every closing path posts InstanceRefreshEvent and
 * hands mSwipeData to scanlistener.
 */
package com.elnolin.kds.module.swipedish.widget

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
import com.elnolin.kds.module.swipedish.R
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * The context passed in must be an Activity, because init casts it and the timer posts its work
 * through that activity.
 */
class ScanDialog(context: Context, private var scanlistener: ScanListener?, private var callingListener: CallingListener?) :
    Dialog(context, R.style.swipe_scan_dialog) {

    /**
     * The dish now on screen that has not been handled yet; confirm and dismiss set it back to
     * null.
     */
    private var mData: GoodsDishDO? = null

    /**
     * The last dish that confirm handled; dismiss does not clear it, so the close callbacks can
     * still report it.
     */
    private var mSwipeData: GoodsDishDO? = null

    /**
     * True for a normal dish, which gets confirm and cancel buttons; false for a retreat-marked
     * dish, which gets a single acknowledge button.
     */
    private var isShowCancel = false

    private var mTimer: Timer? = null

    private var mTask: TimerTask? = null

    /**
     * Seconds left before auto-confirm; setData and show both reset it to 5.
     */
    private var leftTime = 5

    /**
     * Type:1：doMark，其他：doSwiped
     */
    private var type: Int = 1

    private var activity: Activity? = null

    var dispatchKeyEventListener: DisPatchKetEventListener? = null

    init {
        // Throws ClassCastException if the dialog is built with a context that is not an Activity.
        activity = context as Activity
        val sc = LayoutInflater.from(context).inflate(R.layout.swipe_scan_goods_dialog, null)
        this.setContentView(sc)
        // confirm must run before dismiss, because dismiss nulls mData and confirm would then do
        // nothing.
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            this.confirm()
            this.dismiss()

            //整单刷新
            EventBus.getDefault().post(InstanceRefreshEvent())
            mSwipeData?.let {
                scanlistener?.let { listener ->
                    listener.scanResult(it)
                }
            }

        }
        // Cancel skips confirm, so the shown dish gets no doMark or doSwiped call.
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            this.dismiss()

            //整单刷新
            EventBus.getDefault().post(InstanceRefreshEvent())

            mSwipeData?.let {
                scanlistener?.let { listener ->
                    listener.scanResult(it)
                }
            }

        }
    }

    @Synchronized
    fun setData(goodsDishDO: GoodsDishDO) {
        if (EmptyUtils.isEmpty(goodsDishDO)) {
            return
        }
        // Scanning a dish with the same instanceBillId again is ignored, so the countdown is not
        // restarted; both data fields are cast to InstanceSplitUserTable.
        if (mData != null && (mData!!.data as InstanceSplitUserTable).instanceBillId
                        .equals((goodsDishDO.data as InstanceSplitUserTable).instanceBillId)) {
            return
        }
        // When a different dish arrives while one is still pending, the pending dish is confirmed
        // first, so it is not lost.
        if (mData != null) {
            this.confirm()
        }
        this.leftTime = 5

        mData = goodsDishDO
        findViewById<TextView>(R.id.tvTableNumber).visibility = View.VISIBLE

        val code = OrderUtils.getCode(mData)
        val span = SpannableString(code)
        // If the seat unit appears, only the text before it is enlarged; for example, when the
        // unit starts at index 2, characters 0–1 get 1.5x size, and otherwise the whole code does.
        if (code.contains(activity!!.getString(R.string.seat_unit))) {
            span.setSpan(

                    RelativeSizeSpan(1.5f)

                    , 0, code.indexOf(activity!!.getString(R.string.seat_unit)), 0)

        } else {
            span.setSpan(

                    RelativeSizeSpan(1.5f)

                    , 0, code.length, 0)
        }
        findViewById<TextView>(R.id.tvTableNumber).text = span
        // Retreat-marked dishes show the rlChedan row and skip the timeout colouring.
        if (mData!!.isRetreatMarked) {
            findViewById<LinearLayout>(R.id.rlChedan).visibility = View.VISIBLE
            isShowCancel = false
        } else {
            findViewById<LinearLayout>(R.id.rlChedan).visibility = View.GONE
            isShowCancel = true
            checkTimeOut()
        }

        setDishInfo()
        countDownLayout()
    }

    /**
     * type decides whether confirm calls doMark (1) or doSwiped (any other value).
     */
    fun show(goodsDishDO: GoodsDishDO, type: Int) {
        this.type = type
        setData(goodsDishDO)
        this.show()
    }


    /**
     * Every show starts a fresh Timer and task, since a cancelled Timer or TimerTask cannot be
     * scheduled again; the first tick comes after 1 s, then one each second.
     */
    override fun show() {
        this.leftTime = 5
        timerCancel()
        if (mTask == null) {
            mTask = MyTimerTask()
        }
        if (mTimer == null) {
            mTimer = Timer()
        }
        mTimer?.schedule(mTask, 1000L, 1000L)
        super.show()
    }

    /**
     * Clearing mData here lets a later setData with the same bill show again instead of being
     * ignored.
     */
    override fun dismiss() {
        timerCancel()
        mData = null
        super.dismiss()
    }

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
     * Redraws the buttons with the current leftTime, so each timer tick updates the countdown
     * label.
     */
    private fun countDownLayout() {
        if (isShowCancel) {
            findViewById<Button>(R.id.btnConfirm).text =
                    String.format(context.getString(R.string.swipe_confirm_countdown_format), leftTime)
            findViewById<Button>(R.id.btnConfirm).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnConfirm).setBackgroundResource(R.drawable.alertdialog_right_selector)
            findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnCancel).setBackgroundResource(R.drawable.alertdialog_left_selector)
            findViewById<Button>(R.id.btnCancel).setText(R.string.cancel)
            findViewById<ImageView>(R.id.imgLine).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnConfirm).text =
                    String.format(context.getString(R.string.swipe_i_know_countdown_format), leftTime)
            findViewById<Button>(R.id.btnConfirm).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnConfirm).setBackgroundResource(R.drawable.alertdialog_right_selector)
            findViewById<Button>(R.id.btnCancel).visibility = View.GONE
            findViewById<ImageView>(R.id.imgLine).visibility = View.GONE
        }
    }

    private fun checkTimeOut() {
        // Grades 3, 2 and 1 pick an overtime header background; any other grade uses the normal
        // background and is the only case where dishStatusCheck adds the add, hurry or wait icons.
        val bg = when (KdsServiceManager.getConfigService().getTimeoutGrade(mData)) {
            3 -> {
                R.drawable.common_shape_goods_over_time_3_bg
            }
            2 -> {
                R.drawable.common_shape_goods_over_time_2_bg
            }
            1 -> {
                R.drawable.common_shape_goods_over_time_1_bg
            }
            else -> {
                dishStatusCheck()
                R.drawable.common_shape_goods_normal_bg
            }
        }
        findViewById<LinearLayout>(R.id.rlHeader).setBackgroundResource(bg)
    }

    /**
     * 等催叫起处理
     *
     */
    private fun dishStatusCheck() {
        // Both icons are hidden first, so icons left over from a previous dish do not stay
        // visible.
        findViewById<ImageView>(R.id.ivDishInfo).visibility = View.GONE
        findViewById<ImageView>(R.id.ivDishInfoExt).visibility = View.GONE

        mData?.also {
            if (it.isAdd == 1) {
                findViewById<ImageView>(R.id.ivDishInfo).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.common_icon_add_dish)
                }
            }

            // The hurry flag takes priority over the wait flag for the ivDishInfoExt icon.
            if (it.getHurryFlag() == 1) {
                findViewById<ImageView>(R.id.ivDishInfoExt).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.common_icon_harry_up)
                }

            } else if (it.isWait == 1) {
                findViewById<ImageView>(R.id.ivDishInfoExt).apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.common_icon_wait_call)
                }
            }
        }
    }

    private fun setDishInfo() {
        if (mData != null) {
            val memo = OrderUtils.getMemo(mData)
            if (EmptyUtils.isNotEmpty(memo)) {
                // A memo is joined to the name as "name,memo".
                val name = String.format("%s,%s", mData!!.name, memo)
                findViewById<TextView>(R.id.tvDishName).text = name
            } else {
                findViewById<TextView>(R.id.tvDishName).text = mData!!.name
            }

            findViewById<TextView>(R.id.tvOrderTime).text =
                    String.format(Utils.getContext().getString(R.string.match_instant_unit), mData!!.elapsedTime)
            findViewById<GoodsUnitView>(R.id.auCountUnit).setTextFont(25f, 13f)
            findViewById<GoodsUnitView>(R.id.auCountUnit).setMinSize(100, 40)
            // Retreat-marked dishes show displayNum; other dishes show statusCount.
            if (mData!!.isRetreatMarked) {
                findViewById<GoodsUnitView>(R.id.auCountUnit)
                        .setData(mData!!.displayNum, mData!!.unit, mData!!.accountNum,
                                mData!!.accountUnit ?: null)
            } else {
                findViewById<GoodsUnitView>(R.id.auCountUnit)
                        .setData(mData!!.statusCount, mData!!.unit, mData!!.accountNum,
                                mData!!.accountUnit ?: null)
            }

        }
    }

    /**
     * Synchronized with setData, so a dish switch and a timer confirm do not handle mData at the
     * same time.
     */
    @Synchronized
    private fun confirm() {
        if (mData == null) {
            return
        }
        // A retreat-marked dish either prints the retreat or only records it as printed, and never
        // calls callingListener.
        if (mData!!.isRetreatMarked) {
            //退菜自动打印
            if (KdsServiceManager.getConfigService().isPrintRefoundUser()) {
                //进行退菜打印
                KdsServiceManager.getPrinterService().rePrintRetreatInstance(mData!! as AbstractInstanceHandler<*>, null)

            } else {
                //进行更新打印信息
                mData!!.saveAutoRetreatPrinted()
            }
        } else {
            if (type == 1) {
                KdsServiceManager.getSwipeDishService().doMark(mData!!)
            } else {
                KdsServiceManager.getSwipeDishService().doSwiped(mData!!)
            }
            callingListener?.let {
                it.calling(mData!!)
            }
        }
        mSwipeData = mData
        mData = null
    }

    inner class MyTimerTask : TimerTask() {

        /**
         * Runs on the Timer thread and moves the work to the UI thread; ticks are skipped once the
         * activity is finishing.
         */
        override fun run() {
            if (activity != null && !activity!!.isFinishing) {
                activity?.runOnUiThread {
                    // Trace: show sets leftTime to 5, ticks at 1–5 s lower it to 0, and the tick
                    // at 6 s confirms and closes the dialog.
                    if (leftTime == 0 && this@ScanDialog.isShowing) {
                        this@ScanDialog.confirm()
                        this@ScanDialog.dismiss()

                        //整单刷新
                        EventBus.getDefault().post(InstanceRefreshEvent())
                        mSwipeData?.let {
                            scanlistener?.let { listener ->
                                listener.scanResult(it)
                            }
                        }

                    } else {
                        leftTime--
                    }
                    countDownLayout()
                }
            }
        }
    }

    /**
     * Called with the last confirmed dish each time the dialog closes through a button or the
     * countdown.
     */
    interface ScanListener {
        fun scanResult(goodsDishDO: GoodsDishDO)
    }

    /**
     * Called from confirm for every non-retreat dish, right after doMark or doSwiped.
     */
    interface CallingListener {
        fun calling(goodsDishDO: GoodsDishDO)
    }

    /**
     * Returns true for every key event, so the dialog's own key handling, such as closing on back,
     * never runs; the events only reach dispatchKeyEventListener.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        dispatchKeyEventListener?.dispatchKeyEvent(event)
        return true
    }

}
