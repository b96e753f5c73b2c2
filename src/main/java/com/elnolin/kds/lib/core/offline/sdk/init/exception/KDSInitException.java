/*
 * A checked exception for an initialization failure that pairs an InitError with an optional
 * cause. The ApiResponse constructor turns a failed response into a TokenExpiredException or an
 * ApiException cause. getMessage joins the InitError text and the cause text, and replacePrefix
 * clears the InitError so only the cause text remains. Callers can attach an arbitrary payload
 * through setData.
 */
package com.elnolin.kds.lib.core.offline.sdk.init.exception;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.exception.TokenExpiredException;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.offline.sdk.init.InitError;

/**
 * @Description 初始化异常
 */
public class KDSInitException extends Exception {
    InitError error;
    Throwable exception;
    Object data;

    public KDSInitException(InitError error) {
        this.error = error;
    }


    public KDSInitException(InitError error, Throwable exception) {
        this(error);
        this.exception = exception;
    }

    /**
     * The cause is set only for a non-null response whose isSuccess is false; otherwise exception
     * stays null. The three ERR_PUB2000xx codes become TokenExpiredException. Every other code,
     * MASTER_ENTITY_NOT_SAME included, becomes ApiException.
     */
    public KDSInitException(InitError error, ApiResponse result) {
        this.error = error;
        if (result != null && !result.isSuccess()) {
            switch (result.getErrorCode()) {
                case "ERR_PUB200001":
                case "ERR_PUB200002":
                case "ERR_PUB200003":
                    this.exception = new TokenExpiredException(result.getErrorCode(), result.getMessage());
                    break;
                case "MASTER_ENTITY_NOT_SAME":
                    this.exception = new ApiException(null, result.getErrorCode(), result.getMessage());
                    break;
                default:
                    this.exception = new ApiException(null, result.getErrorCode(), result.getMessage());
                    break;
            }

        }
    }

    public Throwable getException() {
        return exception;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Concatenates with no separator: the InitError message first, then the cause message. When
     * the cause's getMessage is empty it falls back to getLocalizedMessage. With neither set, the
     * result is "".
     */
    public String getErrorMessage() {
        String message = "";
        if (error != null) {
            message = message + error.getMessage();
        }
        if (exception != null) {
            message = message + (EmptyUtils.isNotEmpty(exception.getMessage()) ? exception.getMessage() : exception.getLocalizedMessage()) ;
        }
        return message;
    }

    @Override
    public String getMessage() {
        return getErrorMessage();
    }

    public InitError getError() {
        return error;
    }

    public void setError(InitError error) {
        this.error = error;
    }

    /**
     * Returns this, typed as Throwable, so callers can throw it with only the cause text in its
     * message.
     */
    public Throwable replacePrefix() {
        this.error = null;
        return this;
    }
}
