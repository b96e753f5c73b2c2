/*
 * Keeps the goods API client and the owning dialog, both supplied by whoever constructs it rather
 * than injected, for the dialog contract's save operation.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.elnolin.kds.lib.core.network.api.CleanGoodsApi;
import com.elnolin.kds.module.setting.cleangoods.CleanGoodsDialog;
import com.elnolin.kds.module.setting.cleangoods.contract.CleanDialogContract;

public class CleanDialogPresenter implements CleanDialogContract.Presenter {
    CleanGoodsApi cleanGoodsApi;
    CleanGoodsDialog cleanGoodsDialog;


    public CleanDialogPresenter(CleanGoodsApi cleanGoodsApi, CleanGoodsDialog cleanGoodsDialog) {
        this.cleanGoodsApi = cleanGoodsApi;
        this.cleanGoodsDialog = cleanGoodsDialog;
    }

    @Override
    public void saveNum(String menuId, Double num) {

    }
}
