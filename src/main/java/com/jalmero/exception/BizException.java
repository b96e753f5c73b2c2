/*
 * Unchecked exception that can carry a string code alongside the message and cause.
 */
package com.jalmero.exception;

/**
 * A business error, with an optional error code.
 */
public class BizException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Null unless one of the two constructors that take a code was used.
     */
    private String code;

    public BizException() {
        super();
    }

    /**
     * This constructor takes the code first, while the (message, code) one takes it second; with
     * two strings, the order decides which becomes the message.
     */
    public BizException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public BizException(String message, String code) {
        super(message);
        this.code = code;
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(Throwable cause) {
        super(cause);
    }

    public String getCode() {
        return code;
    }
}
