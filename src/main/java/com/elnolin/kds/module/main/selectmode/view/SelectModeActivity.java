/*
 * Screen where the user picks a working mode: each of five tiles stores a mode number through the
 * config service, then either returns a result to the caller or routes to the init screen. On
 * start it resets the mode to 0, hides tiles unavailable offline, asks the presenter whether the
 * shop service is open, and shrinks tiles on TV or short screens. Head-chef mode is picked only
 * after the presenter confirms that feature, and the back control either goes to offline login or
 * reloads the shop list. The presenter's callbacks lead on to shop selection or login, or show an
 * expiry dialog.
 */
package com.elnolin.kds.module.main.selectmode.view;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solvavex.frame.lib.base.activity.IBaseMvpActivity;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.ScreenUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.widget.dialog.MPAlertDialog;
import com.solvavex.widget.dialog.OnItemClickListener;
import com.elnolin.kds.lib.core.activity.KdsBaseMvpActivity;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.util.RouterHelper;
import com.elnolin.kds.lib.core.util.WarehouseUtils;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.main.R;
import com.elnolin.kds.module.main.di.component.DaggerMainComponent;
import com.elnolin.kds.module.main.selectmode.SelectModeContract;
import com.elnolin.kds.module.main.selectmode.presenter.SelectModePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SelectModeActivity extends KdsBaseMvpActivity implements IBaseMvpActivity<SelectModePresenter>, SelectModeContract.View {

    private LinearLayout llMakeDish;
    private LinearLayout llSwipeDish;
    private LinearLayout llTakeGoods;
    private LinearLayout llProduction;
    private LinearLayout llHeadChef;
    private View viewBack;
    private View flSelectModeContainer;
    /**
     * Read from the launching intent; when true, a mode choice ends with RESULT_OK instead of
     * routing to /main/init, and back sets RESULT_CANCELED.
     */
    private boolean needResult = false;

    /**
     * Set by the member injector that initInject triggers; it must stay package-visible because
     * the injector assigns it directly.
     */
    @Inject
    SelectModePresenter modePresenter;

    @Override
    public int getContentLayoutID() {
        return R.layout.main_select_mode_activity;
    }

    @Override
    public void initVariables() {
        // The mode is cleared on entry, so it becomes nonzero here only when a tile is picked.
        KdsServiceManager.getConfigService().setModeType(0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            needResult = getIntent().getExtras().getBoolean("needResult", false);
        }
    }

    @Override
    public void initViews() {
        llMakeDish = findViewById(R.id.llMakeDish);
        llSwipeDish = findViewById(R.id.llBlipDish);
        llTakeGoods = findViewById(R.id.ll_take_goods_container);
        llProduction = findViewById(R.id.ll_production_container);
        llHeadChef = findViewById(R.id.ll_head_chef_container);
        viewBack = findViewById(R.id.ll_back);
        flSelectModeContainer = findViewById(R.id.flSelectModeContainer);
        // Take-goods and head-chef tiles are offered only online.
        if (chooseOffline()) {
            llTakeGoods.setVisibility(View.GONE);
            llHeadChef.setVisibility(View.GONE);
        } else {
            llTakeGoods.setVisibility(View.VISIBLE);
            llHeadChef.setVisibility(View.VISIBLE);
        }

        String shopId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();

        // The status check needs a shop id; offline it also needs a KDS master to be present.
        if (!TextUtils.isEmpty(shopId)) {
            if (chooseOffline()) {
                if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                    modePresenter.checkShopStatus(shopId);
                }
            } else {
                modePresenter.checkShopStatus(shopId);
            }
        }
        // Any failure in the screen-size handling is printed and ignored, so it does not abort
        // view setup.
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                // On a TV the head-chef tile also takes the initial focus.
                fixSizeForTv();
                llHeadChef.requestFocus();
                llHeadChef.requestFocusFromTouch();
            } else {
                // Other screens get the smaller tiles when their height is under 650 dp; at
                // density 2 the cut-off is 1300 px, so a 1200 px tall screen is shrunk.
                if (ScreenUtils.getScreenHeight() < ScreenUtils.dp2px(this, 650)) {
                    fixSizeForTv();
                }
            }
            llMakeDish.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes each of the five tiles 170 dp square; each change is posted to that tile's queue, so
     * it runs after the current setup pass rather than at once.
     */
    private void fixSizeForTv() {
        llMakeDish.post(new Runnable() {
            @Override
            public void run() {
                llMakeDish.getLayoutParams().height = ScreenUtils.dp2px(SelectModeActivity.this, 170);
                llMakeDish.getLayoutParams().width = ScreenUtils.dp2px(SelectModeActivity.this, 170);
            }
        });
        llSwipeDish.post(new Runnable() {
            @Override
            public void run() {
                llSwipeDish.getLayoutParams().height = ScreenUtils.dp2px(SelectModeActivity.this, 170);
                llSwipeDish.getLayoutParams().width = ScreenUtils.dp2px(SelectModeActivity.this, 170);
            }
        });
        llProduction.post(new Runnable() {
            @Override
            public void run() {
                llProduction.getLayoutParams().height = ScreenUtils.dp2px(SelectModeActivity.this, 170);
                llProduction.getLayoutParams().width = ScreenUtils.dp2px(SelectModeActivity.this, 170);
            }
        });
        llTakeGoods.post(new Runnable() {
            @Override
            public void run() {
                llTakeGoods.getLayoutParams().height = ScreenUtils.dp2px(SelectModeActivity.this, 170);
                llTakeGoods.getLayoutParams().width = ScreenUtils.dp2px(SelectModeActivity.this, 170);
            }
        });
        llHeadChef.post(new Runnable() {
            @Override
            public void run() {
                llHeadChef.getLayoutParams().height = ScreenUtils.dp2px(SelectModeActivity.this, 170);
                llHeadChef.getLayoutParams().width = ScreenUtils.dp2px(SelectModeActivity.this, 170);
            }
        });
    }

    /**
     * 是否为离线模式
     *
     * @return true 离线
     * false 在线
     */
    private boolean chooseOffline() {
        // Offline if the service reports it or the warehouse flag holds true; the null check keeps
        // the cast from unboxing a missing value.
        return KdsServiceManager.getOfflineService().isOffline()
                || (WarehouseUtils.get(WarehouseUtils.CHOOSE_OFFLIE) != null && (boolean) WarehouseUtils.get(WarehouseUtils.CHOOSE_OFFLIE));
    }

    /**
     * Stores the mode, tells the offline client service when offline, then returns RESULT_OK or
     * opens /main/init, finishing in both cases. The client notice depends on isOffline alone, not
     * on the warehouse flag that chooseOffline also reads.
     */
    private void selectMode(int mode) {
        KdsServiceManager.getConfigService().setModeType(mode);
        if (KdsServiceManager.getOfflineService().isOffline()) {
            KdsServiceManager.getOfflineService().getKDSClientService().chooseMode();
        }

        if (needResult) {
            setResult(Activity.RESULT_OK);
        } else {
            RouterHelper.navigation("/main/init");
        }
        finish();
    }

    @Override
    public void initEvents() {
        // Tiles map to modes 1 to 4 in this order: make, swipe, take goods, production.
        llMakeDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode(1);
            }
        });
        llSwipeDish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode(2);
            }
        });

        llTakeGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode(3);
            }
        });
        llProduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMode(4);
            }
        });

        llHeadChef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No mode is set here; the presenter's reply leads to checkHeadChefSuccess or
                // showNoOpenView.
                modePresenter.checkHeadChefStatus(KdsServiceManager.getAccountService().getAccountInfo().getEntityId());
            }
        });

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A waiting caller is told the choice was cancelled; the navigation below still
                // happens.
                if (needResult) {
                    setResult(Activity.RESULT_CANCELED);
                }
                if (chooseOffline()) {
                    Map<String, Object> extras = new HashMap<>();
                    // With a KDS master the extras are view 1 and type 3; without one, view 2 and
                    // type 2.
                    extras.put("view", KdsServiceManager.getOfflineService().hasKDSMaster() ? 1 : 2);
                    extras.put("type", KdsServiceManager.getOfflineService().hasKDSMaster() ? 3 : 2);
                    extras.put("intent", 1);
                    RouterHelper.navigation(SelectModeActivity.this, "/login/offline", extras);
                    finish();
                } else {
                    // Online back does not finish here; the activity closes once the shop reply
                    // leads to shop selection or login.
                    modePresenter.getShop();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInject() {
        // Builds the component on the shared API component and injects modePresenter.
        DaggerMainComponent.builder().apiComponent(ApiDI.getInstance().getApiComponent()).build().inject(this);
    }

    @Override
    public SelectModePresenter getPresenter() {
        return modePresenter;
    }

    @Override
    public void onPhoneLoginSuccess(List<ShopEntity> okShops, List<ShopEntity> losesShops) {
        Map<String, Object> extras = new HashMap<>();
        // Both shop lists travel as JSON strings under the keys normal and lose.
        extras.put("normal", GsonUtils.gson().toJson(okShops));
        extras.put("lose", GsonUtils.gson().toJson(losesShops));
        RouterHelper.navigation(this, "/main/selectshop", extras);
        finish();
    }

    @Override
    public void noNormalShops() {
        ToastUtils.showShortSafeError(R.string.main_no_working_shop);
        // The stored account is cleared before returning to login.
        KdsServiceManager.getAccountService().setAccountInfo(null);
        RouterHelper.navigation("/login/main");
        finish();
    }

    @Override
    public void showNoOpenView() {

        // Single-button alert; pressing the button reloads the shop list through getShop, which
        // leads on to shop selection or login.
        MPAlertDialog dialog = new MPAlertDialog(SelectModeActivity.this, getString(com.elnolin.kds.lib.core.R.string.tip), "您的工作店铺软件已到期，请续费后使用。",
                null, new String[]{getString(com.elnolin.kds.lib.core.R.string.i_know)}, null, MPAlertDialog.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                modePresenter.getShop();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void checkHeadChefSuccess() {
        // Reached only when the head-chef feature is open, so mode 5 then follows the same finish
        // path as the other tiles.
        selectMode(5);
    }
}
