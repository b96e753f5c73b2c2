/*
 * OkHttpCall.run calls fromBody with the raw bytes for any response type other than String,
 * Object, byte[] or InputStream.
 */
package com.ralsalor.mobile.network;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Turns a response body into an object of the requested type, and an object into a request body.
 */
public interface Converter {

    <T> T fromBody(byte[] body, Type type) throws IOException;

    byte[] toBody(Object value) throws IOException;
}
