/*
 * A failed ApiResponse for a call the server does not support, with the code and message taken
 * from UNSUPPORT_SERVER_SERVICE.
 */
package com.elnolin.kds.lib.core.offline.sdk.init.exception;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.ResponseCode;

/**
 * @Description 接口不支持
 */
public class NotSupportServiceResult extends ApiResponse {

    public NotSupportServiceResult() {
        setFail();
        setErrorCode(ResponseCode.ChefResultCode.UNSUPPORT_SERVER_SERVICE.getCode());
        setMessage(ResponseCode.ChefResultCode.UNSUPPORT_SERVER_SERVICE.getMessage());
    }
    /**
     * Sets only the message, with className appended. It does not call setFail or setErrorCode as
     * the no-argument constructor does.
     */
    public NotSupportServiceResult(String className) {
        setMessage(ResponseCode.ChefResultCode.UNSUPPORT_SERVER_SERVICE.getMessage()+className);
    }
}
