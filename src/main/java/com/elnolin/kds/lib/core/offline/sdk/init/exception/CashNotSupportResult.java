/*
 * A failed ApiResponse for a version that is not supported. The constructor marks it failed and
 * copies the code and message from CASH_UNSUPPORT_SERVER_SERVICE, keeping the given verCode.
 */
package com.elnolin.kds.lib.core.offline.sdk.init.exception;

import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.base.http.ResponseCode;

/**
 * @Description 版本不支持
 */
public class CashNotSupportResult extends ApiResponse {
    private int verCode;
    public CashNotSupportResult(int verCode) {
        this.verCode = verCode;
        setFail();
        setErrorCode(ResponseCode.ChefResultCode.CASH_UNSUPPORT_SERVER_SERVICE.getCode());
        setMessage(ResponseCode.ChefResultCode.CASH_UNSUPPORT_SERVER_SERVICE.getMessage());
    }
}
