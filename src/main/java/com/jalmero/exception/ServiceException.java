/*
 * Service-layer exception that can carry a ResultCode, whose message and code are handed to
 * BizException. Stack trace capture is turned off, so throwing it records no call frames.
 */
package com.jalmero.exception;

import com.jalmero.share.resultcode.ResultCode;

/**
 * service异常
 */
public class ServiceException extends BizException {
    private static final long serialVersionUID = 1L;

    ResultCode resultCode;
    
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message) {
        super(message);
    }

    /**
     * The only constructor that sets resultCode, so getResultCode returns null for instances built
     * any other way.
     */
    public ServiceException(ResultCode resultCode) {
        super(resultCode.getMessage(),resultCode.getCode());
        this.resultCode = resultCode;
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    /**
     * Returning this without calling super skips stack walking: the exception is cheaper to throw,
     * but its stack trace holds no frames.
     */
    public synchronized Throwable fillInStackTrace() {
    	return this;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
