/*
 * Call order matters: init comes first, since it parses the url and creates form storage; then
 * headers, query parameters, form fields or body data; build comes last.
 */
package com.ralsalor.mobile.network;

/**
 * Collects the parts of a request that {@link RequestParser#parseTo} hands over and builds the
 * transport's request from them.
 */
interface RequestBuilder<R> {

    void init(String method, String baseUrl, String relativeUrl, boolean hasBody, boolean isFormEncoded,
              boolean isMultipart, Object requestTag);

    void addHeader(String name, String value);

    void addQueryParam(String name, String value);

    void addFormField(String name, String value);

    void addPart(String name, Object value, String filename);

    void setBodyData(byte[] body, String mediaType);

    R build();
}
