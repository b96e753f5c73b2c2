/*
 * Transport-neutral view of a received response, which HttpResponse forwards to. OkRawResponse
 * captures the body before the response is closed, so there inputStream and charStream always
 * throw, and only bytes and strings carry body content.
 */
package com.ralsalor.mobile.network;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;
import java.util.Map;

/**
 * The HTTP side of a response, as the transport received it.
 */
interface RawResponse {

    int code();

    Map<String, List<String>> headers();

    String header(String key);

    List<String> headers(String key);

    boolean isSuccessful();

    /** The error body of an unsuccessful response. */
    byte[] bytes();

    InputStream inputStream();

    Reader charStream();

    long sentRequestAtMillis();

    long receivedResponseAtMillis();

    String url();

    /** The body text, when the transport kept it. */
    String strings();

    String message();
}
