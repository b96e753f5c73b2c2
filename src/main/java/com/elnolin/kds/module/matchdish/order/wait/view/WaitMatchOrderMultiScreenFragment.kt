/*
 * Shows one WaitMatchOrderScreenView per configured screen, side by side, and keeps each one
 * filled from the presenter. initVariables must run before initViews and initData, which both read
 * mScreens. initViews builds the views and mScreenMap keyed by screen id, and initData asks the
 * presenter for every screen's list. Lists come back through getWaitOrderListSuccess and are
 * routed by screen id. Data reloads when the fragment is shown again and on each
 * InstanceRefreshEvent; a UIRefreshEvent only redraws, and an order change on one screen is passed
 * on to all screen views.
 */
package com.elnolin.kds.module.matchdish.order.wait.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment
import com.solvavex.frame.lib.util.EmptyUtils
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.entity.common.ScreenOrderDishDO
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent
import com.elnolin.kds.lib.entity.event.UIRefreshEvent
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent
import com.elnolin.kds.module.matchdish.order.wait.WaitMatchOrderContract
import com.elnolin.kds.module.matchdish.order.wait.presenter.WaitMatchOrderMSPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class WaitMatchOrderMultiScreenFragment : BaseMvpFragment<WaitMatchOrderMSPresenter>(), WaitMatchOrderContract.MultiScreenView, WaitMatchOrderScreenView.ScreenOrderChangeListener {

    private var mScreens: ArrayList<String>? = null
    private val mScreenMap = HashMap<String, WaitMatchOrderScreenView>()

    override fun initEvents() {
    }

    override fun getContentLayoutID(): Int {
        return R.layout.match_order_wait_multi_screen_fragment
    }

    override fun initVariables() {
        // The config list is cast, not copied, to ArrayList, and the cast fails at run time if the
        // list is of another type.
        mScreens = KdsServiceManager.getConfigService().screenList as ArrayList<String>
    }

    override fun initViews() {
        mScreens!!.forEach {
            val screenView = WaitMatchOrderScreenView(activity!!, it)
            screenView.screenOrderChangeListener = this
            // Zero width with weight 1 gives every screen view an equal share of the row.
            screenView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            view!!.findViewById<LinearLayout>(R.id.multi_screen_order_view_root).addView(screenView)
            mScreenMap[it] = screenView
        }
    }

    override fun initData() {
        mScreens!!.forEach {
            mPresenter.getWaitOrderList(screenId = it)
        }
    }

    override fun initInject() {
        DaggerMatchDishComponent.builder().apiComponent(ApiDI.getInstance().apiComponent).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws when a subscriber that is already registered registers again, and
        // onViewCreated can run more than once for one fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }


    override fun getWaitOrderListSuccess(data: MutableList<ScreenOrderDishDO>?, screenId:String?) {
        // This is called from the presenter's executor thread, so view work is posted to the UI
        // thread; if the fragment has no activity, the result is dropped.
        activity?.runOnUiThread {
            // Results for a screen id that has no view are ignored, and a null or empty list shows
            // the empty state.
            if(mScreenMap.containsKey(screenId)){
                if (EmptyUtils.isNotEmpty(data)) {
                    mScreenMap[screenId]?.refresh(data)
                } else {
                    mScreenMap[screenId]?.empty()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: InstanceRefreshEvent) {
        initData()
        // The flag is set on every screen view right after the reloads are requested, without
        // waiting for the new lists.
        mScreenMap.values.forEach { it.hasNewInstance = event.isHasNewInstance }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUIEvent(event: UIRefreshEvent) {
        mScreenMap.values.forEach { it.refreshUI() }
    }

    @Synchronized
    override fun onScreenOrderChanged(screenId: String, screenOrderDishDO: ScreenOrderDishDO) {
        mScreenMap.values.forEach { it.onOtherScreenOrderChanged(screenId, screenOrderDishDO) }
    }
}
