/*
 * Root screen of the make module: a left menu plus a container that swaps between three fragments.
 * In onCreate the mode comes from config, the three fragments for that mode are added, and the
 * waiting page is shown. Menu clicks go through preparePage to loadOrderMode or loadGoodsMode,
 * which show a fragment and highlight the matching menu entry. A timer checks every two seconds
 * for records not yet uploaded, and EventBus pushes raise blocking dialogs. The settings entry
 * asks MakeRootPresenter for permission, and the answer comes back through checkSuc.
 */
package com.elnolin.kds.module.make.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.push.event.KickedEvent;
import com.elnolin.kds.library.sdk.push.event.ShopConfigUpdateEvent;
import com.elnolin.kds.library.sdk.push.event.WorkingPlanChangeEvent;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.module.make.R;
import com.elnolin.kds.module.make.constants.Constants;
import com.elnolin.kds.module.make.ui.goods.MakedGoodsFragment;
import com.elnolin.kds.module.make.ui.goods.WaitMakeGoodsFragment;
import com.elnolin.kds.module.make.ui.goods.WaitMakeMergeGoodsFragment;
import com.elnolin.kds.module.make.ui.order.HungOrderFragment;
import com.elnolin.kds.module.make.ui.order.MakedOrderFragment;
import com.elnolin.kds.module.make.ui.order.WaitMakeOrderFragment;
import com.elnolin.kds.module.make.widget.RootLeftMenu;
import com.elnolin.library.comm.utils.FragmentUtils;
import com.elnolin.library.comm.utils.NetWorkUtils;
import com.elnolin.library.comm.utils.ResourceUtils;
import com.elnolin.library.comm.utils.RouterUtils;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhangphil.iosdialog.widget.AlertDialog;

@Route(path = "/make/makeroot")
public class MakeRootActivity extends TabletActivity implements RootLeftMenu.LeftMenuClickListener, MakeRootContract.View {


    @BindView(R.id.rootLeftMenu)
    RootLeftMenu rootLeftMenu;
    @BindView(R.id.flMakeupDishRootContainer)
    FrameLayout flMakeupDishRootContainer;
    @BindView(com.elnolin.kds.R.id.viewUpLoadDataLabel)
    View viewUpLoadDataLabel;

    @BindView(com.elnolin.kds.R.id.tvMsgUpLoadDataLabel)
    TextView tvMsgUpLoadDataLabel;

    @BindView(com.elnolin.kds.R.id.tvTryUpUpLoadDataLabel)
    TextView tvTryUpUpLoadDataLabel;

    /**
     * Holds the three fragments added in onCreate inside flMakeupDishRootContainer; show switches
     * which one is visible.
     */
    private FragmentUtils fragmentUtils;
    /**
     * Set once in onCreate to MODE_ORDER or MODE_GOODS and read by every page switch, so the
     * fragment set and the menu stay tied to one mode for the activity's life.
     */
    private int currentMode;
    private MakeRootPresenter presenter;

    /**
     * Points only at the latest dialog; each show method replaces it with a new one.
     */
    private AlertDialog tipDialog;

    private NetWorkStatusView netWorkStatusView;

    /**
     * Created by loopCheck and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.make_activity_root);
        ButterKnife.bind(this);
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // destroyed activity.
        EventBus.getDefault().register(this);

        // The menu owns the network indicator; the timer task calls checkNetStatus on it each
        // tick.
        netWorkStatusView = rootLeftMenu.getNetWorkStatusView();
        rootLeftMenu.setListener(this);


        // Reads config only here, so a later config change takes effect only when a
        // ShopConfigUpdateEvent restarts the app flow.
        currentMode = ServiceManager.service(IConfigService.class).isOrderMode() ? Constants.MODE_ORDER
                : Constants.MODE_GOODS;

        presenter = new MakeRootPresenter(this);
        fragmentUtils = new FragmentUtils(this, R.id.flMakeupDishRootContainer);
        // Page switches later only show these classes, so the fragments added here must match the
        // classes loadOrderMode and loadGoodsMode ask for.
        switch (currentMode) {
            case Constants.MODE_ORDER:
                fragmentUtils.add(new WaitMakeOrderFragment());
                fragmentUtils.add(new HungOrderFragment());
                fragmentUtils.add(new MakedOrderFragment());
                break;
            case Constants.MODE_GOODS:
                fragmentUtils.add(new WaitMakeMergeGoodsFragment());
                fragmentUtils.add(new WaitMakeGoodsFragment());
                fragmentUtils.add(new MakedGoodsFragment());
                break;
            default:
                break;
        }

        // MODE_GOODS is 2, which both loaders treat as the waiting page: order mode opens
        // WaitMakeOrderFragment, and goods mode opens the merged or plain waiting fragment.
        preparePage(Constants.MODE_GOODS);

        // Must come after netWorkStatusView is set, because the first tick runs at once and uses
        // it.
        loopCheck();
    }

    @Override
    public void onLeftMenuClicked(int position) {
        switch (position) {
            case RootLeftMenu.ORDER_HUNG:
                checkUserSetting(Constants.MODE_ORDER);
                break;
            case RootLeftMenu.WAIT_TO_PREPARE:
                checkUserSetting(Constants.MODE_GOODS);
                break;
            case RootLeftMenu.ORDER_PREPARE:
                // 3 is the finished page in both modes; unlike 1 and 2 it has no Constants mode.
                checkUserSetting(3);
                break;
            // Closes this screen after opening the user page.
            case RootLeftMenu.USER: {
                ARouter.getInstance().build("/user/userroot").withBoolean("isShow", true).navigation();
                finish();
            }
            break;
            // Only starts the check; the answer arrives later in checkSuc.
            case RootLeftMenu.SETTING:
                presenter.checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Only forwards to preparePage; the name promises a settings check that the body does not do.
     */
    private void checkUserSetting(int intent) {
        preparePage(intent);
    }

    /**
     * Hides the menu entries that do not belong to currentMode before showing a page. In goods
     * mode, code 1 hits the loader's default branch, so nothing changes apart from hiding the
     * entries.
     */
    private void preparePage(int intent) {
        rootLeftMenu.hideEnterExceptUser(currentMode);
        switch (currentMode) {
            case Constants.MODE_ORDER:
                loadOrderMode(intent);
                break;
            case Constants.MODE_GOODS:
                loadGoodsMode(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Goods mode has no hung page, so only codes 2 and 3 switch fragments; any other code leaves
     * the current fragment shown.
     */
    private void loadGoodsMode(int intent) {
        switch (intent) {
            case 2:
                // Read on every switch, so a change to the merge setting picks the matching
                // waiting fragment the next time the page is opened.
                boolean isMerge = ServiceManager.service(IConfigService.class).isMerge();
                if (isMerge) {
                    fragmentUtils.show(WaitMakeMergeGoodsFragment.class);
                } else {
                    fragmentUtils.show(WaitMakeGoodsFragment.class);
                }
                rootLeftMenu.changeStatue(RootLeftMenu.WAIT_TO_PREPARE);
                break;
            case 3:
                fragmentUtils.show(MakedGoodsFragment.class);
                rootLeftMenu.changeStatue(RootLeftMenu.ORDER_PREPARE);
                break;
            default:
                break;
        }
    }

    /**
     * Code 1 shows hung orders, 2 shows waiting orders and 3 shows finished orders, and each
     * highlights its menu entry; other codes do nothing.
     */
    private void loadOrderMode(int intent) {
        switch (intent) {
            case 1:
                fragmentUtils.show(HungOrderFragment.class);
                rootLeftMenu.changeStatue(RootLeftMenu.ORDER_HUNG);
                break;
            case 2:
                fragmentUtils.show(WaitMakeOrderFragment.class);
                rootLeftMenu.changeStatue(RootLeftMenu.WAIT_TO_PREPARE);
                break;
            case 3:
                fragmentUtils.show(MakedOrderFragment.class);
                rootLeftMenu.changeStatue(RootLeftMenu.ORDER_PREPARE);
                break;
            default:
                break;
        }
    }


    /**
     * Cancelling the timer stops further ticks from posting work that touches this activity's
     * views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    /**
     * True opens the settings route and closes this screen; false keeps the user here with a
     * warning dialog.
     */
    @Override
    public void checkSuc(Boolean result) {
        if (result) {
            RouterUtils.toView("/setting/settingroot");
            finish();
        } else {
            showTip();
        }
    }

    /**
     * Warns that the user lacks the system-settings permission; its single button only dismisses
     * the dialog.
     */
    private void showTip() {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.setMsg("您没有系统设置的权限！请至“掌柜-员工权限-收银-KDS相关”中添加权限！");
        tipDialog.setPositiveButton("我知道了");
        tipDialog.show();
        // The user can leave the dialog only through its button; the back key and outside taps are
        // ignored.
        tipDialog.setCancelable(false);
    }

    /**
     * Announces that the shop's KDS settings changed; confirming sends the app back to the init
     * route and closes this screen so data is reloaded.
     */
    private void showRefreshConfigs() {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.setMsg("检测到本店的KDS系统设置有修改，点击“我知道了”后将重新加载数据。");
        tipDialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.toView("/main/init");
                finish();
            }
        });
        tipDialog.show();
        tipDialog.setCancelable(false);
    }

    private void showChangePlan(String name) {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        // String.replace matches the literal text (|), not a regular expression, and puts 、 in its
        // place, so a name such as A(|)B is shown as A、B.
        tipDialog.setMsg(name.replace("(|)", "、") + "档口被其他用户占用");
        tipDialog.setPositiveButton("我知道了");
        tipDialog.show();
        tipDialog.setCancelable(false);
    }

    /**
     * Runs on the main thread, so the dialog can be built directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(ShopConfigUpdateEvent event) {
        showRefreshConfigs();
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the event.
     */
    @Subscribe
    public void foreLoginOut(KickedEvent event) {
        forceLogin();
    }

    /**
     * Also runs on the posting thread; it shows which stall names are held by another user.
     */
    @Subscribe
    public void WorkingPlanTip(WorkingPlanChangeEvent event){
        showChangePlan(event.planName);
    }


    /**
     * Delay 0 and period 2000 ms: the first check runs at once, then every two seconds until
     * onDestroy cancels the timer.
     */
    private void loopCheck() {
        timer = new Timer();
        timer.schedule(timerTask, 0, 2000);
    }

    /**
     * Created along with the activity and scheduled only once by loopCheck; java.util.Timer
     * refuses to schedule the same task a second time.
     */
    private TimerTask timerTask = new TimerTask(){

        @Override
        public void run() {
            // Timer ticks run on the timer's own thread, so all view work is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the tick when no context is available, so views are not touched then.
                    if (null != getContext()) {
                        netWorkStatusView.checkNetStatus();
                        int count = ServiceManager.service(IIntanceProvider.class).getNotUploadInstancesCount();

                        // A count of 0 hides the banner; for example, a count of 3 shows the
                        // banner with the text 目前有3条数据尚未上传成功！, which says three records have not
                        // been uploaded.
                        if (count == 0) {
                            viewUpLoadDataLabel.setVisibility(View.GONE);
                        } else {
                            viewUpLoadDataLabel.setVisibility(View.VISIBLE);
                            tvMsgUpLoadDataLabel.setText("目前有" + count + "条数据尚未上传成功！");
                        }
                    }
                }
            });
        }
    };

    @OnClick(com.elnolin.kds.R.id.tvTryUpUpLoadDataLabel)
    public void onClickTryUploadData(){
        if (NetWorkUtils.isNetWorkAvailable(getContext())) {
            ServiceManager.service(IIntanceProvider.class).uploadInstances();
        } else {
            Toasty.error(this, ResourceUtils.getString(R.string.toast_error_not_have_network),
                    Toast.LENGTH_SHORT, true).show();
        }
    }
}
