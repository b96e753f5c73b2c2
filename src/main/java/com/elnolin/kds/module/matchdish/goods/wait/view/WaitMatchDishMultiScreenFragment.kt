/*
 * A fragment that lays out one wait-match panel per configured screen side by side and keeps the
 * panels in a map keyed by screen id. Dish lists are requested per screen through the presenter
 * and come back asynchronously through reloadNormalDish. EventBus refresh events, becoming visible
 * again, and matches made on any panel all trigger reloads or updates across the panels.
 * Registration lasts from onViewCreated until onDestroy.
 */
package com.elnolin.kds.module.matchdish.goods.wait.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.solvavex.frame.lib.base.fragment.BaseMvpFragment
import com.solvavex.frame.lib.util.EmptyUtils
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.entity.common.GoodsDishDO
import com.elnolin.kds.lib.entity.event.InstanceRefreshEvent
import com.elnolin.kds.lib.entity.event.UIRefreshEvent
import com.elnolin.kds.module.matchdish.R
import com.elnolin.kds.module.matchdish.di.component.DaggerMatchDishComponent
import com.elnolin.kds.module.matchdish.goods.wait.WaitMatchDishContract
import com.elnolin.kds.module.matchdish.goods.wait.presenter.WaitMatchDishMSPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class WaitMatchDishMultiScreenFragment : BaseMvpFragment<WaitMatchDishMSPresenter>(),
        WaitMatchDishContract.MultiScreenView, WaitMatchScreenListener {

    /**
     * Filled by initVariables. initViews, initData and screenNormalMatch all dereference it with
     * !!, so they rely on initVariables having run first.
     */
    private var mScreens: ArrayList<String>? = null
    /**
     * Lookup from screen id to its panel, used to route asynchronous results and cross-screen
     * matches.
     */
    private val mScreenMap = HashMap<String, WaitMatchDishScreenView>()

    override fun getContentLayoutID(): Int = R.layout.match_wait_dish_multi_screen_fragment

    override fun initViews() {
        mScreens!!.forEach {
            val screenView = WaitMatchDishScreenView(activity!!, it)
            screenView.waitMatchScreenListener = this
            // A width of 0 with weight 1 splits the row equally, so three screens each get a
            // third.
            screenView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            (view?.findViewById<View>(R.id.multi_screen_view_root) as LinearLayout).addView(screenView)
            mScreenMap[it] = screenView
        }
    }

    override fun initEvents() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initVariables() {
        mScreens = KdsServiceManager.getConfigService().screenList as ArrayList<String>
    }

    override fun initData() {
        mScreens!!.forEach { mPresenter.getNormalDish(it) }
    }

    override fun initInject() {
        DaggerMatchDishComponent.builder().apiComponent(ApiDI.getInstance()
                .apiComponent).build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        // Reshowing the fragment requests fresh lists for every screen.
        if (!hidden) {
            initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(event: InstanceRefreshEvent) {
        initData()
        // Queries are only queued here, so panels receive the flag before their new lists arrive.
        mScreenMap.values.forEach { it.hasNewInstance = event.isHasNewInstance }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUIEvent(event: UIRefreshEvent) {
        mScreenMap.values.forEach { it.refreshUI() }
    }

    override fun reloadNormalDish(screenId: String?, dos: ArrayList<GoodsDishDO>?) {
        // Results arrive on the presenter's executor thread and must be moved to the UI thread. If
        // the activity is gone, the result is dropped.
        activity?.runOnUiThread {
            if (EmptyUtils.isNotEmpty(dos)) {
                // An id with no panel is ignored through the safe call.
                mScreenMap[screenId]?.refresh(dos)
            } else {
                mScreenMap[screenId]?.empty()
            }
        }
    }

    /**
     * Serializes concurrent match callbacks from different panels.
     */
    @Synchronized
    override fun screenNormalMatch(screenId: String, goodsDishDO: GoodsDishDO) {
        mPresenter.doMatch(screenId, goodsDishDO)
        // The match is saved once through the presenter, and each other screen's panel is told to
        // apply it locally.
        mScreens!!.forEach {
            if (it != screenId) {
                mScreenMap[it]?.autoMatch(goodsDishDO)
            }
        }
    }
}
