/*
 * Runs the head-chef main screen: it picks one of several display modes from user config, shows
 * the matching header, and starts the data loops that mode needs. A single-thread scheduler posts
 * a refresh event every 10 s. A notify thread takes messages from a bounded queue, shows each in
 * the visible notify switcher and speaks it, one every 5 s. A ticker thread cycles through
 * dish-count lines. The presenter calls back with timeout instances, which are paged into a
 * flipper. initVariables must run before initViews because it creates the date format, and
 * onDestroy stops the loops through mStop, interrupts and executor shutdown.
 */
package com.elnolin.kds.module.headchef.main.view

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewFlipper
import android.widget.ViewSwitcher
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.SPUtils
import com.solvavex.frame.lib.util.TimeUtils
import com.solvavex.frame.lib.util.Utils
import com.elnolin.kds.lib.core.DisPatchKetEventListener
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.core.util.OrderUtils
import com.elnolin.kds.lib.core.util.RouterHelper
import com.elnolin.kds.lib.entity.common.ConfigConstant
import com.elnolin.kds.lib.entity.event.ChangeOrientationEvent
import com.elnolin.kds.lib.entity.event.DingMsEvent
import com.elnolin.kds.lib.entity.event.HeadChefDataRefreshEvent
import com.elnolin.kds.lib.entity.event.HurryInstanceSeatEvent
import com.elnolin.kds.lib.entity.event.NetWorkChangedEvent
import com.elnolin.kds.lib.entity.event.NoWaitSeatEvent
import com.elnolin.kds.lib.entity.headchef.ChefCountVo
import com.elnolin.kds.lib.entity.headchef.TimeoutInstanceVO
import com.elnolin.kds.lib.entity.login.ConfigEntity
import com.elnolin.kds.lib.widget.tipsView.NoticeTipsView
import com.elnolin.kds.module.headchef.di.component.DaggerHeadChefComponent
import com.elnolin.kds.module.headchef.main.HeadChefMainContract
import com.elnolin.kds.module.headchef.main.presenter.HeadChefMainPresenter
import com.elnolin.moduleheadchef.R
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The presenter reports results through the HeadChefMainContract.View callbacks below, and key
 * events reach this class through DisPatchKetEventListener, which forwards most of them to the
 * dish-out fragment.
 */
class HeadChefMainFragment : BaseMvpFragment<HeadChefMainPresenter>(), HeadChefMainContract.View, DisPatchKetEventListener {

    @Volatile
    private var mStop = false

    /**
     * 双击切换餐厅
     */
    private var mDoubleClickMillis: Long = 0
    /**
     * Set in initVariables; initViews and the clock thread use it, so reading it before
     * initVariables throws UninitializedPropertyAccessException.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Filled by initDishOutView; dispatchKeyEvent forwards keys to it only when it implements
     * DisPatchKetEventListener.
     */
    private var mDishOutFragment: ISupportFragment? = null
    private var mHeadChefSummaryFragment: ISupportFragment? = null
    /**
     * Created in initVariables and shut down with shutdownNow in onDestroy, which cancels any
     * further refresh posts.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    /**
     * Holds at most 128 messages; when full, dealPlayMsg() and the two EventBus handlers below
     * drop the oldest entry to make room.
     */
    private val mNotifyQueue = LinkedBlockingQueue<String>(128)//提醒信息队列,消息队列满时丢弃最旧消息
    /**
     * startChefLinesTask checks isAlive on this, so at most one ticker thread runs from here at a
     * time.
     */
    private var mShowChefLinesTask: Thread? = null
    /**
     * getChefCountSuccess fills this on the main thread and the ticker thread reads it; clear, add
     * and getOrNull are synchronized on the list itself.
     */
    private val mChefCountLines = ArrayList<String>()//菜品统计每行显示内容
    /**
     * Measured in seconds; used as both the initial delay and the delay between refresh posts.
     */
    private val DATA_REFRESH_INTERVAL = 10L //数据轮询刷新间隔
    /**
     * Repeat count passed to the TTS service for each message; stays 1 unless initViews takes the
     * configured tip count.
     */
    private var playCount = 1

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance; once getUserConfigListSuccess
         * clears it, later instances apply the stored config directly instead of requesting shop
         * config again.
         */
        var needUpdateConfig = true//是否需要更新设置到UI
    }

    /**
     * The same event object is posted on every tick rather than a new one.
     */
    private val mDataRefreshEvent = HeadChefDataRefreshEvent()
    /**
     * Runs on the scheduler thread, so the post is made from that background thread.
     */
    private val mLoopTask = Runnable {
        EventBus.getDefault().post(mDataRefreshEvent)
    }

    /**
     * The single consumer of mNotifyQueue. A Thread can be started only once, so initEvents must
     * not run twice on one instance.
     */
    private val mNotifyTask = Thread {
        while (true) {
            if (mStop) break
            // take() blocks until a message arrives; onDestroy interrupts the thread so the loop
            // ends even when no further message comes.
            val msg = try {
                mNotifyQueue.take()
            } catch (e: InterruptedException) {
                break
            }
            // View changes go through runOnUiThread; when the fragment is detached and activity is
            // null, the display step is skipped but the message is still spoken.
            activity?.runOnUiThread {
                // Only switchers that are VISIBLE receive the text, so the text follows whichever
                // header updateUI left showing.
                if (view?.findViewById<TextSwitcher>(R.id.tswt_notify)?.visibility == View.VISIBLE)
                    (view?.findViewById<TextSwitcher>(R.id.tswt_notify)?.setText(String.format(getString(R.string.headchef_notify), msg)))
                if (view?.findViewById<TextSwitcher>(R.id.tswt_notify_three)?.visibility == View.VISIBLE)
                    (view?.findViewById<TextSwitcher>(R.id.tswt_notify_three)?.setText(String.format(getString(R.string.headchef_notify), msg)))
                if (view?.findViewById<TextSwitcher>(R.id.tswt_notify_four)?.visibility == View.VISIBLE)
                    (view?.findViewById<TextSwitcher>(R.id.tswt_notify_four)?.setText(String.format(getString(R.string.headchef_notify), msg)))
            }
            // The TTS call is made from this background thread.
            KdsServiceManager.getTtsService().playMessage(msg, playCount)
            try {
                // Messages that arrive during this pause wait in the queue, so each message gets a
                // slot of at least 5 s.
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                break
            }
        }
    }
    /**
     * Replaced by updateModeValue from the config key KDS_HEAD_CHEF_ORDER_SHOW_MODEL, which also
     * defaults to "model_two".
     */
    private var model: String = "model_two"


    override fun getContentLayoutID(): Int {
        return R.layout.headchef_fragment_main
    }

    /**
     * The isRegistered check matters because greenrobot EventBus throws if the same subscriber
     * registers twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initVariables() {
        // The date pattern comes from a string resource, so each locale's resources can supply its
        // own format.
        simpleDateFormat = SimpleDateFormat(getString(R.string.headchef_y_m_d), Locale.getDefault())
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        // The first refresh runs 10 s after start, and each later one runs 10 s after the previous
        // run finishes.
        mScheduledExecutorService!!.scheduleWithFixedDelay(mLoopTask, DATA_REFRESH_INTERVAL, DATA_REFRESH_INTERVAL, TimeUnit.SECONDS)
    }


    override fun initViews() {
        /**
         *  true：表示当前设置 允许设置 且按设置的次数来播放
         */
        if (KdsServiceManager.getConfigService().isShowTipsView && TextUtils.equals(KdsServiceManager.getConfigService().tipsPlayTimes, "0")) {
            playCount = KdsServiceManager.getConfigService().showTipsTimes.toInt()
        }




        // Each layout mode has its own time, shop-name, notify and network views, so every value
        // is set on all three copies.
        view?.findViewById<TextView>(R.id.tv_time)!!.text = TimeUtils.getStringByNow(1000, simpleDateFormat, 1000)
        view?.findViewById<TextView>(R.id.tv_time_three)!!.text = TimeUtils.getStringByNow(1000, simpleDateFormat, 1000)
        view?.findViewById<TextView>(R.id.tv_time_four)!!.text = TimeUtils.getStringByNow(1000, simpleDateFormat, 1000)
        view?.findViewById<TextView>(R.id.tv_shopName)!!.text = KdsServiceManager.getAccountService().accountInfo.shopName
        view?.findViewById<TextView>(R.id.tv_shopName_three)!!.text = KdsServiceManager.getAccountService().accountInfo.shopName
        view?.findViewById<TextView>(R.id.tv_shopName_four)!!.text = KdsServiceManager.getAccountService().accountInfo.shopName
        // All three shop-name views share mDoubleClickMillis, so a second tap on any of them
        // within 500 ms counts. Example: a tap at 1000 ms stores 1000, and a tap at 1400 ms gives
        // 400 ≤ 500, which switches shop. The stored time is not updated when a switch happens.
        view?.findViewById<TextView>(R.id.tv_shopName)!!.setOnClickListener {
            if (System.currentTimeMillis() - mDoubleClickMillis <= 500) {
                toSwitchShop()
            } else
                mDoubleClickMillis = System.currentTimeMillis()

        }
        view?.findViewById<TextView>(R.id.tv_shopName_three)!!.setOnClickListener {
            if (System.currentTimeMillis() - mDoubleClickMillis <= 500) {
                toSwitchShop()
            } else
                mDoubleClickMillis = System.currentTimeMillis()
        }
        view?.findViewById<TextView>(R.id.tv_shopName_four)!!.setOnClickListener {
            if (System.currentTimeMillis() - mDoubleClickMillis <= 500) {
                toSwitchShop()
            } else
                mDoubleClickMillis = System.currentTimeMillis()
        }
        initChefDishOutAnimation(view?.findViewById<TextSwitcher>(R.id.tswt_chef_dish_out)!!)
        initNotifyAnimation(view?.findViewById<TextSwitcher>(R.id.tswt_notify)!!)
        initNotifyAnimation(view?.findViewById<TextSwitcher>(R.id.tswt_notify_three)!!)
        initNotifyAnimation(view?.findViewById<TextSwitcher>(R.id.tswt_notify_four)!!)
        // Stored in seconds with a default of 15; flipInterval takes milliseconds, hence the ×
        // 1000.
        val timeOutInterval = (SPUtils.get(Utils.getContext(), "KDS_TIMEOUT_INSTANCE_LOOP_TIME", 15) as Int)
        view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.flipInterval = timeOutInterval * 1000
        view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.inAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_bottom_in)
        view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.outAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_top_out)
        // Devices in television UI mode get the smaller background drawable.
        val uiModeManager = (requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            view?.findViewById<RelativeLayout>(R.id.rl_root)!!.setBackgroundResource(R.drawable.head_chef_bg_small)
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl_root)!!.setBackgroundResource(R.drawable.head_chef_bg)
        }
    }

    /**
     * Configures the dish-count ticker switcher with 30sp bold white text that fills the switcher
     * and is vertically centred.
     */
    private fun initChefDishOutAnimation(ts: TextSwitcher) {
        ts.inAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_bottom_in)
        ts.outAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_top_out)
        // A TextSwitcher calls this factory to create its two child views, and it needs them
        // before setText can be used.
        ts.setFactory(ViewSwitcher.ViewFactory {
            val tv = TextView(requireActivity())
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            tv.layoutParams = lp
            tv.textSize = 30f
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.setTextColor((resources.getColor(R.color.white)))
            return@ViewFactory tv
        })
    }

    /**
     * Same as the ticker setup but with 20sp regular text and a 20 px left margin; layout param
     * margins are in pixels.
     */
    private fun initNotifyAnimation(ts: TextSwitcher) {
        ts.inAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_bottom_in)
        ts.outAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.headchef_push_top_out)
        ts.setFactory(ViewSwitcher.ViewFactory {
            val tv = TextView(requireActivity())
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.leftMargin = 20
            tv.layoutParams = lp
            tv.textSize = 20f
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.setTextColor((resources.getColor(R.color.white)))
            return@ViewFactory tv
        })
    }

    private fun toSwitchShop() {
        val arg = HashMap<String, Any>()
        arg["from"] = 3
        // Opens the shop selection route with the argument "from" = 3.
        RouterHelper.navigation(this.requireActivity(), "/main/selectshop", arg)
    }


    private fun initDishOutView() {
        // The route result is cast directly, so a result that is not an ISupportFragment throws
        // ClassCastException.
        mDishOutFragment = RouterHelper.navigation("/headchef/dish_out") as ISupportFragment
        // The fragment is loaded into the container without a back-stack entry and without
        // animation.
        loadRootFragment(
                R.id.frag_dish_out_state,
                mDishOutFragment!!,
                false,
                false)
    }

    /**
     * 按显示模式切换汇总区域
     */
    private fun initSummaryView() {
        // Only model_one shows and loads the summary fragment. The other listed modes hide it, and
        // model_four also posts ChangeOrientationEvent(false). An unlisted value leaves visibility
        // unchanged, and updateUI then shows the default header.
        when (model) {
            "model_one" -> {
                view?.findViewById<FrameLayout>(R.id.frag_summary)!!.visibility = View.VISIBLE
                mHeadChefSummaryFragment = RouterHelper.navigation("/headchef/summary") as ISupportFragment
                loadRootFragment(
                        R.id.frag_summary,
                        mHeadChefSummaryFragment!!,
                        false,
                        false)
            }
            "model_two" -> {
                view?.findViewById<FrameLayout>(R.id.frag_summary)!!.visibility = View.GONE
            }
            "model_three" -> {
                view?.findViewById<FrameLayout>(R.id.frag_summary)!!.visibility = View.GONE
            }
            "model_four" -> {
                view?.findViewById<FrameLayout>(R.id.frag_summary)!!.visibility = View.GONE
                EventBus.getDefault().post(ChangeOrientationEvent(false))
            }
        }
        // The header is chosen after the summary area, using the same model value.
        updateUI(model)
    }


    /**
     * Each of the three header variants has its own settings icon, and all of them open the same
     * settings route.
     */
    override fun initEvents() {
        view?.findViewById<ImageView>(R.id.iv_setting)!!.setOnClickListener {
            RouterHelper.navigation("/headchef/setting")
        }
        view?.findViewById<ImageView>(R.id.iv_setting_three)!!.setOnClickListener {
            RouterHelper.navigation("/headchef/setting")
        }
        view?.findViewById<ImageView>(R.id.iv_setting_four)!!.setOnClickListener {
            RouterHelper.navigation("/headchef/setting")
        }
        //每秒刷新时间
        Thread {
            while (true) {
                if (mStop) break
                Thread.sleep(1000)
                // While detached it keeps looping without touching views, so it continues until
                // mStop is set.
                if (activity == null) continue
                activity?.runOnUiThread { ->
                    if (view?.findViewById<TextView>(R.id.tv_time)?.visibility == View.VISIBLE) {
                        view?.findViewById<TextView>(R.id.tv_time)?.text = TimeUtils.getStringByNow(0, simpleDateFormat, 1000)
                    }
                    if (view?.findViewById<TextView>(R.id.tv_time_three)?.visibility == View.VISIBLE) {
                        view?.findViewById<TextView>(R.id.tv_time_three)?.text = TimeUtils.getStringByNow(0, simpleDateFormat, 1000)
                    }
                    if (view?.findViewById<TextView>(R.id.tv_time_four)?.visibility == View.VISIBLE) {
                        view?.findViewById<TextView>(R.id.tv_time_four)?.text = TimeUtils.getStringByNow(0, simpleDateFormat, 1000)
                    }
                }
            }
        }.start()
        // The notify consumer starts here, after initViews has set factories on the notify
        // switchers it writes to.
        mNotifyTask.start()
    }


    /**
     * Logs in chef mode first. On the first load it asks the presenter for shop config for the
     * current mode type; otherwise it applies the stored config at once through updateModeValue.
     */
    override fun initData() {
        //上厨师登录
        mPresenter.loginChefMode()
        //获取设置项数据
        if (needUpdateConfig) {
            val modeType = KdsServiceManager.getConfigService().modeType
            mPresenter.getShopConfig(modeType)
        } else {
            updateModeValue()
        }
        //查询配置项值
        mPresenter.queryConfigValueListByCodeList()
    }


    override fun initInject() {
        DaggerHeadChefComponent.builder().apiComponent(ApiDI.getInstance().apiComponent).build().inject(this)
    }


    private fun startChefLinesTask() {
        // Returns early while a ticker thread is alive, so repeated calls from updateModeValue and
        // getChefCountSuccess do not start a second one.
        if (null != mShowChefLinesTask && mShowChefLinesTask!!.isAlive) return
        mShowChefLinesTask = Thread {
            var position = 0
            while (true) {
                try {
                    if (mStop) break
                    if (mChefCountLines.isNotEmpty()) {
                        //一轮显示完后重新获取统计数据
                        if (position > mChefCountLines.size - 1) {
                            mPresenter?.getChefCount()
                            Thread.sleep(2000)
                            position = 0
                            continue
                        }
                        // getOrNull covers the list being cleared or shrunk between the size check
                        // and this read; a null result loops again at once without the 10 s sleep.
                        val line = synchronized(mChefCountLines) { mChefCountLines.getOrNull(position) } ?: continue
                        activity?.runOnUiThread {
                            view?.findViewById<TextSwitcher>(R.id.tswt_chef_dish_out)?.setText(line)
                        }
                        position++
                    } else {
                        // With no lines, it blanks the ticker and asks for counts again on every
                        // 10 s pass.
                        activity?.runOnUiThread { view?.findViewById<TextSwitcher>(R.id.tswt_chef_dish_out)?.setText("") }
                        mPresenter?.getChefCount()
                        position = 0
                    }
                    // Each line stays on screen for 10 s.
                    Thread.sleep(10000)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
        mShowChefLinesTask!!.start()

    }


    private fun stopChefLinesTask() {
        mShowChefLinesTask?.interrupt()
        // Clearing the reference lets the next startChefLinesTask create a new thread.
        mShowChefLinesTask = null
    }


    override fun loginChefModeFail() {
        // Retries the chef-mode login after 5 s; each failure reported back schedules another
        // attempt.
        Thread {
            //失败后5秒再次上厨师登录
            Thread.sleep(5000)
            mPresenter.loginChefMode()
        }.start()
    }

    /**
     * Lays out timeout instances eight to a page. pageNum is the size divided by 8, rounded up: 11
     * items give 11 / 8 = 1 plus one more page for the remainder 3, so 2 pages. The second page
     * holds 3 real cells and 5 invisible ones.
     */
    override fun getTimeoutInstances(chefCountVos: List<TimeoutInstanceVO?>) {
        if (chefCountVos.isNotEmpty()) {
            view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.visibility = View.VISIBLE
            // Stops flipping and clears the old pages so each response rebuilds the flipper from
            // scratch.
            view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.stopFlipping()
            view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.removeAllViews()
            var pageNum = chefCountVos.size / 8
            if (chefCountVos.size % 8 != 0) pageNum++

            var count = 1
            for (i in 0 until pageNum) {
                val pageView = LinearLayout(requireContext())
                pageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                pageView.orientation = LinearLayout.HORIZONTAL

                for (j in 0 until 8) {
                    if (count <= chefCountVos.size) {
                        val instanceView = LayoutInflater.from(requireContext()).inflate(R.layout.headchef_out_time_item_view, null)
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        instanceView.findViewById<TextView>(R.id.tv_name).text = chefCountVos[count - 1]!!.instanceName
                        // Names longer than 9 characters drop to 14sp.
                        if (instanceView.findViewById<TextView>(R.id.tv_name).text.length > 9) {
                            instanceView.findViewById<TextView>(R.id.tv_name).textSize = 14f
                        }
                        instanceView.findViewById<TextView>(R.id.tv_seat_name).text = getShowSeatName(chefCountVos[count - 1]!!)
                        // Minutes elapsed since openTime, using integer division; for example 125
                        // 000 ms gives 2.
                        instanceView.findViewById<TextView>(R.id.tv_time).text = ((System.currentTimeMillis() - chefCountVos[count - 1]!!.openTime) / (1000 * 60)).toString()
                        lp.weight = 1f
                        instanceView.layoutParams = lp
                        pageView.addView(instanceView)
                    } else {
                        val instanceView = LayoutInflater.from(requireContext()).inflate(R.layout.headchef_out_time_item_view, null)
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Invisible placeholders still take layout space, so with weight 1 every
                        // cell on a short last page keeps the same width as on full pages.
                        instanceView.visibility = View.INVISIBLE
                        lp.weight = 1f
                        instanceView.layoutParams = lp
                        pageView.addView(instanceView)
                    }
                    count++
                }
                view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.addView(pageView)
            }
            view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.startFlipping()
            // The list is fetched again after roughly one full cycle of pages. For example, 3
            // pages at the default 15 s give 3 × 15 000 + 200 = 45 200 ms.
            val loopTime = (SPUtils.get(Utils.getContext(), "KDS_TIMEOUT_INSTANCE_LOOP_TIME", 15) as Int)
            Handler().postDelayed({ mPresenter.getTimeoutInstances() }, (pageNum * loopTime * 1000 + 200).toLong())

        } else {
            // When the list is empty, the flipper is hidden and cleared only if it was showing,
            // and the list is fetched again every 5 s.
            if (view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.visibility == View.VISIBLE) {
                view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.visibility = View.GONE
                view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.stopFlipping()
                view?.findViewById<ViewFlipper>(R.id.vf_out_time_data)!!.removeAllViews()
            }
            Handler().postDelayed({ mPresenter.getTimeoutInstances() }, 5000)
        }
    }

    /**
     * Builds the seat label in this order. A seatId that is set and not "0" gives area-seat.
     * Otherwise orderFrom "0" with orderKind "1" or "5" gives a fixed resource label plus the
     * order code. Any other case uses the OrderUtils source label, and falls back to "其他" when
     * that label is empty or orderFrom does not parse as an integer.
     */
    private fun getShowSeatName(bean: TimeoutInstanceVO): String {
        return if (!TextUtils.isEmpty(bean.seatId) && "0" != bean.seatId) {
            "${bean.areaName}-${bean.seatName}"
        } else {
            if (bean.orderKind == "1" && bean.orderFrom == "0") {
                "${mContext.getString(R.string.setting_dining_room_without_table)}-${bean.orderCode}"
            } else {
                if (bean.orderKind == "5" && bean.orderFrom == "0") {
                    "${mContext.getString(R.string.daodiandabao)}-${bean.orderCode}"
                } else {
                    try {
                        val orderFrom = bean.orderFrom
                        val from = OrderUtils.getFrom(Integer.parseInt(orderFrom))
                        var seatName: String? = from
                        if (EmptyUtils.isEmpty(from)) {
                            seatName = "其他"
                        }
                        "$seatName-${bean.orderCode}"

                    } catch (e: Exception) {
                        "其他-${bean.orderCode}"
                    }
                }
            }
        }
    }

    /**
     * Groups counts four per line. For 10 items: 10 / 4 = 2 and remainder 2, so pageNum becomes 3
     * and the lines hold 4, 4 and 2 items. For 3 items, pageNum 0 becomes 1. For 8 items the
     * remainder is 0, so it stays at 2. For exactly 4 items neither condition holds and it stays
     * at 1.
     */
    override fun getChefCountSuccess(chefCountVos: List<ChefCountVo>) {
        //构建显示行 每行4个
        synchronized(mChefCountLines) { mChefCountLines.clear() }
        // With an empty list the lines stay cleared and no ticker is started here; a ticker that
        // is already running sees the empty list and blanks the display.
        if (chefCountVos.isEmpty()) return
        var pageNum = chefCountVos.size / 4
        val last = chefCountVos.size % 4
        if (chefCountVos.size < 4 || chefCountVos.size > 4 && last > 0) {
            pageNum++
        }

        if (pageNum > 0) {
            var page = 0
            // page is incremented before the body runs, so inside the loop it goes from 1 to
            // pageNum.
            while (page++ < pageNum) {
                val lineBuilder = StringBuilder()
                if (page < pageNum) {
                    var index = 0
                    while (index++ < 4) {
                        val chefDishCount = chefCountVos.get((page - 1) * 4 + index - 1)
                        lineBuilder.append(chefDishCount.name).append("(").append(chefDishCount.count).append(")").append("    ")
                    }
                } else {
                    var index = 1
                    // The last line takes what is left: for 10 items on page 3, 10 - 8 = 2 items.
                    while (index <= chefCountVos.size - (page - 1) * 4) {
                        val chefDishCount = chefCountVos.get(index - 1 + (page - 1) * 4)
                        lineBuilder.append(chefDishCount.name).append("(").append(chefDishCount.count).append(")").append("    ")
                        index++
                    }
                }
                synchronized(mChefCountLines) { mChefCountLines.add(lineBuilder.toString()) }
            }
        }
        //开启任务
        startChefLinesTask()
    }

    override fun getUserConfigListSuccess(configList: List<ConfigEntity>) {
        // Clearing the shared flag makes later instances skip the shop-config request in initData.
        needUpdateConfig = false
        //刷新设置
        KdsServiceManager.getConfigService().upConfigs(configList)
        updateModeValue()
    }

    /**
     * Reads the mode, then loads the summary area, header and dish-out fragment. It then starts
     * the loops that mode needs: timeout-instance polling for model_three, and dish counts plus
     * the ticker for model_one.
     */
    private fun updateModeValue() {
        //获取设置项 移针对头厨师设置项
        model = KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_two") as String
        initSummaryView()
        initDishOutView()
        if (model == "model_three") {
            mPresenter.getTimeoutInstances()
        }
        if (model == "model_one") {
            mPresenter.getChefCount()
            startChefLinesTask()
        }
    }


    /**
     * Unregisters from EventBus, shuts down the scheduler, logs out chef mode and stops the
     * ticker. It then sets mStop and interrupts the notify thread, which may be blocked in take()
     * or sleeping.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The refresh schedule, the count-line thread and the notify thread stop here. The clock
        // loop only ends once it next observes mStop.
        mScheduledExecutorService?.shutdownNow()
        mPresenter?.logoutChefMode()
        stopChefLinesTask()
        mStop = true
        mNotifyTask.interrupt()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDingMsEvent(dingMsEvent: DingMsEvent) {
        // The message is queued for display and speech whether or not the tips panel is shown.
        dealPlayMsg(dingMsEvent)
        if (isShowDingMsg()) {
            view?.findViewById<NoticeTipsView>(R.id.notice_view)!!.visibility = View.VISIBLE
            // The panel limit uses the same configured count as playCount.
            view?.findViewById<NoticeTipsView>(R.id.notice_view)!!.setLimit(KdsServiceManager.getConfigService().showTipsTimes.toInt())
            view?.findViewById<NoticeTipsView>(R.id.notice_view)!!.setData(dingMsEvent)
        }
    }

    /**
     * 在设置项里设置 播放项和开启播放提示音
     */
    private fun isShowDingMsg(): Boolean {
        //用户是否选择开启提示音功能
        val showTipsView = KdsServiceManager.getConfigService().isShowTipsView
        // Maps the current work type to a code that must appear in showTipsViewInModels: make "0",
        // manuf "1", swipe "2", head chef "3". Any other work type returns false.
        if (!showTipsView)
            return false
        //当前模式对应的提示项是否开启
        val tipsViewInModels = KdsServiceManager.getConfigService().showTipsViewInModels
        val modeType = KdsServiceManager.getConfigService().modeType
        when (modeType) {
            ConfigConstant.WORK_TYPE_MAKE -> {
                return tipsViewInModels.contains("0")
            }
            ConfigConstant.WORK_TYPE_SWIPE -> {
                return tipsViewInModels.contains("2")
            }
            ConfigConstant.WORK_TYPE_MANUF -> {
                return tipsViewInModels.contains("1")
            }
            ConfigConstant.WORK_TYPE_HEADCHEF -> {
                return tipsViewInModels.contains("3")

            }
        }
        return false
    }

    /**
     * 播放音频 把播放信息添加到队列，由提醒线程轮询取出播放
     */
    private fun dealPlayMsg(dingMsEvent: DingMsEvent) {
        val builder = StringBuilder()
        // Types 1 to 6, 8 and 9 build a message from the seat, dish or content fields; any other
        // type queues an empty string, which still takes a 5 s slot in the notify thread.
        when (dingMsEvent.type) {
            "1" -> builder.append("${dingMsEvent.seatName}${dingMsEvent.instanceName}退菜了")
            "2" -> builder.append("${dingMsEvent.seatName}${dingMsEvent.instanceName}催菜了")
            "3" -> builder.append("${dingMsEvent.seatName}${dingMsEvent.instanceName}起菜了")
            "4" -> builder.append("${dingMsEvent.seatName}起单了")
            "5" -> builder.append("${dingMsEvent.seatName}催单了")
            "6" -> builder.append("${dingMsEvent.seatName}${dingMsEvent.content}催菜")
            "8" -> builder.append("${dingMsEvent.seatName}已超时")
            "9" -> builder.append("${dingMsEvent.seatName}暂停上菜")
            else -> builder.append("")
        }
        val playMsg = builder.toString()
        // When the queue already holds 128 messages, poll drops the oldest one before the new
        // message is offered again.
        if (!mNotifyQueue.offer(playMsg)) {
            mNotifyQueue.poll()
            mNotifyQueue.offer(playMsg)
        }
    }

    /**
     * model_three and model_four each have their own header; model_one, model_two and any other
     * value use the default ll_head.
     */
    private fun updateUI(model: String?) {
        if (model == "model_three") {
            view?.findViewById<LinearLayout>(R.id.ll_head_model_three)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_head)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_head_model_four)!!.visibility = View.GONE
        } else if (model == "model_four") {
            view?.findViewById<LinearLayout>(R.id.ll_head_model_four)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_head)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_head_model_three)!!.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_head)!!.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_head_model_three)!!.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_head_model_four)!!.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noWaitSeatEvent(noWaitSeatEvent: NoWaitSeatEvent) {
        // The seat string is queued as it is, with the same drop-oldest rule as dealPlayMsg.
        if (!mNotifyQueue.offer(noWaitSeatEvent.seat)) {
            mNotifyQueue.poll()
            mNotifyQueue.offer(noWaitSeatEvent.seat)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hurryInstanceSeatEvent(hurryInstanceSeatEvent: HurryInstanceSeatEvent) {
        if (!mNotifyQueue.offer(hurryInstanceSeatEvent.seat)) {
            mNotifyQueue.poll()
            mNotifyQueue.offer(hurryInstanceSeatEvent.seat)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netWorkChangedEvent(netWorkChangedEvent: NetWorkChangedEvent) {
        // All three network icons are updated, including those in hidden headers, so switching
        // mode later still shows the current state.
        if (netWorkChangedEvent.isConnected) {
            view?.findViewById<ImageView>(R.id.iv_network_state)!!.setImageResource(R.mipmap.headchef_network_connected)
            view?.findViewById<ImageView>(R.id.iv_network_state_three)!!.setImageResource(R.mipmap.headchef_network_connected)
            view?.findViewById<ImageView>(R.id.iv_network_state_four)!!.setImageResource(R.mipmap.headchef_network_connected)
        } else {
            view?.findViewById<ImageView>(R.id.iv_network_state)!!.setImageResource(R.mipmap.headchef_network_disconnected)
            view?.findViewById<ImageView>(R.id.iv_network_state_three)!!.setImageResource(R.mipmap.headchef_network_disconnected)
            view?.findViewById<ImageView>(R.id.iv_network_state_four)!!.setImageResource(R.mipmap.headchef_network_disconnected)
        }
    }


    /**
     * MENU opens settings but still returns false. Other keys go to the dish-out fragment when it
     * implements the listener, and return false before updateModeValue has loaded it.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                RouterHelper.navigation("/headchef/setting")
            }
            else -> if (mDishOutFragment is DisPatchKetEventListener) {
                return (mDishOutFragment as DisPatchKetEventListener).dispatchKeyEvent(event)
            }
        }
        return false
    }
}
