/*
 * Marks a failed certificate check. It keeps only a message and a cause, so getResponse is null.
 */
package com.ralsalor.mobile.network.exception;

/**
 * A request failed because the server's certificate was not accepted.
 */
public class SSLNetworkException extends NetworkException {

    public SSLNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
