/*
 * Builds a canned OkHttp Response from HttpMock's registry. A null return means mocking is off or
 * no mock exists for the request's url.
 */
package com.ralsalor.mobile.network.mock;

import com.ralsalor.mobile.network.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers a request from {@link HttpMock} when mocking is on and a response was created for its
 * url; a String body is sent as is, any other body through the converter.
 */
class DefaultDispatcher implements Dispatcher {

    private final Converter converter;

    DefaultDispatcher(Converter converter) {
        this.converter = converter;
    }

    @Override
    public Response dispatch(Request request) throws IOException {
        if (!HttpMock.isEnableMock()) {
            return null;
        }
        MockResponse mock = HttpMock.get(request.url());
        if (mock == null) {
            return null;
        }
        // A null body becomes an empty byte array, a String becomes its UTF-8 bytes, and anything
        // else becomes whatever the converter returns.
        byte[] body = mock.body == null ? new byte[0]
                : mock.body instanceof String ? ((String) mock.body).getBytes("UTF-8") : converter.toBody(mock.body);
        // Response.Builder refuses to build without a request, protocol or message, so all three
        // are always set. The media type is JSON whatever the body holds.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(mock.code).message("mock")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
    }
}
