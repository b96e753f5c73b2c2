/*
 * Receives the two outcomes of the patch service: the fetched patch info, which is null when the
 * check fails, and whether a download succeeded.
 */
package com.elnolin.kds.lib.core.service;

import com.elnolin.kds.lib.entity.common.CashPatchInfoDO;

public abstract class PatchInfoCallBack {

    public abstract void onGetCashPatchInfo(CashPatchInfoDO cashPatchInfoDO);

    public abstract void onDownLoadPatch(boolean success);

}
