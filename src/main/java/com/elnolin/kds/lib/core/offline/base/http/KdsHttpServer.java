/*
 * Runs a NanoHTTPD server on the given port and hands every request to the shared KdsHttpRouter
 * instance, which builds the response.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.elnolin.kds.lib.core.offline.base.http.bean.KdsHttpContext;

import fi.iki.elonen.NanoHTTPD;

/**
 * The LAN master's HTTP server: each request, named by its "method" parameter, goes to
 * KdsHttpRouter. A request that cannot be read reaches the router as a null context, which it
 * answers with REQUEST_NULL_ERROR.
 */
public class KdsHttpServer extends NanoHTTPD {

    public KdsHttpServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        KdsHttpContext context = null;
        // Any failure while reading the session is printed and leaves context null, so the router
        // still answers instead of serve throwing.
        try {
            context = new KdsHttpContext(session);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return KdsHttpRouter.getInstance().route(context);
    }
}
