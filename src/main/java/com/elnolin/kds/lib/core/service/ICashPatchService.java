/*
 * Patch contract exposed as an ARouter IProvider. Both methods return void, so results reach the
 * caller only through the PatchInfoCallBack it passes in.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICashPatchService extends IProvider {
    void getCashPatchInfoDO(PatchInfoCallBack callBack);

    void downLoadPatch(String url, String patchVersion, PatchInfoCallBack callBack);
}
