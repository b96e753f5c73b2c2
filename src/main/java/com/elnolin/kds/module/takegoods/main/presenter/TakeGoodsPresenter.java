/*
 * Loads the pick list for the current account, splits it into not-yet-taken and picked entries,
 * and turns each entry into a display label before passing both lists and the current label to the
 * view. The response map keys "0" and "1" select the two groups; labels come from OrderUtils for
 * order kinds 4 and 5 and otherwise from meal mark, seat code or the numeric code, in that order
 * of preference. getConfigs separately refreshes the config service from the shop config list for
 * the configured mode type.
 */
package com.elnolin.kds.module.takegoods.main.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.exception.BaseException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.network.ApiDI;
import com.elnolin.kds.lib.core.network.api.TakeGoodsApi;
import com.elnolin.kds.lib.core.network.callback.ApiCallback;
import com.elnolin.kds.lib.core.network.callback.ApiTransfomer;
import com.elnolin.kds.lib.core.network.callback.CashSubscriber;
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.entity.CashApiResponse;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.login.ConfigEntity;
import com.elnolin.kds.lib.entity.take.PickVo;
import com.elnolin.kds.module.takegoods.main.contract.TakeGoodsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TakeGoodsPresenter extends AbstractBasePresenter<TakeGoodsContract.View> implements TakeGoodsContract.Presenter {

    TakeGoodsApi takeGoodsApi;

    @Inject
    public TakeGoodsPresenter(TakeGoodsApi takeGoodsApi) {
        this.takeGoodsApi = takeGoodsApi;
    }


    @Override
    public void getPickList(final String code) {
        CashSubscriber<CashApiResponse<Map<String, List<PickVo>>>> cashSubscriber = new CashSubscriber<>(new ApiCallback<CashApiResponse<Map<String, List<PickVo>>>>() {
            @Override
            public void onSuccess(CashApiResponse<Map<String, List<PickVo>>> data) {
                // The requested code travels with the response so dealData can find its label
                // among the picked entries.
                dealData(data.getData(), code);
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        takeGoodsApi.getPickList(KdsServiceManager.getAccountService().getAccountInfo().getEntityId())
                .compose(ApiTransfomer.<CashApiResponse<Map<String, List<PickVo>>>>norTransformer())
                .subscribe(cashSubscriber);
    }

    public void getConfigs() {
        RalsalorSubscriber<ApiResponse<List<ConfigEntity>>> ralsalorSubscriber = new RalsalorSubscriber<>(new ApiCallback<ApiResponse<List<ConfigEntity>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ConfigEntity>> data) {
                // Hands the returned list to the config service, the same service the adapters
                // query for pick mode and count.
                KdsServiceManager.getConfigService().upConfigs(data.getData());
            }

            @Override
            public void onFail(BaseException e) {
                e.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
        // The API is taken from the ApiDI component rather than the injected field, and the query
        // uses the configured mode type.
        ApiDI.getInstance().getApiComponent().takeGoodsApi().getShopConfigList(KdsServiceManager.getConfigService().getModeType())
                .compose(ApiTransfomer.<ApiResponse<List<ConfigEntity>>>norTransformer())
                .subscribe(ralsalorSubscriber);
    }

    private void dealData(Map<String, List<PickVo>> pickVoListMap, String currentCode) {
        // Key "0" feeds notTakeCodes and key "1" feeds pickCodes; other keys are ignored.
        List<PickVo> pickVos0 = pickVoListMap.get("0");
        List<PickVo> pickVos1 = pickVoListMap.get("1");
        List<String> pickCodes = new ArrayList<>();
        List<String> notTakeCodes = new ArrayList<>();

        if (EmptyUtils.isNotEmpty(pickVos0)) {
            for (PickVo pickVo : pickVos0) {
                short pickKind = pickVo.getOrderKind();
                String codeStr = String.valueOf(pickVo.getCode());
                // Kinds 4 and 5 get their label from OrderUtils; others prefer meal mark, then
                // seat code, then the numeric code, e.g. code 12 with seat "B2" and no meal mark
                // gives "B2".
                if (pickKind == 4 || pickKind == 5) {
                    codeStr = OrderUtils.getFrom(pickVo.getOrderFrom(), pickKind, codeStr, pickVo);
                } else {
                    String mealMarkStr = pickVo.getMealMark();
                    String seatCode = pickVo.getSeatCode();
                    if (EmptyUtils.isNotEmpty(mealMarkStr)) {
                        codeStr = mealMarkStr;
                    } else if (EmptyUtils.isNotEmpty(seatCode)) {
                        codeStr = seatCode;
                    }
                }
                notTakeCodes.add(codeStr);
            }
        }
        String currentCodeStr = null;

        if (EmptyUtils.isNotEmpty(pickVos1)) {
            for (PickVo pickVo : pickVos1) {
                short pickKind = pickVo.getOrderKind();
                // The raw numeric code is kept apart from the label so the current-code match
                // below compares raw codes.
                String code = String.valueOf(pickVo.getCode());
                String codeStr = code;
                if (pickKind == 4 || pickKind == 5) {
                    codeStr = OrderUtils.getFrom(pickVo.getOrderFrom(), pickKind, code, pickVo);
                } else {
                    String mealMarkStr = pickVo.getMealMark();
                    String seatCode = pickVo.getSeatCode();
                    if (EmptyUtils.isNotEmpty(mealMarkStr)) {
                        codeStr = mealMarkStr;
                    } else if (EmptyUtils.isNotEmpty(seatCode)) {
                        codeStr = seatCode;
                    }
                }
                // Matching uses the raw code, not the label; e.g. currentCode "12" matching code
                // 12 with meal mark "A3" gives currentCodeStr "A3". If several entries match, the
                // last one wins.
                if (EmptyUtils.isNotEmpty(currentCode)) {
                    if (code.equals(currentCode)) {
                        currentCodeStr = codeStr;
                    }
                }
                pickCodes.add(codeStr);
            }
        }
        // The view gets the matched label, else the raw requested code, else an empty string.
        String currentPickeCode = "";
        // With no attached view the computed lists are dropped.
        if (null != getView()) {
            if (EmptyUtils.isNotEmpty(currentCodeStr)) {
                currentPickeCode = currentCodeStr;
            } else if (EmptyUtils.isNotEmpty(currentCode)) {
                currentPickeCode = currentCode;
            }
            getView().getSuc(notTakeCodes, pickCodes, currentPickeCode);
        }
    }
}
