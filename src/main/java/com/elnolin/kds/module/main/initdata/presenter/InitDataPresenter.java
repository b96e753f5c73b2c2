/*
 * Runs the start-up data loading for an initialization screen. It sends requests through the
 * injected config, take-goods and login APIs, and stores the results in the KdsServiceManager
 * services, shared preferences and OrderUtils. It then reports success or failure to the contract
 * view. Some requests chain into the next one from their success callback: shop files go through
 * types 5, 1 and 0, and system/user configs go from mode 0 to 1 and then to the stored work type.
 * Print templates are fetched, compared, downloaded and saved in a single Rx pipeline. Callbacks
 * that touch the view first check that getView() is non-null, so a detached view silently ends the
 * flow.
 */
package com.elnolin.kds.module.main.initdata.presenter;

import android.text.TextUtils;

import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.service.NetworkService;
import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.SPUtils;
import com.solvavex.frame.lib.util.SharedPreferences;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.api.ConfigApi;
import com.elnolin.kds.lib.core.network.api.LoginApi;
import com.elnolin.kds.lib.core.network.api.OrderFromConfigApi;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.CashSubscriber;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.core.print.label.LabelConfig;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.common.OrderFromVo;
import com.elnolin.kds.lib.entity.common.PrintFile;
import com.elnolin.kds.lib.entity.common.ShopTemplateServer;
import com.elnolin.kds.lib.entity.db.KdsFileUtils;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanEntity;
import com.elnolin.kds.lib.entity.login.KdsPlanUser;
import com.elnolin.kds.lib.entity.take.FileResVo;
import com.elnolin.kds.module.main.initdata.InitDataContract;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InitDataPresenter extends AbstractBasePresenter<InitDataContract.View>
    implements InitDataContract.Presenter {

    /**
     * Template type sent to getTemplateServer for cancel templates. Any type other than
     * PRINT_TEMPLATE_INSTANCE is stored under "CANCEL_PRINT_FILE" and downloaded with the "cancel"
     * file prefix.
     */
    private static String PRINT_TEMPLATE_CANCEL = "PAD_URGE_CANCEL_INSTANCE";
    /**
     * Template type for instance labels. It maps to the preference key "PRINT_FILE" and the
     * "normal" file prefix.
     */
    private static String PRINT_TEMPLATE_INSTANCE = "PAD_INSTANCE_ADD";

    ConfigApi mConfigApi;
    TakeGoodsApi mTakeGoodsApi;
    LoginApi mLoginApi;

    private boolean isGetMode0, isInit;

    /**
     * Dagger builds the presenter through InitDataPresenter_Factory, which supplies all three API
     * instances.
     */
    @Inject
    public InitDataPresenter(ConfigApi configApi, TakeGoodsApi takeGoodsApi, LoginApi loginApi) {
        mConfigApi = configApi;
        mTakeGoodsApi = takeGoodsApi;
        mLoginApi = loginApi;
    }

    @Override
    public void login2cloud() {

    }

    /**
     * Asks the server whether a working KDS plan exists for modeType. It hands the Boolean back
     * together with modeType, so the view knows which mode the answer refers to.
     */
    @Override
    public void checkHaveWorkPlan(final int modeType) {
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber =
            new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
                @Override
                public void onSuccess(ApiResponse<Boolean> data) {
                    if (getView() == null) {
                        return;
                    }

                    getView().checkHavePlanSuc(data.getData(), modeType);
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    // The exception handles itself before the view is told that initialization
                    // failed.
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        // The subscriber is handed to the base presenter before subscribing, so it is registered
        // before any callback can run.
        registerRx(subscriber);
        mConfigApi.checkHasWorkingKdsPlan(modeType).compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
            .subscribe(subscriber);
    }

    @Override
    public void getTakeShopConfigs() {
        // Starts the shop file chain at type 5; getFile then moves on to types 1 and 0 itself.
        getFile(5);
    }

    /**
     * Loads the plan users for type and writes them to the make cache service before calling
     * getMakeSuc. The view can therefore read the cache as soon as it is notified.
     */
    @Override
    public void initUserInfo(final int type) {
        RalsalorSubscriber<ApiResponse<List<KdsPlanUser>>> subscriber =
            new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanUser>>>() {
                @Override
                public void onSuccess(ApiResponse<List<KdsPlanUser>> data) {
                    if (getView() == null) {
                        return;
                    }

                    KdsServiceManager.getMakeCacheService().saveData(data.getData());
                    getView().getMakeSuc();
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        registerRx(subscriber);
        mConfigApi.getUserInfos(type).compose(ApiTransfomer.<ApiResponse<List<KdsPlanUser>>>norTransformer())
            .subscribe(subscriber);
    }

    /**
     * Loads the order-source code list, keeps it in OrderUtils and persists it as JSON under
     * "orderFromList". This request is not registered, never touches the view and still runs its
     * callbacks after the view detaches.
     */
    @Override
    public void initOrderFromConfig() {
        OrderFromConfigApi orderFromConfigApi = NetworkService.getDefault().create(OrderFromConfigApi.class);
        CashSubscriber<CashApiResponse<List<OrderFromVo>>> subscriber =
            new CashSubscriber<>(new ApiCallback<CashApiResponse<List<OrderFromVo>>>() {
                @Override
                public void onSuccess(CashApiResponse<List<OrderFromVo>> data) {
                    List<OrderFromVo> orderFromList = data.getData();
                    if (orderFromList!=null){
                        // Maps each code to its description. If two entries share a code, the
                        // later one overwrites the earlier.
                        Map<Integer, String> orderFromMap = new HashMap<>();
                        for (OrderFromVo value : orderFromList) {
                            orderFromMap.put(value.getCode(), value.getDesc());
                        }
                        OrderUtils.setOrderFromMap(orderFromMap);
                        SPUtils.put(Utils.getContext(), "orderFromList", GsonUtils.gson().toJson(orderFromMap));
                    }
                }

                @Override
                public void onFail(BaseException e) {
                    e.handleException(e);
                    // On failure it falls back to the last persisted map. The try block keeps a
                    // parse or read error from escaping the failure callback; it only prints the
                    // stack trace.
                    try {
                        String orderFromJson = SPUtils.get(Utils.getContext(), "orderFromList", "").toString();
                        Map<Integer, String> storedMap = GsonUtils.gson().fromJson(orderFromJson,
                            new TypeToken<HashMap<Integer, String>>() { }.getType());
                        OrderUtils.setOrderFromMap(storedMap);
                    } catch (Exception innerE) {
                        innerE.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        orderFromConfigApi.getOrderFromConfig()
                .compose(ApiTransfomer.<CashApiResponse<List<OrderFromVo>>>norTransformer())
                .subscribe(subscriber);
    }

    /**
     * Fetches shop files for one type and saves them with dealFile. A success triggers the next
     * request, so getFileSuc is reached only after all three types succeed.
     */
    private void getFile(int type) {
        CashSubscriber<CashApiResponse<List<FileResVo>>> subscriber =
            new CashSubscriber<>(new ApiCallback<CashApiResponse<List<FileResVo>>>() {
                @Override
                public void onSuccess(CashApiResponse<List<FileResVo>> data) {
                    if (getView() == null) {
                        return;
                    }

                    // Trace from getTakeShopConfigs: type 5 is saved and type 1 requested, type 1
                    // is saved and type 0 requested, then type 0 is saved and getFileSuc is
                    // called. A failure at any step calls initFail and stops the chain.
                    if (type == 5) {
                        dealFile(data.getData(), 5);
                        getFile(1);
                    } else if (type == 1) {
                        dealFile(data.getData(), 1);
                        getFile(0);
                    } else {
                        dealFile(data.getData(), 0);
                        getView().getFileSuc();
                    }
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        registerRx(subscriber);
        // The entity id comes from the logged-in account info at the time each step of the chain
        // is sent.
        mTakeGoodsApi.getShopConfig(KdsServiceManager.getAccountService().getAccountInfo().getEntityId(), type)
            .compose(ApiTransfomer.<CashApiResponse<List<FileResVo>>>norTransformer()).subscribe(subscriber);
    }

    /**
     * Loads the shop/user config list for modeType and drives a chained load depending on the
     * mode.
     */
    @Override
    public void getSystemAndUser(final int modeType) {
        RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> subscriber =
            new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
                @Override
                public void onSuccess(ApiResponse<List<ConfigEntity>> data) {
                    // Configs are stored before the view check, so a response that arrives after
                    // the view detaches is still saved.
                    KdsServiceManager.getConfigService().upConfigs(data.getData());
                    if (getView() == null) {
                        return;
                    }
                    // Mode 0 always continues with mode 1. Mode 1 reads the work type now in the
                    // config service and branches on it.
                    if (modeType == 0) {
                        getSystemAndUser(1);
                    } else if (modeType == 1) {
                        int type = KdsServiceManager.getConfigService().getModeType();
                        // In make mode, the mode 1 configs go straight to the view with the work
                        // type.
                        if (type == ConfigConstant.WORK_TYPE_MAKE) {
                            getView().getSystemAndUserSuc(type, data.getData());
                        } else if (type == ConfigConstant.WORK_TYPE_MANUF) {
                            // For manufacture and swipe, that type's own configs are requested.
                            // The response reaches the final branch whenever the type is neither 0
                            // nor 1.
                            getSystemAndUser(type);
                        } else if (type == ConfigConstant.WORK_TYPE_SWIPE) {
                            getSystemAndUser(type);
                        } else if (type == ConfigConstant.WORK_TYPE_HEADCHEF) {
                            // Head chef mode skips the config callback and opens its main page. A
                            // work type matching none of the four constants gets no callback.
                            getView().goHeadCHefMainPage();
                        }
                    } else {
                        getView().getSystemAndUserSuc(modeType, data.getData());
                    }
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        registerRx(subscriber);
        mConfigApi.getShopUserConfigList(modeType).compose(ApiTransfomer.<ApiResponse<List<ConfigEntity>>>norTransformer())
            .subscribe(subscriber);
    }

    /**
     * Loads the label print config and starts both template downloads. The three requests run
     * independently with no ordering between them. The label request only subscribes on the io
     * scheduler, without norTransformer or registerRx.
     */
    @Override
    public void getPrintConfig() {
        RalsalorSubscriber<ApiResponse<List<LabelConfig>>> subscriber =
            new RalsalorSubscriber<ApiResponse<List<LabelConfig>>>(
                new ApiCallback<ApiResponse<List<LabelConfig>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<LabelConfig>> data) {
                        if (data.getData() != null) {
                            // Only the first entry with isValid == 1 is saved; the return ends the
                            // loop and the callback there.
                            for (LabelConfig config : data.getData()) {
                                if (config.getIsValid() == 1) {
                                    KdsServiceManager.getConfigService().saveLabelConfig(config);
                                    LogUtils.INSTANCE.d("prinfConfig", "" + GsonUtils.gson().toJson(config));
                                    return;
                                }
                            }
                            LogUtils.INSTANCE.e("prinfConfig", "getLabelConfg all isvalid=0");
                        }
                        LogUtils.INSTANCE.d("prinfConfig", "getLabelConfg no data");
                    }

                    @Override
                    public void onFail(BaseException e) {
                        // When the request fails, a default label setting for "label_w40_h30" is
                        // saved so a label config still exists.
                        LogUtils.INSTANCE.e("prinfConfig", "getLabelConfg", e);
                        //标签信息获取失败，设置默认值
                        KdsServiceManager.getConfigService().saveLabelConfig(LabelConfig.getDefaultSetting(
                            "label_w40_h30"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mConfigApi.getKdsLabelConfig(KdsServiceManager.getCacheService().getEntityId()).subscribeOn(Schedulers.io())
            .subscribe(subscriber);
        //获取标签模板下载地址
        getPrintTemplate(PRINT_TEMPLATE_INSTANCE);
        //获取取消模板下载地址
        getPrintTemplate(PRINT_TEMPLATE_CANCEL);
    }

    //获取标签模板下载地址并下载标签模板文件
    private void getPrintTemplate(final String printtype) {
        // Resolves the template URL for printtype, continues only when the URL is new, builds a
        // timestamped local path, downloads the file and saves the result. An empty string or an
        // empty PrintFile passed down the chain makes each later step skip its work.
        String entityId = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
        mConfigApi.getTemplateServer(entityId, printtype)
            .flatMap(new Function<ApiResponse<ShopTemplateServer>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(ApiResponse<ShopTemplateServer> data) throws Exception {
                    // A usable response needs non-null data with a non-empty full path.
                    if (data.getData() != null && EmptyUtils.isNotEmpty(data.getData().getFullPath())) {
                        String printFile = "PRINT_FILE";
                        if (TextUtils.equals(PRINT_TEMPLATE_INSTANCE, printtype)) {
                            printFile = "PRINT_FILE";
                        } else {
                            printFile = "CANCEL_PRINT_FILE";
                        }
                        // A path that isNewPrintFile does not report as new falls through to the
                        // empty string, so an unchanged template is not downloaded again.
                        if (KdsServiceManager.getConfigService()
                            .isNewPrintFile(data.getData().getFullPath(), printFile)) {
                            return Observable.just(data.getData().getFullPath());
                        }
                    } else {
                        // With no path from the server, the stored entry for this template's key
                        // is set to null.
                        if (TextUtils.equals(PRINT_TEMPLATE_INSTANCE, printtype)) {
                            KdsServiceManager.getConfigService().savePrintFile("PRINT_FILE", null);
                        } else {
                            KdsServiceManager.getConfigService().savePrintFile("CANCEL_PRINT_FILE", null);
                        }
                    }
                    return Observable.just("");
                }
            })
            .flatMap(new Function<String, ObservableSource<PrintFile>>() {
                @Override
                public ObservableSource<PrintFile> apply(String url) throws Exception {
                    // The name is "normal" or "cancel" plus a timestamp formatted with the
                    // SimpleDateFormat pattern below and placed in the print directory, so each
                    // download gets its own file.
                    if (EmptyUtils.isNotEmpty(url)) {
                        File folder = KdsFileUtils.getPrintDir();
                        String fileName = "normal";
                        if (!TextUtils.equals(PRINT_TEMPLATE_INSTANCE, printtype)) {
                            fileName = "cancel";
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_sss");
                        String mstr = sdf.format(new Date(System.currentTimeMillis()));
                        String filepath = folder.getPath() + "/" + fileName + "_" + mstr;
                        PrintFile info = new PrintFile(url, filepath);
                        return Observable.just(info);
                    }
                    return Observable.just(new PrintFile(null, null));
                }
            })
            .flatMap(new Function<PrintFile, ObservableSource<PrintFile>>() {
                @Override
                public ObservableSource<PrintFile> apply(PrintFile info) throws Exception {
                    // Downloads only when both URL and target path are non-empty.
                    if (info != null && EmptyUtils.isNotEmpty(info.url) && EmptyUtils.isNotEmpty(info.filepath)) {
                        return downloadFile(info);
                    }
                    return Observable.just(null);
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe(new DisposableObserver<PrintFile>() {
                @Override
                public void onNext(PrintFile info) {
                    // A non-null result means the file was downloaded and is stored under the key
                    // that matches printtype.
                    if (info != null) {
                        if (TextUtils.equals(PRINT_TEMPLATE_INSTANCE, printtype)) {
                            KdsServiceManager.getConfigService().savePrintFile("PRINT_FILE", info);
                        } else {
                            KdsServiceManager.getConfigService().savePrintFile("CANCEL_PRINT_FILE", info);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Pipeline errors are only logged; the stored print file is left unchanged.
                    LogUtils.INSTANCE.e("printfile", "", e);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void checkWorkingPlanStatus(final int modeType) {
        RalsalorSubscriber<ApiResponse<List<KdsPlanEntity>>> subscriber =
            new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<KdsPlanEntity>>>() {
                @Override
                public void onSuccess(ApiResponse<List<KdsPlanEntity>> data) {
                    if (getView() == null) {
                        return;
                    }

                    getView().checkWorkingPlansSuc(data.getData(), modeType);
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        registerRx(subscriber);
        mConfigApi.checkKdsPlanConflict(modeType)
            .compose(ApiTransfomer.<ApiResponse<List<KdsPlanEntity>>>norTransformer())
            .subscribe(subscriber);
    }

    /**
     * Downloads synchronously on the calling thread, which is the io thread in getPrintTemplate.
     * Success is judged by the file on disk, not by the response.
     */
    private Observable<PrintFile> downloadFile(PrintFile info) {
        File file = new File(info.filepath);
        try {
            String downloadUrl = info.url;
            // Only URLs that start with "http:" are rewritten; "https:" URLs already fail this
            // test.
            if (downloadUrl.startsWith("http:")) {
                //统一替换为https下载
                downloadUrl = downloadUrl.replace("http", "https");
            }

            mConfigApi.downloadFile(downloadUrl, downloadUrl, file).request();
        } catch (NetworkException e) {
            return Observable.just(null);
        }
        // A missing or zero-length file counts as a failed download.
        if (file.exists() && file.length() > 0) {
            return Observable.just(info);
        }
        return Observable.just(null);
    }

    @Override
    public void saveSystemAndUser(final int modeType, final List<ConfigEntity> configs) {
        RalsalorSubscriber<ApiResponse<Boolean>> subscriber =
            new RalsalorSubscriber<>(new ApiCallback<ApiResponse<Boolean>>() {
                @Override
                public void onSuccess(ApiResponse<Boolean> data) {
                    if (getView() == null) {
                        return;
                    }

                    getView().saveSystemAndUserSuc(modeType, configs);
                }

                @Override
                public void onFail(BaseException e) {
                    if (getView() == null) {
                        return;
                    }
                    e.handleException(e);
                    getView().initFail();
                }

                @Override
                public void onComplete() {

                }
            });
        registerRx(subscriber);
        String strJson = GsonUtils.gson().toJson(configs);

        mConfigApi.saveShopUserConfigList(strJson).compose(ApiTransfomer.<ApiResponse<Boolean>>norTransformer())
            .subscribe(subscriber);
    }

    // 保存取货广告：图片地址列表与文字广告
    private void dealFile(final List<FileResVo> fileResVos, final int type) {
        // Processes the list in order. Type 0 entries add their download URL to the picture list.
        // The first type 5 entry stores its text, or "" when the text is empty, and stops the
        // loop. fileType ends as the last type examined, so pictures are stored only when that was
        // 0: for types [0, 0] both URLs are saved, but for [0, 0, 5] only the text is. An empty
        // list for type 1 removes the stored video, and an empty list for any other type changes
        // nothing.
        if (EmptyUtils.isNotEmpty(fileResVos)) {
            List<String> photoList = new ArrayList<>();
            short fileType = -1;
            for (FileResVo fileResVo : fileResVos) {
                fileType = fileResVo.getType();
                if (fileType == 0) {
                    photoList.add(fileResVo.getDownloadUrl());
                } else if (fileType == 5) {
                    SharedPreferences.PickAdvertising.put("PICK_ADVERTISING_CHARACTER",
                        EmptyUtils.isNotEmpty(fileResVo.getText()) ? fileResVo.getText() : "");
                    break;
                }
            }

            String strPhoto = GsonUtils.gson().toJson(photoList);
            if (EmptyUtils.isNotEmpty(photoList) && fileType == 0) {
                SharedPreferences.PickAdvertising
                    .put("PICK_ADVERTISING_PICTURE", strPhoto);
            }

        } else if (type == 1) {
            //移除之前的视频
            SharedPreferences.PickAdvertising.remove("PICK_ADVERTISING_VIDEO");
        }
    }
}
