/*
 * Builds a per-request view of a NanoHTTPD session: the HTTP method, the parameter map and a route
 * name taken from the "method" parameter. For PUT and POST the body is parsed first, so its form
 * fields join the parameters.
 */
package com.elnolin.kds.lib.core.offline.base.http.bean;

import com.solvavex.frame.lib.util.LogUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class KdsHttpContext {
    //请求相对路径
    private String uri;
    //请求参数
    private Map<String, String> params;
    //请求方法
    private NanoHTTPD.Method method;

    public KdsHttpContext(NanoHTTPD.IHTTPSession session) throws IOException, NanoHTTPD.ResponseException {
        this.method = session.getMethod();
        Map<String, String> files = new HashMap();
        if (NanoHTTPD.Method.PUT.equals(session.getMethod()) || NanoHTTPD.Method.POST.equals(session.getMethod())) {
            // The files map receives uploaded file paths from parseBody and is then dropped; only
            // the parameters are kept.
            session.parseBody(files);
        }
        params = session.getParms();
        uri = params.get("method");
        //特殊处理收银端单独的代码
        LogUtils.INSTANCE.d("KdsHttpContext:uri=", uri);
        // Rewrites the cashconfig package prefix to the kds one, so those route names match the
        // kds names.
        if (uri.contains("com.ralsalor.cashconfig")) {
            uri = uri.replace("com.ralsalor.cashconfig.", "com.ralsalor.kds.");
        }
    }

    public String getUri() {
        return uri;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getParams(String key) {
        return getParams().get(key);
    }

    public NanoHTTPD.Method getMethod() {
        return method;
    }
}
