package com.elnolin.log.http.upload;

import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;

/**
 * Stand-in for the log upload SDK: there is no log service, every upload fails.
 */
public class SLSLogUploadManager {

    public static final SLSLogUploadManager INSTANCE = new SLSLogUploadManager();

    public void registerTokenCallback(SimpleSLSCallback<SLSAuth> callback) {
    }

    public void uploadLog(LogData logData, SLSCallback<Object> callback) {
        if (callback != null) {
            callback.onFailed("-1", "no log service");
        }
    }
}
