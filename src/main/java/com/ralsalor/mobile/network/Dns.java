package com.ralsalor.mobile.network;

/**
 * Host name lookup used by a {@link Network}.
 */
public interface Dns extends okhttp3.Dns {
}
