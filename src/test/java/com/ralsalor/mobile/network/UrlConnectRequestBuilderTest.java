package com.ralsalor.mobile.network;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The HttpURLConnection transport's request building. */
public class UrlConnectRequestBuilderTest {

    /** A query value with a space, '&', '=' or '#' stays one value of one parameter. */
    @Test
    public void queryValuesAreEncoded() {
        UrlConnectRequestBuilder builder = new UrlConnectRequestBuilder();
        builder.init("GET", "http://127.0.0.1/", "a?x=0", false, false, false, null);
        builder.addQueryParam("q", "a b&c=d#e");
        assertEquals("x=0&q=a+b%26c%3Dd%23e", builder.build().getURL().getQuery());
    }
}
