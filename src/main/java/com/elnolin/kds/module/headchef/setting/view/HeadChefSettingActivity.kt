/*
 * Runs the head chef settings screen, which offers four actions: back, switching shop, opening
 * system settings and logging out. Shop switching asks the presenter for shops, and the presenter
 * answers through getShopsSuccess or noNormalShops. The system settings screen is started for a
 * result, and onActivityResult records an OK result in needInit. The back button reads needInit to
 * decide whether to post NeedInitDataEvent before finishing. Logout goes through a confirmation
 * dialog and then follows an offline or an online branch, each of which ends on a login route.
 */
package com.elnolin.kds.module.headchef.setting.view

import android.app.Activity
import android.content.Intent
import com.solvavex.frame.lib.base.activity.IBaseMvpActivity
import com.solvavex.frame.lib.base.manager.ActivityManager
import com.solvavex.frame.lib.util.GsonUtils
import com.solvavex.frame.lib.util.ToastUtils
import com.solvavex.widget.dialog.MPAlertDialog
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity
import com.elnolin.kds.lib.core.manager.KdsServiceManager
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent
import com.elnolin.kds.lib.core.service.IAccountService
import com.elnolin.kds.lib.core.util.RouterHelper
import com.elnolin.kds.lib.entity.event.NeedInitDataEvent
import com.elnolin.kds.lib.entity.login.ShopEntity
import com.elnolin.kds.module.headchef.di.component.DaggerHeadChefComponent
import com.elnolin.kds.module.headchef.setting.HeadChefSettingContract
import com.elnolin.kds.module.headchef.setting.presenter.HeadChefSettingPresenter
import com.elnolin.moduleheadchef.R
import kotlinx.android.synthetic.main.headchef_activity_setting.*

import java.util.HashMap

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class HeadChefSettingActivity : KdsBaseMvpActivity(), IBaseMvpActivity<HeadChefSettingPresenter>, HeadChefSettingContract.View {

    @Inject
    lateinit var headChefSettingPresenter: HeadChefSettingPresenter
    /**
     * Set only by onActivityResult and read only by the back handler; it never resets to false
     * once set.
     */
    private var needInit = false

    /**
     * Assigned in initVariables, and the click handlers in initEvents read it, so initVariables
     * must run first or the lateinit read throws.
     */
    private lateinit var mAccountService: IAccountService

    override fun getPresenter() = headChefSettingPresenter

    override fun getContentLayoutID() = R.layout.headchef_activity_setting

    override fun initVariables() {
        mAccountService = KdsServiceManager.getAccountService()
    }

    override fun initData() {

    }

    override fun initViews() {
        // Also calling requestFocusFromTouch gives the logout row focus even when the device is in
        // touch mode.
        ll_login_out_container.requestFocus()
        ll_login_out_container.requestFocusFromTouch()
    }

    override fun initEvents() {
        ll_back.setOnClickListener {
            // The event is posted only after the settings screen returned RESULT_OK, so an
            // unchanged visit does not trigger a reload.
            if (needInit) {
                EventBus.getDefault().post(NeedInitDataEvent())
            }
            finish()
        }
        ll_select_shop_container.setOnClickListener {
            // Accounts flagged as login users get a toast and never reach the presenter, so
            // getShopsSuccess cannot follow for them.
            if (mAccountService.accountInfo.isLoginUser) {
                ToastUtils.showShortSafeInfo("员工信息登录不支持切换工作店家")
            } else {
                presenter.getShops()
            }

        }
        ll_set_container.setOnClickListener {
            // Request code 1024 is not checked in onActivityResult, so any OK result from any
            // launched screen sets needInit.
            RouterHelper.navigationOnActivityResult(this, "/headchef/systemsetting", 1024)
        }
        ll_login_out_container.setOnClickListener {
            MPAlertDialog(this, getString(R.string.profile_logout), getString(R.string.profile_logout_ins), getString(R.string.cancel)
                    , arrayOf<String>(getString(R.string.confirm))
                    , null, MPAlertDialog.Style.Alert, fun(_: Any?, id: Int) {
                // The button array holds only the confirm label, so index 0 is confirm, and
                // choosing cancel never calls logout.
                if (id == 0) {
                    logout()
                }
            }).show()
        }
    }

    private fun logout() {
        // The logout event is posted before either branch runs.
        EventBus.getDefault().post(KdsLogoutEvent())
        // The offline path logs out through the offline client service and opens the offline login
        // route with three integer parameters; the account service is left unchanged.
        if (KdsServiceManager.getOfflineService().isOffline) {
            KdsServiceManager.getOfflineService().kdsClientService.logout()
            ActivityManager.getInstance().finishAllActivity()
            val map = HashMap<String, Any>()
            map["view"] = 3
            map["type"] = 2
            map["intent"] = 1
            RouterHelper.navigation(this, "/login/offline", map)
        } else {
            // The online path clears the login flag and account info and sets modeType back to 0
            // before opening the main login route.
            mAccountService.setIsLogin(false)
            mAccountService.accountInfo = null
            KdsServiceManager.getConfigService().modeType = 0
            ActivityManager.getInstance().finishAllActivity()
            RouterHelper.navigation("/login/main")
        }
    }

    /**
     * Builds the Dagger component from the shared apiComponent to fill headChefSettingPresenter,
     * which getPresenter returns, so this must run before getPresenter is used.
     */
    override fun initInject() {
        DaggerHeadChefComponent
                .builder()
                .apiComponent(ApiDI.getInstance().apiComponent)
                .build()
                .inject(this)
    }

    override fun getShopsSuccess(normalShops: List<ShopEntity>, loseShops: List<ShopEntity>) {
        // Both shop lists are passed as JSON strings under "normal" and "lose", together with
        // "from" = 2, because the route map carries plain values.
        val map = HashMap<String, Any>()
        map["from"] = 2
        map["normal"] = GsonUtils.gson().toJson(normalShops)
        map["lose"] = GsonUtils.gson().toJson(loseShops)
        RouterHelper.navigation(this, "/main/selectshop", map)
    }

    override fun noNormalShops() {
        ToastUtils.showShortSafeError(R.string.main_no_working_shop)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data must be reloaded when leaving if the system settings changed
        if (resultCode == Activity.RESULT_OK) {
            needInit = true
        }
    }
}
