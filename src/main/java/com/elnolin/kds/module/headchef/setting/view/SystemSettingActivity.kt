/*
 * Lets a head chef view and change how the kitchen display shows orders. initData reads the stored
 * settings into fields, and the updateX helpers redraw them as selection icons and switches. Each
 * change goes back through the presenter as a one-item ConfigEntity list. Display model and sort
 * order are saved as user configs with userId; the switches and time style are saved as shop
 * configs without it. The left-hand entries choose which right-hand panel is visible. Any change
 * sets needInit, so leaving the screen reports RESULT_OK to the caller.
 */
package com.elnolin.kds.module.headchef.setting.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity
import com.solvavex.frame.lib.util.ToastUtils
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.entity.event.ChangeOrientationEvent
import com.elnolin.kds.lib.entity.headchef.ChefOrderDisplayScope
import com.elnolin.kds.lib.entity.login.ConfigEntity
import com.elnolin.kds.module.headchef.di.component.DaggerHeadChefComponent
import com.elnolin.kds.module.headchef.setting.SystemSettingContract
import com.elnolin.kds.module.headchef.setting.adapter.OrderTypeAdapter
import com.elnolin.kds.module.headchef.setting.presenter.SystemSettingPresenter
import com.elnolin.moduleheadchef.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.headchef_activity_system_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * The SelectSeatListener callback is ignored (select is empty), so edits to the scope list only
 * reach the presenter when tv_confirm sends the adapter's datas.
 */
class SystemSettingActivity : KdsBaseMvpActivity(), IBaseMvpActivity<SystemSettingPresenter>, SystemSettingContract.View, OrderTypeAdapter.SelectSeatListener {

    /**
     * Filled by initInject; getPresenter returns it, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var systemSettingPresenter: SystemSettingPresenter


    /**
     * 订单排序方式
     */
    private var orderModelStr: String = "by_seat"

    /**
     * 模式类型
     */
    private var showModelStr: String = "model_one"

    /**
     * 是否显示空座位
     */
    private var showEmptySeat = true

    /**
     * 显示分区列表
     */

    private var showAreaList = true

    /**
     * 是否按照下单时间计算超时
     */
    private var timeByOrder = true

    /**
     * Both mirror system configs stored as strings, where "1" means true and any other value means
     * false.
     */
    private var showFinishOrder = true
    private var showOrderCount = true

    /**
     * The same list instance is handed to mOrderTypeAdapter, so getOrderDisplayScopeSuc refills it
     * in place rather than replacing it.
     */
    private lateinit var mData: ArrayList<ChefOrderDisplayScope>

    private lateinit var mOrderTypeAdapter: OrderTypeAdapter

    /**
     * Once set to true it never goes back to false, so one change in the session is enough for the
     * back button to return RESULT_OK.
     */
    private var needInit = false

    override fun getPresenter(): SystemSettingPresenter {
        return systemSettingPresenter
    }

    override fun getContentLayoutID(): Int {
        return R.layout.headchef_activity_system_setting
    }

    /**
     * Must run before any presenter call, since it is the only place systemSettingPresenter is
     * assigned.
     */
    override fun initInject() {
        DaggerHeadChefComponent.builder()
                .apiComponent(ApiDI.getInstance().apiComponent)
                .build()
                .inject(this)
    }

    override fun initVariables() {
        mData = ArrayList()
        // The adapter gets this activity both as context and as its SelectSeatListener.
        mOrderTypeAdapter = OrderTypeAdapter(this, mData, this)
    }

    /**
     * The scope request is asynchronous; its list arrives later in getOrderDisplayScopeSuc, while
     * every config read below is synchronous.
     */
    override fun initData() {
        presenter.getOrderDisplayScope()
        // Only "by_seat" and "by_status" are drawn by updateOrderSortUi; any other stored value
        // leaves both sort icons as the layout set them.
        orderModelStr = KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_SEQUENCE", "by_seat") as String
        updateOrderSortUi()
        showModelStr = KdsServiceManager.getConfigService().getUserConfig("KDS_HEAD_CHEF_ORDER_SHOW_MODEL", "model_one") as String
        updateUI()

        // The default "1" means the switch starts on when nothing has been stored yet.
        val showEmptySeatConfig = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_EMPTY_SEAT", "1") as String
        showEmptySeat = showEmptySeatConfig == "1"
        sb_show_empty_seat.isChecked = showEmptySeat

        val showAreaListConfig = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_AREA_LIST", "1") as String
        showAreaList = showAreaListConfig == "1"
        sb_show_area_list.isChecked = showAreaList

        view_show_data.setTitle(getString(R.string.head_chef_show_count))
        view_show_data.setImage(R.drawable.model_one)
        // post waits until the view has been laid out, so width is measured. Height becomes width
        // × 5 / 9 with integer division, e.g. 450 px wide gives 250 px, and 100 px gives 55. The
        // cast requires the parent to be a LinearLayout.
        view_show_data.post {
            val viewGroupLayoutParam = view_show_data.layoutParams as LinearLayout.LayoutParams
            viewGroupLayoutParam.height = view_show_data.width * 5 / 9
            view_show_data.layoutParams = viewGroupLayoutParam
        }
        view_show_order.setTitle(getString(R.string.head_chef_show_order))
        view_show_order.setImage(R.drawable.model_two)
        view_show_order.post {
            val viewGroupLayoutParam = view_show_order.layoutParams as LinearLayout.LayoutParams
            viewGroupLayoutParam.height = view_show_order.width * 5 / 9
            view_show_order.layoutParams = viewGroupLayoutParam
        }
        view_show_time_out.setTitle(getString(R.string.head_chef_show_over_time))
        view_show_time_out.setImage(R.drawable.model_three_nor)
        view_show_time_out.post {
            val viewGroupLayoutParam = view_show_time_out.layoutParams as LinearLayout.LayoutParams
            viewGroupLayoutParam.height = view_show_time_out.width * 5 / 9
            view_show_time_out.layoutParams = viewGroupLayoutParam
        }
        view_ver.setTitle(getString(R.string.head_chef_show_v))
        view_ver.setImage(R.drawable.model_four_small_nor)
        view_ver.post {
            val viewGroupLayoutParam = view_ver.layoutParams as LinearLayout.LayoutParams
            viewGroupLayoutParam.height = view_ver.width * 5 / 9
            view_ver.layoutParams = viewGroupLayoutParam
        }

        // "1" selects timing from order time, and any other value selects timing from start.
        val systemConfigTimeByOrder = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_TIME_STYLE", "1") as String
        timeByOrder = systemConfigTimeByOrder == "1"
        updateTimeStyleUi()
        val systemConfigFinishOrder = KdsServiceManager.getConfigService().getSystemConfig("SHOW_FINISH_ORDER", "1") as String
        showFinishOrder = systemConfigFinishOrder == "1"
        sb_show_finish_order.isChecked = showFinishOrder
        val systemConfigOrderNum = KdsServiceManager.getConfigService().getSystemConfig("KDS_HEAD_CHEF_SHOW_ORDER_COUNT", "1") as String
        showOrderCount = systemConfigOrderNum == "1"
        sb_show_order_num.isChecked = showOrderCount
    }

    /**
     * Opens on the preview panel, with the same visibility set that ll_choose_model applies.
     */
    override fun initViews() {
        rcv_order_type.adapter = mOrderTypeAdapter
        rcv_order_type.layoutManager = LinearLayoutManager(this)
        detail_name.text = getText(R.string.setting_preview)
        ll_page_preview.visibility = View.VISIBLE
        rcv_order_type.visibility = View.GONE
        view_line_2.visibility = View.GONE
        tv_confirm.visibility = View.GONE
        ll_order_sort_page.visibility = View.GONE
        ll_time_style_page.visibility = View.GONE
    }

    override fun select(datas: List<ChefOrderDisplayScope>) {
    }

    override fun initEvents() {
        // RESULT_OK is only set when something changed; otherwise the caller gets the default
        // result.
        iv_setting_back.setOnClickListener {
            if (needInit) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        // Sends the adapter's current datas, which include in-list edits; saveOrderTypeSuc takes
        // no action on success.
        tv_confirm.setOnClickListener {
            needInit = true
            presenter.saveOrderType(mOrderTypeAdapter.datas)
        }
        // Each tab shows its own panel and hides the other four; tv_confirm and view_line_2 appear
        // only with the scope list.
        ll_choose_model.setOnClickListener {
            detail_name.text = getText(R.string.setting_preview)
            ll_page_preview.visibility = View.VISIBLE
            rcv_order_type.visibility = View.GONE
            view_line_2.visibility = View.GONE
            tv_confirm.visibility = View.GONE
            ll_order_sort_page.visibility = View.GONE
            ll_time_style_page.visibility = View.GONE
        }
        rl_select_order_range.setOnClickListener {
            detail_name.text = getText(R.string.model_explain)
            rcv_order_type.visibility = View.VISIBLE
            view_line_2.visibility = View.VISIBLE
            tv_confirm.visibility = View.VISIBLE
            ll_order_sort_page.visibility = View.GONE
            ll_page_preview.visibility = View.GONE
            ll_time_style_page.visibility = View.GONE
        }
        // This tab and the time-style tab leave detail_name unchanged, so it keeps the title set
        // by the last preview or scope tab.
        ll_order_sort.setOnClickListener {
            ll_order_sort_page.visibility = View.VISIBLE
            rcv_order_type.visibility = View.GONE
            view_line_2.visibility = View.GONE
            tv_confirm.visibility = View.GONE
            ll_page_preview.visibility = View.GONE
            ll_time_style_page.visibility = View.GONE
        }
        ll_choose_time_style.setOnClickListener {
            ll_time_style_page.visibility = View.VISIBLE
            rcv_order_type.visibility = View.GONE
            view_line_2.visibility = View.GONE
            tv_confirm.visibility = View.GONE
            ll_page_preview.visibility = View.GONE
            ll_order_sort_page.visibility = View.GONE
        }

        // Saved through saveShopConfig without userId, so the value is stored for the entity
        // rather than for this user; the other three switches follow the same pattern.
        sb_show_empty_seat.setOnCheckedChangeListener { _, isChecked ->
            needInit = true
            showEmptySeat = isChecked
            val type = KdsServiceManager.getConfigService().getModeType()
            val bean = ConfigEntity()
            bean.type = type
            bean.entityId = KdsServiceManager.getAccountService().getAccountInfo().entityId
            bean.code = "KDS_HEAD_CHEF_SHOW_EMPTY_SEAT"
            bean.`val` = if (showEmptySeat) "1" else "0"
            saveConfig(bean, true)
        }
        sb_show_area_list.setOnCheckedChangeListener { _, isChecked ->
            needInit = true
            showAreaList = isChecked
            val type = KdsServiceManager.getConfigService().getModeType()
            val bean = ConfigEntity()
            bean.type = type
            bean.entityId = KdsServiceManager.getAccountService().getAccountInfo().entityId
            bean.code = "KDS_HEAD_CHEF_SHOW_AREA_LIST"
            bean.`val` = if (showAreaList) "1" else "0"
            saveConfig(bean, true)
        }
        sb_show_finish_order.setOnCheckedChangeListener { _, isChecked ->
            needInit = true
            showFinishOrder = isChecked
            val type = KdsServiceManager.getConfigService().getModeType()
            val bean = ConfigEntity()
            bean.type = type
            bean.entityId = KdsServiceManager.getAccountService().getAccountInfo().entityId
            bean.code = "SHOW_FINISH_ORDER"
            bean.`val` = if (showFinishOrder) "1" else "0"
            saveConfig(bean, true)
        }
        sb_show_order_num.setOnCheckedChangeListener { _, isChecked ->
            needInit = true
            showOrderCount = isChecked
            val type = KdsServiceManager.getConfigService().getModeType()
            val bean = ConfigEntity()
            bean.type = type
            bean.entityId = KdsServiceManager.getAccountService().getAccountInfo().entityId
            bean.code = "KDS_HEAD_CHEF_SHOW_ORDER_COUNT"
            bean.`val` = if (showOrderCount) "1" else "0"
            saveConfig(bean, true)
        }

        // Each card maps to one fixed model string, which updateUI and saveConfigSuc both compare
        // against.
        view_show_data.setOnClickListener {
            updateShowModel("model_one")
        }
        view_show_order.setOnClickListener {
            updateShowModel("model_two")
        }
        view_show_time_out.setOnClickListener {
            updateShowModel("model_three")
        }
        view_ver.setOnClickListener {
            updateShowModel("model_four")
        }
        ll_sort_order.setOnClickListener { updateOrderSort("by_status") }
        ll_sort_seat.setOnClickListener { updateOrderSort("by_seat") }
        // false means timing from start and true means timing from order time, matching the
        // "0"/"1" stored by updateTimeStyle.
        ll_time_by_start.setOnClickListener { updateTimeStyle(false) }
        ll_time_by_order.setOnClickListener { updateTimeStyle(true) }
    }

    /**
     * There is no check against the current value, so tapping the card that is already selected
     * saves it again. The UI is redrawn before the save result is known.
     */
    private fun updateShowModel(model: String) {
        needInit = true
        showModelStr = model
        updateUI()
        val accountInfo = KdsServiceManager.getAccountService().getAccountInfo()
        val bean = ConfigEntity()
        bean.type = KdsServiceManager.getConfigService().getModeType()
        bean.entityId = accountInfo.entityId
        bean.userId = accountInfo.userId
        bean.code = "KDS_HEAD_CHEF_ORDER_SHOW_MODEL"
        bean.`val` = model
        saveConfig(bean, false)
    }

    /**
     * A user-level save like updateShowModel, with the same lack of an equality check.
     */
    private fun updateOrderSort(value: String) {
        needInit = true
        orderModelStr = value
        updateOrderSortUi()
        val accountInfo = KdsServiceManager.getAccountService().getAccountInfo()
        val bean = ConfigEntity()
        bean.type = KdsServiceManager.getConfigService().getModeType()
        bean.entityId = accountInfo.entityId
        bean.userId = accountInfo.userId
        bean.code = "KDS_HEAD_CHEF_ORDER_SHOW_SEQUENCE"
        bean.`val` = value
        saveConfig(bean, false)
    }

    /**
     * needInit is set before the equality check, so tapping the option already chosen still makes
     * the back button return RESULT_OK, but nothing is saved.
     */
    private fun updateTimeStyle(timeByOrder: Boolean) {
        needInit = true
        if (this.timeByOrder == timeByOrder) {
            return
        }
        this.timeByOrder = timeByOrder
        updateTimeStyleUi()
        val type = KdsServiceManager.getConfigService().getModeType()
        val bean = ConfigEntity()
        bean.type = type
        bean.entityId = KdsServiceManager.getAccountService().getAccountInfo().entityId
        bean.code = "KDS_HEAD_CHEF_SHOW_TIME_STYLE"
        bean.`val` = if (timeByOrder) "1" else "0"
        saveConfig(bean, true)
    }

    /**
     * Exactly one card is selected for the four known strings; an unrecognised value changes no
     * card.
     */
    private fun updateUI() {
        when (showModelStr) {
            "model_one" -> {
                view_show_data.setSelect(true)
                view_show_order.setSelect(false)
                view_show_time_out.setSelect(false)
                view_ver.setSelect(false)
            }
            "model_two" -> {
                view_show_order.setSelect(true)
                view_show_data.setSelect(false)
                view_show_time_out.setSelect(false)
                view_ver.setSelect(false)
            }
            "model_three" -> {
                view_show_time_out.setSelect(true)
                view_show_data.setSelect(false)
                view_show_order.setSelect(false)
                view_ver.setSelect(false)
            }
            "model_four" -> {
                view_ver.setSelect(true)
                view_show_data.setSelect(false)
                view_show_order.setSelect(false)
                view_show_time_out.setSelect(false)
            }
        }
    }

    /**
     * isShop picks the shop-level endpoint (saveShopConfig) over the user-level one (saveConfig);
     * both receive a list holding only this bean.
     */
    private fun saveConfig(bean: ConfigEntity, isShop: Boolean) {
        val dics: MutableList<ConfigEntity> = mutableListOf()
        dics.add(bean)
        if (isShop) {
            presenter.saveShopConfig(dics)
        } else {
            presenter.saveConfig(dics)
        }
    }

    /**
     * Clears before adding, so a repeated response replaces the list rather than appending to it.
     */
    override fun getOrderDisplayScopeSuc(list: List<ChefOrderDisplayScope>) {
        mData.clear()
        mData.addAll(list)
        mOrderTypeAdapter.notifyDataSetChanged()
    }

    override fun saveOrderTypeSuc() {
    }

    /**
     * First writes the saved configs into the local config service, then posts an orientation
     * event on every successful save: false when model_four is shown, and true for every other
     * model, even when the saved item was not the display model.
     */
    override fun saveConfigSuc(configs: List<ConfigEntity>) {
        KdsServiceManager.getConfigService().upConfigs(configs)
        ToastUtils.showShortSafeInfo(R.string.head_chef_save_setting_suc)
        if (showModelStr == "model_four") {
            EventBus.getDefault().post(ChangeOrientationEvent(false))
        } else {
            EventBus.getDefault().post(ChangeOrientationEvent(true))
        }
    }

    /**
     * Sets one icon to selected and the other to unselected; an unknown value leaves both as they
     * were.
     */
    private fun updateOrderSortUi() {
        when (orderModelStr) {
            "by_seat" -> {
                img_seat_select.setBackgroundResource(R.drawable.ic_select)
                img_order_select.setBackgroundResource(R.drawable.ic_unselected)
            }
            "by_status" -> {
                img_order_select.setBackgroundResource(R.drawable.ic_select)
                img_seat_select.setBackgroundResource(R.drawable.ic_unselected)
            }
        }
    }

    /**
     * The two icons always end up opposite to each other, since timeByOrder is a plain Boolean.
     */
    private fun updateTimeStyleUi() {
        if (timeByOrder) {
            img_time_by_order.setBackgroundResource(R.drawable.ic_select)
            img_time_by_start.setBackgroundResource(R.drawable.ic_unselected)
        } else {
            img_time_by_start.setBackgroundResource(R.drawable.ic_select)
            img_time_by_order.setBackgroundResource(R.drawable.ic_unselected)
        }
    }
}
