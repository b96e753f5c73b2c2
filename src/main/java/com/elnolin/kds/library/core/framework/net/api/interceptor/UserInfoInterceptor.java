/*
 * OkHttp interceptor: only form bodies sent while logged in are rewritten, and everything else,
 * including requests without a body, passes through unchanged.
 */
package com.elnolin.kds.library.core.framework.net.api.interceptor;

import com.elnolin.kds.library.core.framework.plugin.ServiceManager;
import com.elnolin.kds.library.sdk.account.AccountInfo;
import com.elnolin.kds.library.sdk.account.IAccountService;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds entity_id and user_id of the logged-in account to form posts that don't carry them.
 */
public class UserInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IAccountService accountService = ServiceManager.service(IAccountService.class);
        if (!(request.body() instanceof FormBody) || !accountService.isLogin()) {
            return chain.proceed(request);
        }
        AccountInfo info = accountService.getAccountInfo();
        FormBody formBody = (FormBody) request.body();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        boolean hasEntityId = false;
        boolean hasUserId = false;
        // Copies every field in its encoded form so values are not encoded twice, while noting
        // whether entity_id or user_id is already there; a field present twice is copied twice.
        for (int i = 0; i < formBody.size(); i++) {
            hasEntityId |= "entity_id".equals(formBody.name(i));
            hasUserId |= "user_id".equals(formBody.name(i));
            bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
        }
        // Appended values are encoded by add. For a body a=1&user_id=9, entity_id is added and
        // user_id stays 9; a null account id adds nothing.
        if (!hasEntityId && info.getEntityId() != null) {
            bodyBuilder.add("entity_id", info.getEntityId());
        }
        if (!hasUserId && info.getUserId() != null) {
            bodyBuilder.add("user_id", info.getUserId());
        }
        // Keeps the same method and URL, with the rebuilt body.
        return chain.proceed(request.newBuilder().method(request.method(), bodyBuilder.build()).build());
    }
}
