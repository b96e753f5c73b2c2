/*
 * Keeps a registry of named base URLs and provides an OkHttp interceptor that rewrites the scheme,
 * host and port of each outgoing request from that registry. A request picks an entry through its
 * Domain-Name header; without that header, the kds_main entry stored by setGlobalDomain is used.
 * The header value Retain bypasses the registry and takes the target from the Retain-URL or
 * Retain-HOST headers instead. Entries must be stored through putDomain or setGlobalDomain before
 * requests run, because a name with no entry leaves the request URL unchanged.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.exception.InvalidUrlException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 可以在{@link Interceptor} 中监听请求中是否含有 {@link #DOMAIN_NAME_HEADER} header
 * 然后使用 {@link RetrofitUrlManager#fetchDomain(String)} 中获取的 {@link RetrofitUrlManager#mDomainNameHub} 的 Value 将 baseurl 切换了
 * 实现动态切换BaseUrl
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_SERVER = "cloudServer";
    public static final String PICK_UP_SERVER = "picUpServer";
    public static final String CASH_HEAD = "cashServer";
    /**
     * Matched with a case-sensitive equals against the Domain-Name value, so "retain" would
     * instead be looked up as an ordinary registry name.
     */
    public static final String RETAIN = "Retain";
    public static final String RETAIN_URL = "Retain-URL";
    public static final String RETAIN_HOST = "Retain-HOST";
    public static final String REQUEST_TOKEN = "Request-Token";
    public static final String REQUEST_BASE = "Base-Param";
    public static final String USERID = "User-ID";
    public static final String USERINFO = "User-Info";

    /**
     * Unlike the other header strings, this one ends with a colon but no space.
     */
    public static final String CASH_HEAD_NAME = "Cash-Url:";

    public static final String NONE = "None";
    /**
     * Header-line prefix in "Name: value" form; for example, DOMAIN_NAME_HEADER + "cloudServer"
     * gives "Domain-Name: cloudServer".
     */
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    //标记是不需要token,其实下面就是插入进来的header
    public static final String REQUEST_NONE_TOKEN_HEADER = REQUEST_TOKEN + ": " + NONE;
    //标记是不需要基础参数
    public static final String REQUEST_BASE_NONE_HEADER = REQUEST_BASE + ": " + NONE;
    public static final String USERID_NONE_HEADER = USERID + ": " + NONE;
    public static final String USERINFO_NONE_HEADER = USERINFO + ": " + NONE;

    /**
     * The registry key used whenever a request carries no Domain-Name header.
     */
    public static final String GLOBAL_DOMAIN_NAME = "kds_main";

    /**
     * Maps a name to its parsed URL, and a name that was never stored yields null.
     */
    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    //保存原始的请求地址字符串
    private final Map<String, String> mRequestDomainNameHub = new HashMap<>();


    /**
     * Holder idiom: the JVM creates INSTANCE lazily and exactly once, on the first getInstance
     * call.
     */
    private static class RetrofitUrlManagerHolder {
        public static final String TAG = "RtrofitManager";
        private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }


    public static RetrofitUrlManager getInstance() {
        return RetrofitUrlManagerHolder.INSTANCE;
    }


    /**
     * 获取某个 domain 对应的 BaseUrl
     */
    public HttpUrl fetchDomain(String domainName) {
        // Returns null for an unregistered name; the interceptor treats null as "keep the original
        // URL".
        return mDomainNameHub.get(domainName);
    }

    /**
     * 获取某个 domain 对应的原始 BaseUrl 字符串
     */
    public String fetchRequestDomain(String domainName) {
        return mRequestDomainNameHub.get(domainName);
    }

    /**
     * 保存某个 domain 的 BaseUrl
     */
    public void putDomain(String domainName, String url) {
        // checkUrl runs before either put, so an invalid url throws and leaves both maps
        // untouched. Holding one lock across both puts keeps the parsed and raw entries paired.
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, checkUrl(url));
            mRequestDomainNameHub.put(domainName, url);
        }
    }

    /**
     * 保存 全局BaseUrl
     */
    public void setGlobalDomain(String url) {
        // Same effect as putDomain(GLOBAL_DOMAIN_NAME, url).
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(GLOBAL_DOMAIN_NAME, checkUrl(url));
            mRequestDomainNameHub.put(GLOBAL_DOMAIN_NAME, url);
        }
    }


    /**
     * 检查新的 {@code domainUrl} 是否合法
     */
    private HttpUrl checkUrl(String domainUrl) {
        // HttpUrl.parse returns null for text it cannot parse, such as a host given without http
        // or https; this turns that null into an InvalidUrlException.
        HttpUrl httpUrl = HttpUrl.parse(domainUrl);
        if (httpUrl == null) {
            throw new InvalidUrlException(domainUrl);
        } else {
            return httpUrl;
        }
    }

    /**
     * 处理含有 {@link RetrofitUrlManager#DOMAIN_NAME_HEADER} 的请求
     */
    public static class UrlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }

        /**
         * 处理请求地址
         */
        private Request processRequest(Request request) {
            // The builder copies the original request, so every header, including Domain-Name
            // itself, is still sent unless removed below.
            Request.Builder builder = request.newBuilder();
            // 获取domain name
            String domainName = getDomainNameFromHeader(request);
            HttpUrl httpUrl;
            if (EmptyUtils.isNotEmpty(domainName)) {
                //retain 模式：按 header 中给出的地址或 host 改写
                if (domainName.equals(RETAIN)) {
                    // Retain-URL replaces the whole URL. Request.Builder.url(String) throws
                    // IllegalArgumentException if the value is not a valid http or https URL.
                    if (EmptyUtils.isNotEmpty(request.header(RETAIN_URL))) {
                        builder.url(request.header(RETAIN_URL));
                        builder.removeHeader(RETAIN_URL);
                    }


                    //针对host的改变
                    if (EmptyUtils.isNotEmpty(request.header(RETAIN_HOST))) {
                        HttpUrl retainHost = HttpUrl.parse(request.header(RETAIN_HOST));
                        builder.url(request.url().newBuilder()
                                .host(retainHost.host())
                                .scheme(retainHost.scheme())
                                .port(retainHost.port())
                                .build());
                        builder.removeHeader(RETAIN_HOST);
                    }
                    // Returns early, so the registry is never consulted in Retain mode.
                    return builder.build();
                } else {
                    httpUrl = RetrofitUrlManager.getInstance().fetchDomain(domainName);
                }

            } else {
                //那么使用默认的路径。
                httpUrl = RetrofitUrlManager.getInstance().fetchDomain(GLOBAL_DOMAIN_NAME);
            }

            // 如果有对应域名，则尝试解析，否则选用原有 BaseUrl
            if (httpUrl != null) {
                return builder.url(parseUrl(httpUrl, request.url())).build();
            } else {
                return builder.build();
            }
        }


        /**
         * 从Header中获取域名
         */
        private String getDomainNameFromHeader(Request request) {
            // More than one Domain-Name header throws IllegalArgumentException, which propagates
            // out of intercept and fails the call.
            List<String> headers = request.headers(DOMAIN_NAME);
            if (EmptyUtils.isEmpty(headers)) {
                return null;
            } else if (headers.size() > 1) {
                throw new IllegalArgumentException("Only one " + DOMAIN_NAME + " in the headers");
            }
            return request.header(DOMAIN_NAME);
        }

        /**
         * 用新域名的 scheme、host、port 替换原始 URL 中的对应部分
         *
         * @param httpUrl   新的域名 {@link HttpUrl}
         * @param cacheUrl  原始的 {@link HttpUrl}
         */
        private HttpUrl parseUrl(HttpUrl httpUrl, HttpUrl cacheUrl) {
            return httpUrl != null ? cacheUrl.newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build() : cacheUrl;
        }
    }
}
