/*
 * Shows the head chef's grid of orders for the selected display scope, with a side list of scopes
 * to filter by and a page size that depends on the configured layout mode. The presenter loads
 * scopes, order pages and order details, then calls back getOrderDisplayScopeSuc, getChefOrderList
 * and showOrderDetailDialog. These callbacks refill the shared mAreaData and mData lists in place
 * and redraw their adapters. The grid adapter is created only once the RecyclerView has a measured
 * height, so code that reads mAdapter depends on initList having got that far. Remote-control
 * keys, the flip buttons and EventBus events all lead to the same page and area requests, and
 * timed-out orders are announced through EventBus, speech and the cached record list.
 */
package com.elnolin.kds.module.headchef.dishout.view

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvavex.frame.lib.base.adapter.MultiItemTypeAdapter
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment
import com.solvavex.frame.lib.util.ConvertUtils
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.LogUtils
import com.solvavex.frame.lib.util.TimeUtils
import com.solvavex.frame.lib.util.ToastUtils
import com.elnolin.kds.lib.core.DisPatchKetEventListener
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.entity.common.ConfigConstant
import com.elnolin.kds.lib.entity.common.InstanceStatus
import com.elnolin.kds.lib.entity.event.DingMsEvent
import com.elnolin.kds.lib.entity.event.HeadChefDataRefreshEvent
import com.elnolin.kds.lib.entity.event.HeadChefOrderRangeChangeEvent
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.kds.lib.entity.headchef.ChefOrderRecordBean
import com.elnolin.kds.lib.entity.headchef.ChefOrderVO
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO
import com.elnolin.kds.lib.entity.headchef.OrderInstanceProcessDetailVO.InstanceList
import com.elnolin.kds.module.headchef.di.component.DaggerHeadChefComponent
import com.elnolin.kds.module.headchef.dishout.HeadChefDishOutContract
import com.elnolin.kds.module.headchef.dishout.adapter.HeadChefAreaListAdapter
import com.elnolin.kds.module.headchef.dishout.adapter.HeadChefDishOutAdapter
import com.elnolin.kds.module.headchef.dishout.presenter.HeadChefDishOutPresenter
import com.elnolin.kds.module.headchef.dishout.widget.OrderDetailDialog
import com.elnolin.moduleheadchef.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Besides the MVP view contract it implements DisPatchKetEventListener, whose dispatchKeyEvent
 * below drives focus, paging and area switching from key presses.
 */
class HeadChefDishOutFragment : BaseMvpFragment<HeadChefDishOutPresenter>(), HeadChefDishOutContract.View, DisPatchKetEventListener{

    /**
     * Both lists are handed to their adapters once and then cleared and refilled in place, so the
     * adapters always hold the same list objects.
     */
    private lateinit var mAreaData: ArrayList<ChefOrderDisplayScope>
    private lateinit var mData: ArrayList<ChefOrderVO>

    private lateinit var mAdapter: HeadChefDishOutAdapter
    private lateinit var mAreaAdapter: HeadChefAreaListAdapter
    /**
     * Grid manager built by initList; the key handlers keep it so they can call
     * smoothScrollToPosition on it directly.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var mRotateAnimation: Animation? = null

    //私有变量
    private var mPageSize = 24
    /**
     * One-based page on screen. It moves when a non-empty response arrives, when it is reset to 1
     * before a new area or layout, or when an emptied page steps back; a request alone does not
     * change it.
     */
    private var mPage = 1
    private var mCountMenuVo: ChefOrderDisplayScope? = null//当前选中的查询档口
    private var mCurrData: ChefOrderVO? = null //当前选中的数据
    private var mCurrentFocusView : View? = null //遥控器上下按键当前选中的数据焦点
    private var lastSelectedIndex : Int = -1 //上次选中的焦点
    /**
     * Items per grid row, kept equal to the span count so the up and down keys move focus exactly
     * one row. It stays -1 until initList runs.
     */
    private var countPerRow : Int = -1
    /**
     * Evaluated once while the fragment object is constructed, so a later change to the tips
     * configuration is not seen by this instance.
     */
    private val isShowDingMsg = isShowDingMsg()
    /**
     * Maps order id to the time in milliseconds of its last timeout announcement, so each
     * timed-out order is announced again at most every ten minutes.
     */
    private val map = hashMapOf<String, Long>()
    override fun getContentLayoutID(): Int {
        return R.layout.headchef_fragment_dish_out
    }

    /**
     * Creates the lists and the area adapter, applies the area-list visibility setting, and then
     * builds the grid through initList.
     */
    override fun initVariables() {
        mData = arrayListOf<ChefOrderVO>()
        mAreaData = arrayListOf<ChefOrderDisplayScope>()
        mAreaAdapter = HeadChefAreaListAdapter(activity!!, R.layout.headchef_item_area, mAreaData)
        // A value of "1", which is also the default, shows the scope list; any other value hides
        // it and stretches the order grid to the full width.
        val showAreaList = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_AREA_LIST","1")=="1"

        if(showAreaList){
            view!!.findViewById<LinearLayout>(R.id.ll_area).visibility = View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.ll_area).visibility = View.GONE
            val layoutPar = view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutParams
            layoutPar.width = ViewGroup.LayoutParams.MATCH_PARENT
            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutParams = layoutPar
        }
        view!!.findViewById<RecyclerView>(R.id.rcv_area).adapter = mAreaAdapter
        view!!.findViewById<RecyclerView>(R.id.rcv_area).layoutManager = LinearLayoutManager(activity)
        // Loaded once and restarted by showLoading on every request.
        mRotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.headchef_rorate)
        initList()
    }


    /**
     * Chooses the grid shape from the user's layout mode, then creates the grid adapter with the
     * RecyclerView's height, waiting for a measured height when needed.
     */
    private fun initList() {
        // The user setting falls back to model_two, a 12-column grid of 48 items.
        val showModel = KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_two") as String
        // Columns times rows gives the page size: model_one 6 x 4 = 24, model_two and model_three
        // 12 x 4 = 48, and any other mode, model_four included, 6 x 9 = 54. Only model_one and
        // model_two keep the rl_head header visible.
        layoutManager = when (showModel) {
            "model_one" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                mPageSize = 24
                countPerRow = 6
                GridLayoutManager(activity, countPerRow)
            }
            "model_two" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                mPageSize = 48
                countPerRow = 12
                GridLayoutManager(activity, countPerRow)
            }
            "model_three" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                mPageSize = 48
                countPerRow = 12
                GridLayoutManager(activity, countPerRow)
            }
            else -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                countPerRow = 6
                mPageSize = 6 * 9
                GridLayoutManager(activity, countPerRow)
            }
        }
        (layoutManager as GridLayoutManager).isAutoMeasureEnabled = true
        // Three dp of item padding for model_one, model_two and model_four, and six dp for
        // model_three or any unknown mode.
        val heightPadding: Int = when (showModel) {
            "model_one", "model_two", "model_four" -> ConvertUtils.dp2px(3f)
            else -> ConvertUtils.dp2px(6f)
        }
        // The 9 matches the nine rows of the 54-item layout and the 4 matches the four rows of the
        // other layouts.
        val chefOrderStaffNum = if (showModel == "model_four") 9 else 4
        var rcvHeight = view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).height
        // Before the first layout pass the height is 0, and an adapter sized from it would get no
        // usable item height, so creation waits for the pre-draw callback.
        if (rcvHeight <= 0) {
            //没有初始化完毕的时候要等待高度绘制出后计算布局高度
            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).viewTreeObserver != null) {
                        // The listener removes itself so the adapter is built only once, not
                        // before every frame.
                        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    rcvHeight = view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).height
                    mAdapter = HeadChefDishOutAdapter(activity!!, R.layout.headchef_item_dish_out, mData, rcvHeight, chefOrderStaffNum)
                    mAdapter.itemHeightPadding = heightPadding
                    initAdapter()
                    LogUtils.e("initList中rcv_dish_out高度", rcvHeight.toString())
                    // Returning true lets the pending frame draw as normal.
                    return true
                }
            })
        } else {
            mAdapter = HeadChefDishOutAdapter(activity!!, R.layout.headchef_item_dish_out, mData, rcvHeight, chefOrderStaffNum)
            mAdapter.itemHeightPadding = heightPadding
            initAdapter()
        }
    }

    /**
     * Finishes the grid setup once mAdapter exists: TV flag, stable ids, layout manager and item
     * clicks.
     */
    private fun initAdapter() {
        val uiModeManager = activity!!.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // On a television UI mode the adapter is told it is running on a TV.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            mAdapter.isTV = true
        } else {
            mAdapter.isTV = false
        }
        mAdapter.setHasStableIds(true)
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).adapter = mAdapter
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).setAnimation(null)
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).setHasFixedSize(false)
        // A limit of zero for view type 0 means scrapped item views of that type are dropped
        // instead of being pooled for reuse.
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).recycledViewPool.setMaxRecycledViews(0, 0)
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                // An empty seat only shows a toast; otherwise the presenter fetches the order's
                // process detail, which returns through showOrderDetailDialog.
                mCurrData = mData[position]
                if (InstanceStatus.HeadChef.STATUS_CHEF_EMPTY == mCurrData?.makeState) {
                    ToastUtils.showShortSafeInfo(mContext.getString(R.string.no_data_for_seat))
                    return
                }
                val orderId: String = (mCurrData as ChefOrderVO).orderId
                mPresenter.getOrderInstanceProcessDetail(orderId)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * Switches an existing grid to another layout mode, re-measures the list height for the
     * adapter, and reloads from page 1 with the new page size.
     */
    fun updateLayoutManagerSpan(mode: String) {
        //获取全局配置是否显示区域列表
        val showAreaList = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_AREA_LIST","1")=="1"

        if(showAreaList){
            view!!.findViewById<LinearLayout>(R.id.ll_area).visibility = View.VISIBLE
        }else{
            view!!.findViewById<LinearLayout>(R.id.ll_area).visibility = View.GONE
            val layoutPar = view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutParams
            layoutPar.width = ViewGroup.LayoutParams.MATCH_PARENT
            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutParams = layoutPar
        }
        val heightPadding = when (mode) {
            "model_one",
            "model_two",
            "model_four"-> ConvertUtils.dp2px(3f)
            else -> ConvertUtils.dp2px(6f)
        }
        mAdapter.itemHeightPadding = heightPadding
        // Uses the same column counts and page sizes as initList. The cast holds only because
        // initList always installs a GridLayoutManager.
        when (mode) {
            "model_three" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutManager as GridLayoutManager).spanCount = 12
                countPerRow = 12
                mPageSize = 48
            }
            "model_two" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutManager as GridLayoutManager).spanCount = 12
                countPerRow = 12
                mPageSize = 48
            }
            "model_one" -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutManager as GridLayoutManager).spanCount = 6
                countPerRow = 6
                mPageSize = 24
            }
            else -> {
                view!!.findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).layoutManager as GridLayoutManager).spanCount = 6
                countPerRow = 6
                mPageSize = 54
            }
        }
        // The new height is known only after the layout that requestLayout below triggers, so the
        // adapter height is updated in a one-shot pre-draw listener.
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).viewTreeObserver.removeOnPreDrawListener(this)
                mAdapter.height = view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).height
                LogUtils.e("updateLayoutManagerSpan中rcv_dish_out高度", view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).height.toString())
                mAdapter.itemHeightPadding = heightPadding
                return true
            }
        })
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).requestLayout()
        view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).invalidate()

        // The page size has changed, so the old page number no longer matches the same items; the
        // list starts again from page 1.
        mPage = 1
        refresh()
    }

    /**
     * Connects the area list and the three header buttons to the paging and area methods.
     */
    override fun initEvents() {
        mAreaAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
                // Choosing an area stores it as the query scope and always reloads from page 1.
                mCountMenuVo = mAreaData[position]
                mAreaAdapter.setSelectItem(position)
                getMakingOrderDetailByArea()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        view!!.findViewById<ImageView>(R.id.iv_flip_up).setOnClickListener { prePage() }
        // A long press switches area instead of page. Returning true consumes the long press.
        view!!.findViewById<ImageView>(R.id.iv_flip_up).setOnLongClickListener { preArea();true }
        view!!.findViewById<ImageView>(R.id.iv_flip_down).setOnClickListener { nextPage() }
        view!!.findViewById<ImageView>(R.id.iv_flip_down).setOnLongClickListener { nextArea();true  }
        view!!.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
            // While a request is running, showLoading keeps the tag at "LOADING", so repeated taps
            // do nothing until hideLoading clears it.
            if (EmptyUtils.isNotEmpty(view!!.findViewById<ImageView>(R.id.iv_refresh).tag)) {
                if ("LOADING" == view!!.findViewById<ImageView>(R.id.iv_refresh).tag) {
                    return@setOnClickListener
                }
            }
            mPresenter.getOrderDisplayScope() //刷新显示范围
            refresh()
        }
    }

    /**
     * Loads the scope list and the first page together; until a scope is chosen the page request
     * goes out with a null scope id.
     */
    override fun initData() {
        mPresenter.getOrderDisplayScope()

        getMakingOrderDetailByArea()
    }

    override fun initViews() {
    }

    override fun initInject() {
        DaggerHeadChefComponent
            .builder()
            .apiComponent(ApiDI.getInstance().getApiComponent())
            .build().inject(this)
    }

    /**
     * Registration happens when the view is created and is guarded, so recreating the view does
     * not register twice with EventBus.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistered only in onDestroy, so events keep arriving while the view is torn down and
     * recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Used when the area changes, so the new area starts on its first page.
     */
    private fun getMakingOrderDetailByArea() {
        mPage = 1
        mPresenter.getChefOrderList(mCountMenuVo?.scopeId, mPage, mPageSize)
    }

    /**
     * Reloads the page on screen with the current area and page size.
     */
    private fun refresh() {
        mPresenter.getChefOrderList(mCountMenuVo?.scopeId, mPage, mPageSize)
    }

    /**
     * Asks for the next page without changing mPage; getChefOrderList decides whether that page
     * exists.
     */
    private fun nextPage() {
        mPresenter.getChefOrderList(mCountMenuVo?.scopeId, mPage + 1, mPageSize)
    }

    private fun prePage() {
        // The previous page is clamped at 1, so from page 3 it asks for 2 and from page 1 it asks
        // for 1 again.
        mPresenter.getChefOrderList(mCountMenuVo?.scopeId, if ((mPage - 1) > 1) mPage - 1 else 1, mPageSize)
    }

    /**
     * Flattens the scope tree into the side list. It keeps checked top-level scopes and their
     * checked direct children, and puts an "all" entry first.
     */
    override fun getOrderDisplayScopeSuc(list: List<ChefOrderDisplayScope>) {
        // An empty result leaves the current side list as it is.
        if (EmptyUtils.isNotEmpty(list)) {
            mAreaData.clear()
            val newList: MutableList<ChefOrderDisplayScope> = arrayListOf()
            for (i in list.indices) {
                if ("1" == list[i].checked) {
                    newList.add(list[i])
                }
                // Only one level of children is read. For example, A checked with children B
                // checked and C unchecked, plus D unchecked, gives the list All, A, B.
                if (EmptyUtils.isNotEmpty(list[i].childScopeList)) {
                    for (j in list[i].childScopeList.indices) {
                        if ("1" == list[i].childScopeList[j].checked) {
                            newList.add(list[i].childScopeList[j])
                        }
                    }
                }
            }

            val allDisplayScope = ChefOrderDisplayScope()
            allDisplayScope.checked = "1"
            allDisplayScope.scopeName = getString(R.string.all_seat)
            // The empty scope id stands for no area filter.
            allDisplayScope.scopeId = ""
            newList.add(0, allDisplayScope)

            mAreaData.addAll(newList)
            mAreaAdapter.notifyDataSetChanged()
            // Only the first load selects "all". Later reloads keep the previously chosen scope
            // object and the adapter's current selection index.
            if (mCountMenuVo == null) {
                mCountMenuVo = newList[0]
                //默认选中
                mAreaAdapter.setSelectItem(0)

            }
        }
    }

    /**
     * Handles a page response. Data replaces the list and becomes the current page; an empty
     * answer is read against the requested page to show the empty view, a no-more toast, or to
     * step back.
     */
    override fun getChefOrderList(orderDetailVos: List<ChefOrderVO>, page: Int) {
        if (EmptyUtils.isNotEmpty(orderDetailVos)) {
            mData.clear()
            mData.addAll(orderDetailVos)
            // Announcements run only when the tips setting allows them for the current work mode;
            // see isShowDingMsg.
            if (isShowDingMsg) {
                try {
                    for (vo in mData) {
                        if (vo.makeState == InstanceStatus.HeadChef.STATUS_CHEF_TIMEOUT) {
                            if (map.containsKey(vo.orderId)) {
                                // A timeout is repeated only after more than 10 * 60 * 1000 =
                                // 600000 ms since the last one, and the stored time then moves to
                                // now.
                                if (System.currentTimeMillis() - map[vo.orderId]!! > 10 * 60 * 1000) {
                                    val event: DingMsEvent = DingMsEvent()
                                    event.type = "8"
                                    event.seatName = getSeatName(vo)
                                    event.content = "已超时"
                                    EventBus.getDefault().post(event)
                                    KdsServiceManager.getTtsService().playMessage(getSeatName(vo) + "已超时", 1)
                                    map[vo.orderId] = System.currentTimeMillis()
                                    addHeadChefRecord(vo.orderId, "已超时")
                                }
                            } else {
                                // The first time an order is seen timed out it is announced at
                                // once, and its time is stored so later refreshes stay silent for
                                // ten minutes.
                                map[vo.orderId] = System.currentTimeMillis()
                                val event: DingMsEvent = DingMsEvent()
                                event.type = "8"
                                event.seatName = getSeatName(vo)
                                KdsServiceManager.getTtsService().playMessage(getSeatName(vo) + "已超时", 1)
                                event.content = "已超时"
                                EventBus.getDefault().post(event)
                                addHeadChefRecord(vo.orderId, "已超时")
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // The remembered focus is restored only if it still falls inside the new page;
            // otherwise focus is cleared.
            if (lastSelectedIndex > 0 && lastSelectedIndex < mData.size) { //每页数量变动，或者刷新，焦点需要重新存储
                mAdapter.setFocusIndex(lastSelectedIndex)
            } else {
                mAdapter.setFocusIndex(-1) //确保下次按键可以继续取焦
            }
            mAdapter.notifyDataSetChanged()
            mPage = page
            view!!.findViewById<View>(R.id.empty_view).visibility = View.GONE
        } else {
            // An empty first page empties the grid and shows the empty view.
            if (page <= 1) {
                mData.clear()
                mAdapter.setFocusIndex(-1) //确保下次按键可以继续取焦
                mAdapter.notifyDataSetChanged()
                view!!.findViewById<View>(R.id.empty_view).visibility = View.VISIBLE
            } else {
                // An empty page past the current one came from nextPage, so the user is told there
                // is no more and the current page stays.
                if (page > mPage) {
                    ToastUtils.showShortSafeInfo(mContext.getString(R.string.match_no_more))
                } else {
                    // An empty page at or before the current one means that page has emptied, for
                    // example page 3 after its orders finished. The view steps back to page 2 and
                    // reloads it.
                    mPage -= 1
                    refresh()
                }
            }
        }
        // The page label is rewritten after every response with whatever mPage holds now.
        view!!.findViewById<TextView>(R.id.tv_page).text = String.format(mContext.getString(R.string.not_more_page),mPage)
    }

    /**
     * Stores one timestamped entry, with the time also formatted as hours and minutes, in the
     * cache service's chef order records.
     */
    private fun addHeadChefRecord(orderId: String, detailStr: String) {
        val bean: ChefOrderRecordBean = ChefOrderRecordBean()
        bean.time = System.currentTimeMillis()
        bean.timeStr = TimeUtils.millis2String(bean.time, TimeUtils.FORMAT_HH_MM)
        bean.orderId = orderId
        bean.detail = detailStr
        KdsServiceManager.getCacheService().addChefOrderRecord(bean)
    }

    /**
     * Builds the name used in timeout announcements. For example, seatId "0" with orderKind 1,
     * orderFrom 0 and orderCode 12 gives "No.12".
     */
    private fun getSeatName(t: ChefOrderVO): String? {
        var seatName: String? = null
        if (TextUtils.isEmpty(t.seatId) || "0" == t.seatId) { //外卖自提 没有桌位名称
            if (t.orderKind == 1 && t.orderFrom == 0) {
                seatName = "No." + t.orderCode
            } else if (t.orderKind == 5 && t.orderFrom == 0) {
                seatName = mContext.getString(R.string.daodiandabao) + t.orderCode //到店打包
            } else {
                seatName = t.orderCode.toString()
            }
        } else {
            // A real seat uses its name, falling back to "No." plus the order code when the name
            // is null.
            seatName = if (t.seatName == null) "No." + t.orderCode else t.seatName
        }
        return seatName
    }

    /**
     * Sorts the order's instances into buckets, rebuilds the list in a fixed bucket order, and
     * shows it in an OrderDetailDialog. A null detail shows nothing.
     */
    override fun showOrderDetailDialog(data: OrderInstanceProcessDetailVO?, orderId: String) {
        if (data == null) {
            return
        }
        // Instances are bucketed by sort value: 1 always goes to the make list, 2 to food, 3 to
        // wine and anything else to other. Any sort other than 1 is moved to the make list by the
        // process check below.
        val instanceMakeList = ArrayList<InstanceList>()
        val instanceFoodList = ArrayList<InstanceList>()
        val instanceWineList = ArrayList<InstanceList>()
        val instanceOtherList = ArrayList<InstanceList>()
        if (data.instanceList != null && data.instanceList.size > 0) {
            val instanceList = data.instanceList
            val size = instanceList.size
            for (i in 0 until size) {
                val instanceBean = instanceList[i]
                if (instanceBean.sort == 1) {
                    instanceMakeList.add(instanceList[i])
                } else if (instanceBean.sort == 2) {
                    val processList = instanceBean.kdsProcessList
                    if (processList != null && processList.size > 0) {
                        val processSize = processList.size
                        var isMaking = false
                        for (j in 0 until processSize) {
                            // An instance goes to the make list when any kdsType 2 process has
                            // status 2 or 4. Otherwise it is added once to this sort's list.
                            if (processList[j].kdsType == 2) {
                                if (processList[j].processStatus == 2 || processList[j].processStatus == 4) {
                                    isMaking = true
                                    break
                                }
                            }
                        }
                        if (isMaking) instanceMakeList.add(instanceList[i]) else instanceFoodList.add(instanceList[i])
                    } else {
                        instanceFoodList.add(instanceList[i])
                    }
                } else if (instanceBean.sort == 3) {
                    val processList = instanceBean.kdsProcessList
                    if (processList != null && processList.size > 0) {
                        val processSize = processList.size
                        var isMaking = false
                        for (j in 0 until processSize) {
                            if (processList[j].kdsType == 2) {
                                if (processList[j].processStatus == 2 || processList[j].processStatus == 4) {
                                    isMaking = true
                                    break
                                }
                            }
                        }
                        if (isMaking) instanceMakeList.add(instanceList[i]) else instanceWineList.add(instanceList[i])
                    } else {
                        instanceWineList.add(instanceList[i])
                    }
                } else {
                    val processList = instanceBean.kdsProcessList
                    if (processList != null && processList.size > 0) {
                        val processSize = processList.size
                        var isMaking = false
                        for (j in 0 until processSize) {
                            if (processList[j].kdsType == 2) {
                                if (processList[j].processStatus == 2 || processList[j].processStatus == 4) {
                                    isMaking = true
                                    break
                                }
                            }
                        }
                        if (isMaking) instanceMakeList.add(instanceList[i]) else instanceOtherList.add(instanceList[i])
                    } else {
                        instanceOtherList.add(instanceList[i])
                    }
                }
            }
        }
        // Each addAll(0, ...) inserts in front of what is already there, so the final order is
        // other, wine, food, then make.
        val instanceList = ArrayList<InstanceList>()
        instanceList.addAll(0, instanceMakeList)
        instanceList.addAll(0, instanceFoodList)
        instanceList.addAll(0, instanceWineList)
        instanceList.addAll(0, instanceOtherList)
        // The detail object passed in is modified, with its instance list replaced by the
        // reordered one.
        data.instanceList = instanceList
        val dialog = OrderDetailDialog(mContext)
        dialog.setData(data, orderId)
        dialog.show()
    }


    /**
     * Arrow, page, enter and back keys move focus inside the grid while it holds focus; otherwise
     * they page through orders or switch areas. It returns true for every event, so the caller
     * treats each one as handled.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_PAGE_UP -> { //向上
                    // Focus navigation needs both a focus view captured by the enter key and a
                    // RecyclerView that currently has a focused child.
                    if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                        // Moves up one row and clamps at the first item. For example, 12 per row
                        // from index 5 gives -7, which becomes 0.
                        var currentIndex = mAdapter.currentFocusIndex - countPerRow
                        if (currentIndex < 0) {
                            currentIndex = 0
                        }
                        layoutManager!!.smoothScrollToPosition(view!!.findViewById<RecyclerView>(R.id.rcv_dish_out),null,currentIndex)
                        mAdapter.setFocusIndex(currentIndex)
                        lastSelectedIndex = currentIndex //更新上次选中
                        return true
                    } else {
                        prePage()
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_PAGE_DOWN -> { //下
                    if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                        // Moves down one row and clamps at the last item. For example, 12 per row
                        // from index 20 with 30 items gives 32, which becomes 29.
                        var currentIndex = mAdapter.currentFocusIndex + countPerRow
                        if (currentIndex > mData.size - 1) {
                            currentIndex = mData.size - 1
                        }
                        layoutManager!!.smoothScrollToPosition(view!!.findViewById<RecyclerView>(R.id.rcv_dish_out),null,currentIndex)
                        mAdapter.setFocusIndex(currentIndex)
                        lastSelectedIndex = currentIndex //更新上次选中
                        return true
                    } else {
                        nextPage()
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> { //左
                    if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                        // Left and right move one item at a time, clamped to the page, and never
                        // wrap into the next page.
                        var currentIndex = mAdapter.currentFocusIndex - 1
                        if (currentIndex < 0) {
                            currentIndex = 0
                        }
                        layoutManager!!.smoothScrollToPosition(view!!.findViewById<RecyclerView>(R.id.rcv_dish_out),null,currentIndex)
                        mAdapter.setFocusIndex(currentIndex)
                        lastSelectedIndex = currentIndex //更新上次选中
                        return true
                    } else {
                        // Without grid focus, left steps back to the previous area and right moves
                        // on to the next one.
                        preArea()
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> { //右
                    if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                        var currentIndex = mAdapter.currentFocusIndex + 1
                        if (currentIndex > mData.size - 1) {
                            currentIndex = mData.size - 1
                        }
                        layoutManager!!.smoothScrollToPosition(view!!.findViewById<RecyclerView>(R.id.rcv_dish_out),null,currentIndex)
                        mAdapter.setFocusIndex(currentIndex)
                        lastSelectedIndex = currentIndex //更新上次选中
                        return true
                    } else {
                        nextArea()
                    }
                }
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> { //OK
                    // The enter key does nothing on an empty page.
                    if (mData.size > 0) {
                        if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                            if (mAdapter.currentFocusIndex != -1) {
                                // With the grid focused, enter opens the focused order the same
                                // way a tap does and remembers its index for the next refresh.
                                mCurrData = mData[mAdapter.currentFocusIndex]
                                if (InstanceStatus.HeadChef.STATUS_CHEF_EMPTY == mCurrData?.makeState) {
                                    ToastUtils.showShortSafeInfo(mContext.getString(R.string.no_data_for_seat))
                                } else {
                                    val orderId: String = (mCurrData as ChefOrderVO).orderId
                                    mPresenter.getOrderInstanceProcessDetail(orderId)
                                }
                                lastSelectedIndex = mAdapter.currentFocusIndex //更新上次选中
                            }
                            return true
                        } else {
                            // The first enter key moves focus into the grid at index 0 and stores
                            // the adapter's focus view, which arms the arrow-key navigation above.
                            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).requestFocus()
                            mAdapter.setFocusIndex(0)
                            mCurrentFocusView = mAdapter.focusView
                        }
                    }
                }
                KeyEvent.KEYCODE_BACK -> {
                    // Back only clears the grid focus. mCurrentFocusView stays set, but with no
                    // focused child the arrows go back to paging and area switching.
                    if (null != mCurrentFocusView && view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null) {
                        mAdapter.setFocusIndex(-1)
                        if (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild != null)
                            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).focusedChild.clearFocus()
                        if (view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).hasFocus()) {
                            view!!.findViewById<RecyclerView>(R.id.rcv_dish_out).clearFocus()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Selects the area after the current one and loads its first page. It stops at the last area
     * and does nothing while no area is selected.
     */
    private fun nextArea() {
        val currentArea = mAreaAdapter.selectedPosition
        if (mAreaData.isEmpty() || currentArea < 0) {
            return
        }
        val nextArea = currentArea + 1
        if (nextArea < mAreaData.size) {
            mCountMenuVo = mAreaData[nextArea]
            mAreaAdapter.setSelectItem(nextArea)
            getMakingOrderDetailByArea()
            if (view!!.findViewById<RecyclerView>(R.id.rcv_area).layoutManager is LinearLayoutManager) {
                val layoutManager = view!!.findViewById<RecyclerView>(R.id.rcv_area).layoutManager as LinearLayoutManager
                // The area list scrolls only when the current selection sits within one row of the
                // last visible item. For example, with last visible 7 and current 6, it scrolls to
                // 7.
                if (currentArea >= layoutManager.findLastVisibleItemPosition() - 1) {
                    view!!.findViewById<RecyclerView>(R.id.rcv_area).smoothScrollToPosition(nextArea)
                }
            }
        }
    }

    /**
     * Mirrors nextArea going upward. The guard stops at index 0, the "all" entry.
     */
    private fun preArea() {
        val currentArea = mAreaAdapter.selectedPosition
        if (mAreaData.isEmpty() || currentArea <= 0) {
            return
        }
        val nextArea = currentArea - 1
        if (nextArea < mAreaData.size) {
            mCountMenuVo = mAreaData[nextArea]
            mAreaAdapter.setSelectItem(nextArea)
            getMakingOrderDetailByArea()
            if (view!!.findViewById<RecyclerView>(R.id.rcv_area).layoutManager is LinearLayoutManager) {
                val layoutManager = view!!.findViewById<RecyclerView>(R.id.rcv_area).layoutManager as LinearLayoutManager
                // Scrolls only when the selection is within one row of the first visible item.
                if (currentArea <= layoutManager.findFirstVisibleItemPosition() + 1) {
                    view!!.findViewById<RecyclerView>(R.id.rcv_area).smoothScrollToPosition(nextArea)
                }
            }
        }
    }


    /**
     * Delivered on the main thread. It reloads the current page and area without resetting the
     * page number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headChefDataRefreshEvent(event: HeadChefDataRefreshEvent) {
        refresh() //通过非增量的控制，直刷新当前数据即可
    }

    /**
     * Only the scope list is reloaded; the orders on screen stay until the next page request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun headChefOrderRangeChangeEvent(event: HeadChefOrderRangeChangeEvent) {
        mPresenter.getOrderDisplayScope() //刷新显示范围
    }

    /**
     * The "LOADING" tag set here is what the refresh button checks to ignore taps during a
     * request.
     */
    override fun showLoading() {
        mRotateAnimation?.reset()
        view?.findViewById<ImageView>(R.id.iv_refresh)?.startAnimation(mRotateAnimation)
        view?.findViewById<ImageView>(R.id.iv_refresh)?.tag = "LOADING"
    }

    override fun hideLoading() {
        // The spinner stops after an 800 ms delay, and the tag check skips the reset when nothing
        // is loading.
        view?.findViewById<ImageView>(R.id.iv_refresh)?.postDelayed({
            if (view?.findViewById<ImageView>(R.id.iv_refresh)?.tag != null) {
                view?.findViewById<ImageView>(R.id.iv_refresh)?.tag = null
                mRotateAnimation?.cancel()
            }
        }, 800)

    }

    /**
     * The tips switch must be on, and the list of modes with tips must contain the marker for the
     * current work mode: "0" make, "1" manuf, "2" swipe, "3" head chef. Any other mode gives
     * false.
     */
    private fun isShowDingMsg(): Boolean {
        if (!KdsServiceManager.getConfigService()!!.isShowTipsView) {
            return false
        }
        val showTipsInModels = KdsServiceManager.getConfigService()!!.showTipsViewInModels
        val type = KdsServiceManager.getConfigService()!!.modeType
        var isShow = false
        when (type) {
            ConfigConstant.WORK_TYPE_MAKE -> isShow = showTipsInModels.contains("0")
            ConfigConstant.WORK_TYPE_SWIPE -> isShow = showTipsInModels.contains("2")
            ConfigConstant.WORK_TYPE_MANUF -> isShow = showTipsInModels.contains("1")
            ConfigConstant.WORK_TYPE_HEADCHEF -> isShow = showTipsInModels.contains("3")
        }
        return isShow
    }
}
