/*
 * Contract pairing a code string with its message.
 */
package com.jalmero.share.resultcode;

/**
 * A result code with its message.
 */
public interface ResultCode {

    String getCode();

    String getMessage();
}
