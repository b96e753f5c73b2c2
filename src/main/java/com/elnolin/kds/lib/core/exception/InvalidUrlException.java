/*
 * Unchecked exception whose message carries the offending url, or a fixed placeholder when the url
 * is null or empty.
 */
package com.elnolin.kds.lib.core.exception;

import android.text.TextUtils;

/**
 * 自定义异常
 */
public class InvalidUrlException extends RuntimeException {
    public InvalidUrlException(String url) {
        super("You've configured an invalid url : " + (TextUtils.isEmpty(url) ? "EMPTY_OR_NULL_URL" : url));
    }
}
