/*
 * Checks with AppApi whether a newer app build exists and turns the reply into one of two view
 * calls, launch() or handlerUpgrade(). checkAppUpgrade reads the entity id and version from the
 * attached view and sends them with APP_CODE. It runs the request through ApiTransfomer's
 * norTransformer and a RalsalorSubscriber. Each callback first confirms that a view is still
 * attached before touching it.
 */
package com.elnolin.kds.module.splash.presenter;

import com.ralsalor.mobile.cashupdate.bean.CashUpdateInfoDO;
import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.network.api.AppApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.module.splash.SplashContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Asks the upgrade service about a newer build. No offer, an offer of property 4 or a failed check
 * launches; any other offer goes to the view's upgrade handling.
 */
public class SplashPresenter extends AbstractBasePresenter<SplashContract.View> implements SplashContract.Presenter {
    /**
     * Set only through the constructor, and used only by checkAppUpgrade.
     */
    AppApi mAppApi;
    /**
     * Sent as app_code with every upgrade check.
     */
    public static final int APP_CODE = 1018;

    @Inject
    public SplashPresenter(AppApi appApi) {
        mAppApi = appApi;
    }

    @Override
    public void checkAppUpgrade() {
        // With no attached view there is nothing to read the entity id and version from, so the
        // check is skipped and no launch() follows.
        if (getView() == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // entity_id is sent only when an account exists; app_code and version are always sent.
        if (getView().getEntityId() != null) {
            paramsMap.put("entity_id", getView().getEntityId());
        }
        paramsMap.put("app_code", APP_CODE);
        paramsMap.put("version", getView().getVersion());
        mAppApi.checkUpdate(paramsMap)
                .compose(ApiTransfomer.<ApiResponse<CashUpdateInfoDO>>norTransformer())
                .subscribe(new RalsalorSubscriber(new ApiCallback<ApiResponse<CashUpdateInfoDO>>() {
                    @Override
                    public void onSuccess(ApiResponse<CashUpdateInfoDO> cashUpdateInfoDOApiResponse) {
                        // Checked again because the view may have been detached while the request
                        // was in flight.
                        if (getView() == null) {
                            return;
                        }
                        if (cashUpdateInfoDOApiResponse.getData() != null //收银升级
                                ) {
                            // Example: data with property 4 calls launch(), data with property 2
                            // calls handlerUpgrade(data), and null data falls to the else branch
                            // and also calls launch().
                            if (cashUpdateInfoDOApiResponse.getData().getProperty() == 4) {
                                getView().launch();
                            } else {
                                getView().handlerUpgrade(cashUpdateInfoDOApiResponse.getData());
                            }
                        } else {
                            getView().launch();
                        }
                    }

                    @Override
                    public void onFail(BaseException e) {
                        if (getView() == null) {
                            return;
                        }
                        // The exception handles itself, then startup continues anyway, so a failed
                        // check does not stop the app at the splash screen.
                        e.handleException(e);
                        getView().launch();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
