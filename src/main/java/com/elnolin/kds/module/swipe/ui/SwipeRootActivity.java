/*
 * Hosts the swipe screen, a left menu beside a container that shows an order-based or a
 * goods-based pair of pending and processed fragments. The pair is chosen from the config
 * service's order-mode flag. onCreate binds the views, registers for EventBus events, builds the
 * presenter and fragments, shows the pending page and starts a two-second poll; onDestroy
 * unregisters and cancels that poll. Menu clicks switch pages, open the user screen, or ask the
 * presenter for a permission check whose answer comes back through checkResult. Each poll tick
 * refreshes the network indicator and an unsent-data banner.
 */
package com.elnolin.kds.module.swipe.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolin.kds.R;
import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.android.TabletActivity;
import com.elnolin.kds.library.sdk.android.widget.NetWorkStatusView;
import com.elnolin.kds.library.sdk.instanceprovider.IIntanceProvider;
import com.elnolin.kds.library.sdk.push.event.KickedEvent;
import com.elnolin.kds.library.sdk.push.event.ShopConfigUpdateEvent;
import com.elnolin.kds.library.sdk.setting.IConfigService;
import com.elnolin.kds.module.swipe.constants.BlipDishRxBusConstants;
import com.elnolin.kds.module.swipe.ui.goods.SwipedGoodsFragment;
import com.elnolin.kds.module.swipe.ui.goods.WaitSwipeMergeGoodsFragment;
import com.elnolin.kds.module.swipe.ui.order.SwipedOrderFragment;
import com.elnolin.kds.module.swipe.ui.order.WaitSwipeOrderFragment;
import com.elnolin.kds.module.swipe.widget.RootLeftMenu;
import com.elnolin.library.comm.utils.FragmentUtils;
import com.elnolin.library.comm.utils.NetWorkUtils;
import com.elnolin.library.comm.utils.ResourceUtils;
import com.elnolin.library.comm.utils.RouterUtils;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zhangphil.iosdialog.widget.AlertDialog;

@Route(path = "/swipe/swiperoot")
public class SwipeRootActivity extends TabletActivity implements
        SwipeRootContract.View, RootLeftMenu.LeftMenuClickListener {

    @BindView(R.id.rootLeftMenu)
    RootLeftMenu rootLeftMenu;
    @BindView(R.id.flMakeupDishRootContainer)
    FrameLayout flMakeupDishRootContainer;

    /**
     * Created in initFragment, and preparePage depends on it, so initFragment must run first.
     */
    private FragmentUtils fragmentUtils;

    private NetWorkStatusView netWorkStatusView;
    private AlertDialog tipDialog;
    private SwipeRootPresenter presenter;
    /**
     * Started in loopCheck and cancelled in onDestroy, so the poll stops with the activity.
     */
    private Timer timer;

    @BindView(R.id.tvMsgUpLoadDataLabel)
    TextView tvMsgUpLoadDataLabel;
    @BindView(R.id.viewUpLoadDataLabel)
    View viewUpLoadDataLabel;
    @BindView(com.elnolin.kds.module.swipe.R.id.tvTryUpUpLoadDataLabel)
    TextView tvTryUpUpLoadDataLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.elnolin.kds.module.swipe.R.layout.swipe_activity_blip_dish_root);
        // The layout must be set before binding, and binding must finish before rootLeftMenu is
        // read below.
        ButterKnife.bind(this);
        // Lets the @Subscribe methods below receive ShopConfigUpdateEvent and KickedEvent;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        netWorkStatusView = rootLeftMenu.getNetWorkStatusView();
        presenter = new SwipeRootPresenter(this);
        initView();
        // initView must come first because it creates fragmentUtils, which preparePage uses.
        preparePage(RootLeftMenu.WAIT_TO_BLIP);
        loopCheck();
    }

    private void initView() {
        initFragment();
        rootLeftMenu.setListener(this);
    }

    private void initFragment() {
        String currentMode;
        if (ServiceManager.service(IConfigService.class).isOrderMode()) {
            currentMode = BlipDishRxBusConstants.OrderMode;
        } else {
            currentMode = BlipDishRxBusConstants.GoodsMode;
        }
        fragmentUtils = new FragmentUtils(SwipeRootActivity.this, com.elnolin.kds.module.swipe.R.id.flMakeupDishRootContainer);
        // Both fragments of the chosen mode are added up front, and preparePage later only
        // switches which one is shown.
        if (currentMode.equals(BlipDishRxBusConstants.OrderMode)) {
            fragmentUtils.add(new WaitSwipeOrderFragment());
            fragmentUtils.add(new SwipedOrderFragment());
        } else {
            fragmentUtils.add(new WaitSwipeMergeGoodsFragment());
            fragmentUtils.add(new SwipedGoodsFragment());
        }
    }

    @Override
    public void checkResult(Boolean hasOperation) {
        // With permission, the settings screen opens and this activity closes; without it, a
        // dialog explains where to grant the permission.
        if (hasOperation) {
            RouterUtils.toView("/setting/settingroot");
            finish();
        } else {
            showTip();
        }
    }

    /**
     * 按当前模式切换页面
     * keep 为 2 时显示待处理页，否则显示已处理页
     */

    private void preparePage(int keep) {
        // Repeats the mode test from initFragment, so the class shown is one of the two fragments
        // that were added.
        String currentMode;
        if (ServiceManager.service(IConfigService.class).isOrderMode()) {
            currentMode = BlipDishRxBusConstants.OrderMode;
        } else {
            currentMode = BlipDishRxBusConstants.GoodsMode;
        }
        if (currentMode.equals(BlipDishRxBusConstants.OrderMode)) {
            if (keep == RootLeftMenu.WAIT_TO_BLIP) {
                fragmentUtils.show(WaitSwipeOrderFragment.class);
            } else {
                fragmentUtils.show(SwipedOrderFragment.class);
            }
        } else {
            if (keep == RootLeftMenu.WAIT_TO_BLIP) {
                fragmentUtils.show(WaitSwipeMergeGoodsFragment.class);
            } else {
                fragmentUtils.show(SwipedGoodsFragment.class);
            }
        }
        rootLeftMenu.hideEnterExceptUser(false);

        // The menu highlight follows the page: the pending entry for WAIT_TO_BLIP, and ORDER_BLIP
        // for any other value.
        if (keep == RootLeftMenu.WAIT_TO_BLIP) {
            rootLeftMenu.changeStatue(RootLeftMenu.WAIT_TO_BLIP);
        } else {
            rootLeftMenu.changeStatue(RootLeftMenu.ORDER_BLIP);
        }
    }

    /**
     * 展示无权限提示
     */
    private void showTip() {
        // Each call builds a new dialog and replaces the tipDialog reference. The dialog is made
        // non-cancelable, so only its button closes it.
        tipDialog = new AlertDialog(this);
        tipDialog.setCancelable(false);
        tipDialog.setTitle("提示");
        tipDialog.setMsg("您没有系统设置的权限！请至“掌柜-员工权限-收银-KDS相关”中添加权限！");
        tipDialog.setPositiveButton("我知道了");
        tipDialog.show();
    }

    @Override
    public void onLeftMenuClicked(int position) {
        switch (position) {
            case RootLeftMenu.WAIT_TO_BLIP:
                preparePage(RootLeftMenu.WAIT_TO_BLIP);
                break;
            case RootLeftMenu.ORDER_BLIP:
                preparePage(RootLeftMenu.ORDER_BLIP);
                break;
            case RootLeftMenu.USER:
                // Opens the user screen with isShow set to true, then closes this activity.
                ARouter.getInstance()
                        .build("/user/userroot")
                        .withBoolean("isShow", true)
                        .navigation();
                finish();
                break;
            case RootLeftMenu.SETTING://设置
                // Settings does not open directly here. The presenter's server check answers
                // through checkResult.
                presenter.checkPermission();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void refreshEvent(ShopConfigUpdateEvent event) {
        Log.i("kds_dev", "<<<<<<<<<<<<2");
        showRefreshConfigs();
    }

    @Subscribe
    public void foreLoginOut(KickedEvent event) {
        forceLogin();
    }

    /**
     * 配置的更改的情况，显示当前提示框
     */
    private void showRefreshConfigs() {
        tipDialog = new AlertDialog(this);
        tipDialog.setTitle("提示");
        tipDialog.setMsg("检测到本店的KDS系统设置有修改，点击“我知道了”后将重新加载数据。");
        // Confirming routes to the init screen and finishes this activity, so its data is loaded
        // again under the new settings.
        tipDialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.toView("/main/init");
                finish();
            }
        });
        tipDialog.show();
        // Non-cancelable is set after show, so only the button closes this dialog.
        tipDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop events and poll ticks from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 补菜页显示轮询处理数据
     */
    private void loopCheck() {
        timer = new Timer();
        // The first run is immediate, then every 2000 ms. A TimerTask can be scheduled only once,
        // so loopCheck must be called only once per instance.
        timer.schedule(timerTask, 0, 2000);
    }

    /**
     * Because this is a field initialiser, the task already exists when onCreate calls loopCheck.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Timer runs the task on its own thread, so the view updates are posted to the main
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                // The whole tick is skipped when getContext returns null.
                if(getContext() != null) {
                    netWorkStatusView.checkNetStatus();

                    // For example, a count of 3 shows the banner with the text 目前有3条数据尚未上传成功！, and
                    // a count of 0 hides it.
                    int count = ServiceManager.service(IIntanceProvider.class).getNotUploadInstancesCount();

                    if(count == 0) {
                        viewUpLoadDataLabel.setVisibility(View.GONE);
                    }else {
                        viewUpLoadDataLabel.setVisibility(View.VISIBLE);
                        tvMsgUpLoadDataLabel.setText("目前有" + count + "条数据尚未上传成功！");
                    }
                }
                }
            });
        }
    };

    @OnClick(com.elnolin.kds.module.swipe.R.id.tvTryUpUpLoadDataLabel)
    public void onClickTryUploadData() {
        // Uploads only when a network is available; otherwise an error toast is shown and nothing
        // is sent.
        if (NetWorkUtils.isNetWorkAvailable(getContext())) {
            ServiceManager.service(IIntanceProvider.class).uploadInstances();
        } else {
            Toasty.error(this, ResourceUtils.getString(com.elnolin.kds.module.swipe.R.string.toast_error_not_have_network), Toast.LENGTH_SHORT, true).show();
        }
    }
}
