/*
 * Drives login by a scanned member token. login posts the token with login type 4. An account
 * whose member status is 3 first goes through loginNoticeByType, whose success repeats login with
 * the same token; other accounts are stored through the account service and, when their status is
 * 1, passed through getShop and dealShops to the view. A separate path, getShops, fetches the shop
 * list, and dealData then starts work directly for the first open shop already on shift, asks the
 * view to pick an open shop, or clears the account and reports that a shop is needed. Each step is
 * an ApiCallback subscriber whose success callback starts the next request.
 */
package com.elnolin.kds.module.login.scan;

import android.os.Build;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.AppUtils;
import com.solvavex.frame.lib.util.DeviceUtils;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.util.MonitorHelper;
import com.elnolin.kds.lib.entity.login.AccountEntity;
import com.elnolin.kds.lib.entity.login.LoginInfo;
import com.elnolin.kds.lib.entity.login.LoginResultEntity;
import com.elnolin.kds.lib.entity.login.ShopEntity;
import com.elnolin.kds.module.login.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ScanCodePresenter extends AbstractBasePresenter<ScanLoginContract.View> implements ScanLoginContract.Presenter {

    /**
     * The single API used for every request in this presenter; set once by the injected
     * constructor.
     */
    LoginApi loginApi;

    @Inject
    public ScanCodePresenter(LoginApi loginApi) {
        this.loginApi = loginApi;
    }

    @Override
    public void getShops(final String token) {
        // This request's onComplete is empty, so loading is hidden in onFail here or in
        // startWork's callbacks.
        getView().showLoading();

        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);
        // The same five keys are repeated in startWork and getShop; login leaves out sApv.
        headMap.put("sApv", AppUtils.getAppVersionName());

        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> result) {
                // The list goes to dealData as received, so a null list ends in needShop.
                dealData(result.getData());
            }

            @Override
            public void onFail(BaseException be) {
                getView().hideLoading();
                be.handleException(be);
            }

            @Override
            public void onComplete() {

            }
        });

        loginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<List<ShopEntity>>>norTransformer())
                .subscribe(subscriber);
    }


    /**
     * 处理门店数据：有上班门店则直接上班；否则有营业门店则选择营业门店；
     * 都没有则清空账号信息并提示需要门店
     */

    private void dealData(List<ShopEntity> shops) {
        if (EmptyUtils.isNotEmpty(shops)) {
            // Stays null unless a shop that is both open and on shift is found.
            String memberUserId = null;
            List<ShopEntity> workShops = new ArrayList<>();//营业门店
            List<ShopEntity> closeShops = new ArrayList<>();//未营业门店
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shopsData : shops) {
                    int status = shopsData.getStatus();
                    int workStatus = shopsData.getWorkStatus();

                    // Only status 1 counts as open and only workStatus 1 as on shift; a closed
                    // shop is never checked for workStatus.
                    if (status == 1) {
                        //营业门店
                        if (workStatus == 1) {
                            //上班门店
                            memberUserId = shopsData.getMemberUserId();
                            // The loop stops at the first open, on-shift shop, so that shop is not
                            // added to workShops and later shops are not sorted. Example: [A open
                            // off shift, B open on shift, C closed] takes memberUserId from B,
                            // leaves workShops as [A] and closeShops empty, and startWork runs
                            // with B's id.
                            break;
                        }
                        workShops.add(shopsData);
                    } else {
                        closeShops.add(shopsData);
                    }
                }
            }
            // Starting work takes priority over choosing a shop, even when other open shops were
            // collected.
            if (EmptyUtils.isNotEmpty(memberUserId)) {
                //有上班门店，直接上班
                startWork(memberUserId);
            } else if (EmptyUtils.isNotEmpty(workShops)) {
                //有营业门店
                getView().selectWorkShop(workShops, closeShops);
            } else {//无营业门店
                // With only closed shops the result is the same as for an empty list: the account
                // is cleared, then needShop is called.
                KdsServiceManager.getAccountService().setAccountInfo(null);
                getView().needShop();
            }
        } else {
            KdsServiceManager.getAccountService().setAccountInfo(null);
            getView().needShop();
        }
    }

    /**
     * 上班
     */
    private void startWork(String memberUserId) {

        // Same device keys as getShops, including the app version.
        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);
        headMap.put("sApv", AppUtils.getAppVersionName());

        RalsalorSubscriber<ApiResponse<LoginResultEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> result) {
                LoginResultEntity loginResultEntity = result.getData();
                // Loading is hidden here because this request's onComplete is empty.
                getView().hideLoading();
                // A result rejected by UserUtils.checkLoginInfo only hides loading; doLoginSuccess
                // is not called.
                if (UserUtils.checkLoginInfo(loginResultEntity)) {
                    AccountEntity accountInfo = KdsServiceManager.getAccountService().transform(loginResultEntity);
                    // The account's token is overwritten with the entity token from the response
                    // before the account is stored.
                    accountInfo.setToken(loginResultEntity.getEntityToken());
                    KdsServiceManager.getAccountService().setAccountInfo(accountInfo);
                    getView().doLoginSuccess();
                }
            }

            @Override
            public void onFail(BaseException be) {
                getView().hideLoading();
                be.handleException(be);
            }

            @Override
            public void onComplete() {

            }
        });

        // The first argument is fixed at 1; the member user id comes from the on-shift shop found
        // by dealData.
        loginApi.startWork(1, memberUserId, GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<LoginResultEntity>>norTransformer())
                .subscribe(subscriber);
    }


    @Override
    public void login(final String token) {
        LoginInfo loginInfo = new LoginInfo();
        // Type 4 logs in by member token alone; no mobile or password is set.
        loginInfo.setLoginType(4);
        loginInfo.setMemberToken(token);

        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);

        RalsalorSubscriber<ApiResponse<LoginResultEntity>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<LoginResultEntity>>() {
            @Override
            public void onSuccess(ApiResponse<LoginResultEntity> result) {
                if (result.getData() != null) {
                    // The whole login result is uploaded as JSON under "scanAccountInfo" before
                    // any checks, so it is recorded even when the flow stops later.
                    MonitorHelper.uploadCustomData("scanAccountInfo", GsonUtils.gson().toJson(result.getData()));
                    LoginResultEntity.MemberInfoVo memberInfoVo = result.getData().getMemberInfoVo();
                    // Member status 3 takes the notice path and does not store the account.
                    if (memberInfoVo.getStatus() == 3) {
                        loginNoticeByType(memberInfoVo.getMemberId(), token);
                    } else {
                        if (UserUtils.checkLoginInfo(result.getData())) {
                            AccountEntity accountInfo = KdsServiceManager.getAccountService().transform(result.getData());
                            // As in startWork, the entity token from the response replaces the
                            // account token before the account is stored.
                            accountInfo.setToken(result.getData().getEntityToken());
                            KdsServiceManager.getAccountService().setAccountInfo(accountInfo);
                            int status = accountInfo.getStatus();
                            //准备 账号信息
                            //1正常（选择门店）
                            if (status == 1) {
                                // Status 1 goes to the shop list; any other status is reported
                                // with no shop lists, e.g. loginSuccess(2, null, null). Unlike the
                                // password flow, no shop open check is made.
                                getShop(status, result.getData());
                            } else {
                                //账号非正常状态
                                getView().loginSuccess(accountInfo.getStatus(), null, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
                // Records the message and error code joined by a semicolon under "scanLogin".
                MonitorHelper.uploadCustomData("scanLogin", be.getMessage() + ";" + be.getErrorCode());
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(subscriber);
        loginApi.login(GsonUtils.gson().toJson(loginInfo), GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<LoginResultEntity>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 登录通知，成功后重新扫码登录
     *
     * @param memberId 账号id
     * @param token    扫码登录token
     */
    public void loginNoticeByType(String memberId, final String token) {
        RalsalorSubscriber<ApiResponse<Object>> loginNoticeSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Object>>() {
            @Override
            public void onSuccess(ApiResponse<Object> objectApiResponse) {
                // Success runs login again with the same token. If the account still reports
                // status 3, the notice is sent again, so the two calls alternate until the status
                // changes or a request fails.
                login(token);
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
            }

            @Override
            public void onComplete() {
                getView().hideLoading();
            }
        });
        registerRx(loginNoticeSubscriber);
        // The device id is sent together with the member id and the fixed argument "10".
        loginApi.loginNoticeByType(memberId, DeviceUtils.getDeviceId(Utils.getContext()), "10")
                .compose(ApiTransfomer.<ApiResponse<Object>>norTransformer())
                .subscribe(loginNoticeSubscriber);
    }

    //获取门店列表
    public void getShop(final int status, final LoginResultEntity result) {
        // Loading is switched on at every shop lookup, as in LoginPresenter.getShop; this
        // request's onComplete is empty.
        getView().showLoading();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("deviceId", DeviceUtils.getDeviceId(Utils.getContext()));
        headMap.put("sOS", "android");
        headMap.put("appKey", "200020");
        headMap.put("sBR", Build.MODEL);
        headMap.put("sApv", AppUtils.getAppVersionName());

        RalsalorSubscriber<ApiResponse<List<ShopEntity>>> subscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ShopEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopEntity>> response) {
                // The status from login is passed unchanged through dealShops to loginSuccess.
                dealShops(status, response.getData(), result);
            }

            @Override
            public void onFail(BaseException be) {
                be.handleException(be);
            }

            @Override
            public void onComplete() {

            }
        });

        loginApi.getShop(0, 0, 1, GsonUtils.gson().toJson(headMap))
                .compose(ApiTransfomer.<ApiResponse<List<ShopEntity>>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * 处理门店数据
     */
    private void dealShops(int status, List<ShopEntity> shops, LoginResultEntity loginResultEntity) {

        // Sorts like LoginPresenter.dealShops and checks no workStatus. Example: statuses [1, 0]
        // give loginSuccess(status, [first], [second]).
        if (EmptyUtils.isNotEmpty(shops)) {
            List<ShopEntity> workShops = new ArrayList<>();//营业门店
            List<ShopEntity> closeShops = new ArrayList<>();//未营业门店
            //判断是否有正常工作门店
            if (EmptyUtils.isNotEmpty(shops)) {
                for (ShopEntity shopsData : shops) {
                    // Every status other than 1 counts as closed.
                    if (shopsData.getStatus() == 1) {
                        //正常工作门店
                        workShops.add(shopsData);
                    } else {
                        closeShops.add(shopsData);
                    }
                }
            }

            if (EmptyUtils.isNotEmpty(workShops)) {
                //有正常营业门店
                getView().loginSuccess(status, workShops, closeShops);
            } else {
                //没有正常营业门店
                UserUtils.dealTabletModeType(loginResultEntity);
                // With no open shop the view gets no callback; UserUtils.dealTabletModeType
                // receives the login result and the stored account is cleared.
                KdsServiceManager.getAccountService().setAccountInfo(null);
            }
        } else {
            UserUtils.dealTabletModeType(loginResultEntity);
            KdsServiceManager.getAccountService().setAccountInfo(null);
        }
    }

}
