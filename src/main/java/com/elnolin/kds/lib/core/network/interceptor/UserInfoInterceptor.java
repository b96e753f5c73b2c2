/*
 * Fills user_id and entity_id into form posts that lack them, taking the ids from the service that
 * matches the offline mode and the target domain. Requests with the Pick-Up header pass through
 * untouched, env "login" requests only lose their User-Info header, and User-Info "None" turns the
 * filling off. For other form posts the User-Info header is removed, the ids are resolved, the
 * body is rebuilt without empty id fields, and any id still missing is appended.
 */
package com.elnolin.kds.lib.core.network.interceptor;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.impl.ClientService;
import com.elnolin.kds.lib.core.service.impl.MasterService;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //Pick-Up存在时不进行判断处理
        if (EmptyUtils.isNotEmpty(request.header(CashSoaInterceptor.PICK_UP_HEADER_NAME))) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();

        //添加判断项env为login
        if (EmptyUtils.isNotEmpty(request.header("env")) && "login".equals(request.header("env"))) {
            //请求头是login 移出user-Info
            builder.removeHeader("User-Info");
            // Login requests never get ids added; the env header itself stays on the request.
            return chain.proceed(builder.build());
        }

        if (EmptyUtils.isNotEmpty(request.header("User-Info")) && "None".equals(request.header("User-Info"))) {//若不加这个逻辑会在下一步添加user_id，entity_id
            // Passes the request on unchanged, its User-Info header included.
            return chain.proceed(builder.build());
        }
        // Runs for any form post. Any other request passes through unchanged, with its User-Info
        // header if it has one.
        if (request.body() instanceof FormBody) {

            String domainName = request.header("Domain-Name");
            String user_id = null;
            String entity_id = null;
            // 移除 User-Info 项
            builder.removeHeader("User-Info");
            // Offline with no Domain-Name, the client service's server supplies the ids; for
            // cloudServer the master's server is used if there is one, else the client's; any
            // other domain gets no ids. Online, the logged-in account supplies them. In each case
            // the ids are taken only when that source is present and logged in.
            if (KdsServiceManager.getOfflineService().isOffline()) {
                if (EmptyUtils.isEmpty(domainName)) {
                    ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
                    if (EmptyUtils.isNotEmpty(kdsClientService.getServer())) {
                        if (kdsClientService.getServer().isLogin()) {
                            user_id = kdsClientService.getServer().getUserId();
                            entity_id = kdsClientService.getServer().getEntityId();
                        }
                    }
                } else {
                    if (domainName.equals("cloudServer")) {//调用远程接口
                        if (KdsServiceManager.getOfflineService().hasKDSMaster()) {
                            MasterService kdsMasterService = KdsServiceManager.getOfflineService().getKDSMasterService();
                            if (EmptyUtils.isNotEmpty(kdsMasterService.getServer())) {
                                if (kdsMasterService.getServer().isLogin()) {
                                    user_id = kdsMasterService.getServer().getUserId();
                                    entity_id = kdsMasterService.getServer().getEntityId();
                                }
                            }
                        } else {
                            ClientService kdsClientService = KdsServiceManager.getOfflineService().getKDSClientService();
                            if (EmptyUtils.isNotEmpty(kdsClientService.getServer())) {
                                if (kdsClientService.getServer().isLogin()) {
                                    user_id = kdsClientService.getServer().getUserId();
                                    entity_id = kdsClientService.getServer().getEntityId();
                                }
                            }
                        }
                    }
                }

            } else {
                //账号已登录的情况
                if (KdsServiceManager.getAccountService().isLogin()) {
                    user_id = KdsServiceManager.getAccountService().getAccountInfo().getUserId();
                    entity_id = KdsServiceManager.getAccountService().getAccountInfo().getEntityId();
                }
            }

            FormBody.Builder bodyEncodedBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            if (EmptyUtils.isNotEmpty(formBody)) {
                for (int i = 0; i < formBody.size(); i++) {
                    //使用encodedName不会将url编码的参数二次解码
                    if (!"entity_id".equals(formBody.name(i)) && !"user_id".equals(formBody.name(i))) {
                        bodyEncodedBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    } else if (EmptyUtils.isNotEmpty(formBody.encodedValue(i))) {
                        bodyEncodedBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                    //如果已经存在，不需要重复加了
                    if ("entity_id".equals(formBody.name(i))) {
                        // A non-empty id already in the body wins: clearing the resolved value
                        // stops a second field with the same name from being appended.
                        if (EmptyUtils.isNotEmpty(formBody.value(i))) {
                            entity_id = null;
                        }
                    }
                    if ("user_id".equals(formBody.name(i))) {
                        if (EmptyUtils.isNotEmpty(formBody.value(i))) {
                            user_id = null;
                        }
                    }
                }
            }
            // For example, online and logged in as user U1 of entity E1, the body
            // "entity_id=&name=x" becomes "name=x&entity_id=E1&user_id=U1".
            if (EmptyUtils.isNotEmpty(entity_id)) {
                bodyEncodedBuilder.add("entity_id", entity_id);
            }
            if (EmptyUtils.isNotEmpty(user_id)) {
                // A "None" User-ID header suppresses user_id, and the header is removed only on
                // this path, that is, when a user id was resolved.
                if (!EmptyUtils.isEmpty(request.header("User-ID")) && "None".equals(request.header("User-ID"))) {
                    builder.removeHeader("User-ID");
                } else {
                    bodyEncodedBuilder.add("user_id", user_id);
                }
            }
            //处理表单post
            builder.method(request.method(), bodyEncodedBuilder.build());

        }

        //最终请求
        request = builder.build();
        return chain.proceed(request);
    }
}
