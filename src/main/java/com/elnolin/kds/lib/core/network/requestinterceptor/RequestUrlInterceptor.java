/*
 * Rewrites a request's target from routing headers, using RetrofitUrlManager for the header names
 * and the stored domains. The Domain-Name value is read first, and the header is removed on every
 * path. The Cash-Url check comes before any routing. After that, one of three cases picks a domain
 * whose scheme, host and port replace the url's, leaving the path and query as they were.
 */
package com.elnolin.kds.lib.core.network.requestinterceptor;

import android.text.TextUtils;

import com.ralsalor.mobile.network.RequestInterceptor;
import com.ralsalor.mobile.network.RequestModel;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;

import okhttp3.HttpUrl;

/**
 * Routes a request by its Domain-Name header (as RetrofitUrlManager.UrlInterceptor does): a named
 * domain (cloudServer, picUpServer ...) replaces the url's scheme, host and port with the
 * domain's; "Retain" keeps the url, or takes it from Retain-URL, or its host from Retain-HOST; no
 * header uses the global domain (kds_main) when one is set. A "Cash-Url:" marker keeps the url as
 * given. The routing headers are not sent.
 */
public class RequestUrlInterceptor implements RequestInterceptor {

    @Override
    public RequestModel intercept(RequestModel model) {
        RequestModel.Builder builder = model.newBuilder();
        String domainName = model.header(RetrofitUrlManager.DOMAIN_NAME);
        builder.removeHeader(RetrofitUrlManager.DOMAIN_NAME);
        // Any value, even an empty one, counts as the marker, and the url is left as given.
        if (model.header(RetrofitUrlManager.CASH_HEAD_NAME) != null) {
            return builder.removeHeader(RetrofitUrlManager.CASH_HEAD_NAME).build();
        }
        HttpUrl domain;
        if (RetrofitUrlManager.RETAIN.equals(domainName)) {
            String retainUrl = model.header(RetrofitUrlManager.RETAIN_URL);
            String retainHost = model.header(RetrofitUrlManager.RETAIN_HOST);
            builder.removeHeader(RetrofitUrlManager.RETAIN_URL).removeHeader(RetrofitUrlManager.RETAIN_HOST);
            if (!TextUtils.isEmpty(retainUrl)) {
                builder.url(retainUrl, null);
            }
            if (TextUtils.isEmpty(retainHost)) {
                return builder.build();
            }
            // Rebuilt so that model.url() below reads the Retain-URL address, not the earlier one,
            // before its host is swapped.
            model = builder.build();
            builder = model.newBuilder();
            // The value must parse as a full url with a scheme; an unparsable value gives null,
            // and the url is then kept.
            domain = HttpUrl.parse(retainHost);
        } else if (!TextUtils.isEmpty(domainName)) {
            domain = RetrofitUrlManager.getInstance().fetchDomain(domainName);
        } else {
            domain = RetrofitUrlManager.getInstance().fetchDomain(RetrofitUrlManager.GLOBAL_DOMAIN_NAME);
        }
        HttpUrl url = HttpUrl.parse(model.url());
        if (domain != null && url != null) {
            builder.url(url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build().toString(), null);
        }
        return builder.build();
    }
}
