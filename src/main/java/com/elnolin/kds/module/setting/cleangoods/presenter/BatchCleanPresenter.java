/*
 * Presenter for the batch clean contract with no behaviour of its own; it relies on
 * AbstractBasePresenter and is built by injection through its empty constructor.
 */
package com.elnolin.kds.module.setting.cleangoods.presenter;

import com.solvavex.frame.lib.base.AbstractBasePresenter;
import com.elnolin.kds.module.setting.cleangoods.contract.BatchCleanGoodsContract;

import javax.inject.Inject;

public class BatchCleanPresenter extends AbstractBasePresenter<BatchCleanGoodsContract.View>
        implements BatchCleanGoodsContract.Presenter {


    @Inject
    public BatchCleanPresenter() {
    }
}
