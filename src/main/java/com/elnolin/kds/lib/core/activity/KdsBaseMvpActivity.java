/*
 * Base activity that turns session, mode and connectivity failures into one blocking alert at a
 * time, then sends the user back to a login route. It registers with the default EventBus in
 * onCreate and unregisters in onDestroy, so its main-thread subscribers receive logout, expiry,
 * shop-change, language and token events while it lives. Presenter errors arrive through
 * onResponseError, which maps KDSInitException codes onto the same dialogs. All prompts share the
 * mDialog slot, and their click handlers clear account info, shut down the relevant offline or net
 * service, navigate and finish this activity.
 */
package com.elnolin.kds.lib.core.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.solvavex.frame.lib.base.BaseView;
import com.solvavex.frame.lib.base.activity.BaseMvpActivity;
import com.solvavex.frame.lib.base.manager.ActivityManager;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.exception.TokenExpiredException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.event.ChangeLanguageEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.KdsLogoutEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.LanModeExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterChangeToNetEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterEntityDifferentEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.MasterExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.event.NetModeExpiredEvent;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.core.service.IOfflineService;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.entity.event.ModeErrorEvent;
import com.elnolin.kds.lib.entity.event.ShopChangeEvent;
import com.elnolin.kds.lib.entity.event.TokenErrorEvent;
import com.elnolin.kds.lib.entity.event.UserKickEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * KDS通用Activity
 */

public abstract class KdsBaseMvpActivity extends BaseMvpActivity implements BaseView {
    /**
     * One slot shared by every prompt here. Each builder returns early while the dialog in it is
     * still showing, so a second event never stacks a second alert and the first prompt wins.
     */
    protected MPAlertDialog mDialog;
    /**
     * Read only by showTokenError: while true, token-expiry prompts are not shown. It starts
     * false, so token errors are prompted unless a subclass sets it.
     */
    public boolean isLoginView = false;

    /**
     * 双设备模式变更提示
     *
     * @param message
     */
    private void showMasterModeChange(String message) {
        // No dialog is built once the activity is finishing, because its window is being torn
        // down.
        if (isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // The single button ends the session. Account info is cleared first. In offline mode,
        // whichever of the master or client service this device runs is shut down. In online mode,
        // only pads shut down the net service and open the offline login with its extras; phones
        // go straight to the phone login.
        mDialog = new MPAlertDialog(this, getString(R.string.tip), message, null, new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KdsServiceManager.getAccountService().setAccountInfo(null);
                IOfflineService offlineService = KdsServiceManager.getOfflineService();
                if (offlineService.isOffline()) {
                    if (offlineService.hasKDSMaster()) {
                        offlineService.getKDSMasterService().shutDown();
                    } else {
                        offlineService.getKDSClientService().shutDown();
                    }
                    if (DeviceUtils.isPad(Utils.getContext())) {
                        RouterHelper.navigation("/login/main");
                    } else {
                        RouterHelper.navigation("/phone/login");
                    }
                } else {
                    if (DeviceUtils.isPad(Utils.getContext())) {
                        offlineService.getKDSNetService().shutDown();
                        Map<String, Object> map = new HashMap<>();
                        map.put("view", 2);
                        map.put("type", 2);
                        map.put("intent", 1);
                        RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                    } else {
                        RouterHelper.navigation("/phone/login");
                    }
                }
                // This activity is finished on every branch once the route has been requested.
                finish();

            }
        });
        // The prompt is not cancelable, so back presses and outside taps cannot dismiss it without
        // running the logout path.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 重复登陆提示
     */
    public void forceLogin() {
        if (isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        // Unlike the other prompts, this one passes the button label as a single string instead of
        // an array. The click posts KdsLogoutEvent before dealForceLoginOut clears state and
        // finishes.
        mDialog = new MPAlertDialog(this, getString(R.string.tip), getString(R.string.main_other_login),
                getString(R.string.i_know), null, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                EventBus.getDefault().post(new KdsLogoutEvent());
                dealForceLoginOut();
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 单设备模式变更提示
     */
    private void showExpired(String message) {
        // hasKDSMaster is read once and reused for both the shutdown and the choice of message.
        // The master is shut down before the dialog check, so this happens even when another
        // prompt is already open and this one is skipped; there is no isFinishing guard here.
        boolean hasKDSMaster = KdsServiceManager.getOfflineService().hasKDSMaster();
        if (hasKDSMaster) {
            KdsServiceManager.getOfflineService().getKDSMasterService().shutDown();
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // message is the notifying device's IP, passed from masterExpiredEvent. It is formatted
        // into the text only when this device does not host a master.
        mDialog = new MPAlertDialog(this, getString(R.string.tip), hasKDSMaster ? getString(R.string.login_have_other_login_master) : String.format(getString(R.string.login_other_device_master), message), null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        KdsServiceManager.getAccountService().setAccountInfo(null);
                        Map<String, Object> map = new HashMap<>();
                        map.put("view", 2);
                        map.put("type", 2);
                        map.put("intent", 1);
                        // Always goes to the offline login, whether the device is a pad or a
                        // phone.
                        RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                        KdsBaseMvpActivity.this.finish();
                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * 当前主机门店号变更提示
     */
    private void showMasterShopChange() {
        if (isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip), getString(R.string.master_chg_shop), null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // Here the master is shut down only on click, unlike showExpired, which
                        // shuts it down before the prompt appears.
                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            KdsServiceManager.getOfflineService().getKDSMasterService().shutDown();
                        }
                        KdsServiceManager.getAccountService().setAccountInfo(null);
                        Map<String, Object> map = new HashMap<>();
                        map.put("view", 2);
                        map.put("type", 2);
                        map.put("intent", 1);
                        RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                        KdsBaseMvpActivity.this.finish();
                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Shared logout path for the force-login and token-expiry prompts. It always ends by finishing
     * the activity.
     */
    public void dealForceLoginOut() {
        KdsServiceManager.getAccountService().setAccountInfo(null);

        // Offline: the client service is logged out rather than shut down. Pads then open the
        // offline login with view 3 and a type that depends on whether this device hosts a master:
        // a master host sends type 1 and a client sends 2.
        if (KdsServiceManager.getOfflineService().isOffline()) {

            KdsServiceManager.getOfflineService().getKDSClientService().logout();
            if (DeviceUtils.isPad(Utils.getContext())) {
                Map<String, Object> map = new HashMap<>();
                map.put("view", 3);
                map.put("type", KdsServiceManager.getOfflineService().hasKDSMaster() ? 1 : 2);
                map.put("intent", 1);
                RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
            } else {
                RouterHelper.navigation("/phone/login");
            }
        } else {
            // Online: the mode type is reset to 0 first. Only pads also clear the config service
            // before opening the main login.
            KdsServiceManager.getConfigService().setModeType(0);
            if (DeviceUtils.isPad(Utils.getContext())) {
                KdsServiceManager.getConfigService().clear();
                RouterHelper.navigation("/login/main");
            } else {
                RouterHelper.navigation("/phone/login");
            }

        }
        finish();
    }

    /**
     * 其他设备改为主机提示
     *
     * @param throwable
     */
    private void showMaterChange(Throwable throwable) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        // Precondition: throwable must be a KDSInitException whose data is a KDSDevice. This holds
        // for the CURRENT_MASTER_EXPIRED case in onResponseError; any other input fails on this
        // cast.
        KDSDevice device = (KDSDevice) ((KDSInitException) throwable).getData();

        // device.getIp() is evaluated only when this device has no master, because otherwise the
        // ternary picks the fixed text.
        mDialog = new MPAlertDialog(this, getString(R.string.tip), KdsServiceManager.getOfflineService().hasKDSMaster() ? getString(R.string.login_have_other_login_master) : String.format(getString(R.string.login_other_device_master), device.getIp()), null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        KdsServiceManager.getAccountService().setAccountInfo(null);
                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            KdsServiceManager.getOfflineService().getKDSMasterService().shutDown();
                        } else {
                            KdsServiceManager.getOfflineService().getKDSClientService().shutDown();
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("view", 2);
                        map.put("type", 2);
                        map.put("intent", 1);
                        // startType 2 is added on top of the usual view/type/intent extras, which
                        // sets this route apart from the one in showExpired.
                        map.put("startType", 2);
                        RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                        KdsBaseMvpActivity.this.finish();
                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();

    }

    /**
     * 网络异常提示
     *
     * @param message
     */
    private void showNetError(String message) {

        // There is no isFinishing guard here, unlike showMasterModeChange.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip)
                , message, null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // The offline service is read at click time, so the branch follows the
                        // mode at that moment, not when the prompt was raised.
                        IOfflineService offlineService = KdsServiceManager.getOfflineService();
                        if (offlineService.isOffline()) {
                            if (offlineService.hasKDSMaster()) {
                                offlineService.getKDSMasterService().shutDown();
                            } else {
                                offlineService.getKDSClientService().shutDown();
                            }
                            KdsServiceManager.getAccountService().setAccountInfo(null);
                            if (DeviceUtils.isPad(KdsBaseMvpActivity.this)) {
                                RouterHelper.navigation("/login/main");
                            } else {
                                RouterHelper.navigation("/phone/login");
                            }
                        } else {
                            // In online mode the net service is shut down on both pads and phones;
                            // only the destination differs.
                            offlineService.getKDSNetService().shutDown();
                            KdsServiceManager.getAccountService().setAccountInfo(null);
                            Map<String, Object> map = new HashMap<>();
                            map.put("view", 2);
                            map.put("type", 2);
                            map.put("intent", 1);
                            if (DeviceUtils.isPad(KdsBaseMvpActivity.this)) {
                                RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                            } else {
                                RouterHelper.navigation("/phone/login");
                            }
                        }
                        finish();
                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void showTokenError() {
        // Skipped entirely while isLoginView is set, so a login screen that gets a token error
        // shows nothing.
        if (isLoginView) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip)
                , getString(R.string.setting_token_expired), null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // Unlike forceLogin, no KdsLogoutEvent is posted before dealForceLoginOut
                        // here.
                        dealForceLoginOut();
                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();

    }

    /**
     * Central sink for presenter failures. A KDSInitException wrapping TokenExpiredException
     * becomes the token prompt, three error codes become mode or master prompts, and any other
     * error is shown as a toast of its message.
     */
    public void onResponseError(Throwable throwable) {
        if (throwable instanceof KDSInitException) {
            KDSInitException kdsInitException = (KDSInitException) throwable;
            if (kdsInitException.getException() instanceof TokenExpiredException) {
                showTokenError();
            } else {
                // For example, CURRENT_MASTER_EXPIRED_NET shows the net-error prompt with the
                // choose-net text, while CURRENT_MASTER_EXPIRED needs the device payload and goes
                // to showMaterChange.
                switch (kdsInitException.getError()) {
                    case CURRENT_NET_EXPIRED_MASTER:
                        showNetError(getString(R.string.login_other_decvice_choose_local));
                        break;
                    case CURRENT_MASTER_EXPIRED_NET:
                        showNetError(getString(R.string.login_other_device_choose_net));
                        break;
                    case CURRENT_MASTER_EXPIRED:
                        showMaterChange(throwable);
                        break;
                    default:
                        ToastUtils.showShortSafeError(throwable.getMessage());
                        break;
                }
            }
        } else {
            ToastUtils.showShortSafeError(throwable.getMessage());
        }

        // Runs on every path, including when a prompt was skipped because another dialog was open,
        // so loading is hidden after every error.
        hideLoading();
    }

    /**
     * Every subscriber uses ThreadMode.MAIN, so the dialogs below are built on the main thread
     * even when events are posted from worker threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetModeExpiredEvent(NetModeExpiredEvent event) {
        showMasterModeChange(getString(R.string.login_other_decvice_choose_local));
    }


    /**
     * LAN-mode expiry and MasterChangeToNetEvent share the choose-net text; net-mode expiry uses
     * the choose-local text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LanModeExpiredEvent(LanModeExpiredEvent event) {
        showMasterModeChange(getString(R.string.login_other_device_choose_net));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userKickEvent(UserKickEvent event) {
        forceLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void masterExpiredEvent(MasterExpiredEvent event) {
        // notifyFrom must be non-null, since its IP becomes the formatted part of the expiry
        // message.
        showExpired(event.notifyFrom.getIp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void masterEntityDifferentEvent(MasterEntityDifferentEvent event) {
        showMasterShopChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void masterChangeToNetEvent(MasterChangeToNetEvent event) {
        showMasterModeChange(getString(R.string.login_other_device_choose_net));

    }

    /**
     * Builds its own prompt inline, with no isFinishing guard. The click opens the offline login
     * with startType 3 and shuts down no service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopChange(ShopChangeEvent event) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = new MPAlertDialog(this, getString(R.string.tip), getString(R.string.login_master_shop_change), null,
                new String[]{getString(R.string.i_know)}, null, MPAlertDialog.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        KdsServiceManager.getAccountService().setAccountInfo(null);
                        Map<String, Object> map = new HashMap<>();
                        map.put("view", 2);
                        map.put("type", 2);
                        map.put("intent", 1);
                        map.put("startType", 3);
                        RouterHelper.navigation(KdsBaseMvpActivity.this, "/login/offline", map);
                        KdsBaseMvpActivity.this.finish();

                    }
                });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modeError(ModeErrorEvent event) {
        // Reuses the net-error prompt with the choose-local text, the same prompt that
        // CURRENT_NET_EXPIRED_MASTER produces.
        showNetError(getString(R.string.login_other_decvice_choose_local));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chgLanguage(ChangeLanguageEvent event) {
        // Every activity in the stack, this one included, is finished before the main route is
        // requested.
        ActivityManager.getInstance().finishAllActivity();
        if (DeviceUtils.isPad(this)) {
            RouterHelper.navigation("/app/main");
        } else {
            RouterHelper.navigation("/phone/main");
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTokenError(TokenErrorEvent errorEvent) {
		// Goes through the same isLoginView and open-dialog checks as the TokenExpiredException
		// path in onResponseError.
		showTokenError();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers right after creation so that events posted while this activity exists reach
        // its subscribers. registerEventBus checks first, so a subclass calling it again does no
        // harm.
        registerEventBus();
    }

    /**
     * Assumes a content view is already set: it takes the first child of android.R.id.content,
     * which is missing before setContentView. On pads the BACKGROUND_VALUE preference, default 1,
     * picks common_bg for 1 and common_bg_one for any other value; phones always get
     * common_bg_phone.
     */
    private void setBackground() {
        if (DeviceUtils.isPad(this)) {
            if (SharedPreferences.Background.get("BACKGROUND_VALUE", 1) == 1) {
                ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(R.drawable.common_bg);

            } else {
                ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(R.drawable.common_bg_one);
            }
        }else{
            ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).setBackgroundResource(R.drawable.common_bg_phone);
        }

    }

    @Override
    protected void onResume() {
        // Reapplied on each resume, so a background preference changed on another screen shows up
        // on return.
        setBackground();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further events reach the destroyed activity.
        unRegisterEventBus();
    }

    public void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        // Guarded the same way, so unregistering a subscriber that was never registered is
        // skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
