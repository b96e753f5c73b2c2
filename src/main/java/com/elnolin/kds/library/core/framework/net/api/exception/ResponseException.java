/*
 * Unchecked exception whose errorCode string comes from the server answer and is read back through
 * getErrorCode.
 */
package com.elnolin.kds.library.core.framework.net.api.exception;

/**
 * A business error answered by the server, with its error code.
 */
public class ResponseException extends RuntimeException {

    private final String errorCode;

    public ResponseException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
