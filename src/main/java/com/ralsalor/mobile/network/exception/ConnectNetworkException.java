/*
 * Marks a request that failed before any reply. It keeps only a message and a cause, so
 * getResponse is null.
 */
package com.ralsalor.mobile.network.exception;

/**
 * A request failed because the network cannot be reached.
 */
public class ConnectNetworkException extends NetworkException {

    public ConnectNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
