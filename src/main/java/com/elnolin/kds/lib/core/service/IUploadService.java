/*
 * Declares the ARouter upload service for KdsHandleResult outcomes, with start, stop and destroy
 * calls, a network-change notice, a failed-upload count and a retry of failed tasks.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.common.KdsHandleResult;

public interface IUploadService extends IProvider {
    void start();

    void stop();

    int getUploadFailedCount();

    void destroy();

    void upload(KdsHandleResult handleResult);

    void netChanged(boolean netConnected);

    void retryFailedTask();
}
