/*
 * Marks a reply with an error status. Unlike its sibling types, it hands the server response to
 * the base class.
 */
package com.ralsalor.mobile.network.exception;

/**
 * The server answered with an error status.
 */
public class ServerNetworkException extends NetworkException {

    public ServerNetworkException(String message, Throwable cause, NetworkResponse response) {
        super(message, cause, response);
    }
}
