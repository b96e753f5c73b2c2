/*
 * An ApiException with an error code and message only, and a null cause.
 */
package com.elnolin.kds.lib.core.exception;

/**
 * The server rejected the session token (ERR_PUB200001..3): the user must log in again.
 */
public class TokenExpiredException extends ApiException {

    public TokenExpiredException(String errorCode, String message) {
        super(null, errorCode, message);
    }
}
