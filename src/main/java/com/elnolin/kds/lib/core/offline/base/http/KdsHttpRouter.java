/*
 * Dispatches calls to the offline HTTP server onto KdsHttpServiceImpl by reflection. The singleton
 * builds, once, a map from the prefixed method names of KdsHttpService to their Method objects.
 * route looks up the request URI, checks the parameters, the entity id and the session, and only
 * then invokes the method on the shared service instance. Any rejection or invocation failure
 * becomes a JSON HttpResult body in place of the service's own response.
 */
package com.elnolin.kds.lib.core.offline.base.http;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.GsonUtils;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.base.http.bean.HttpResult;
import com.elnolin.kds.lib.core.offline.base.http.bean.IgnoreEntityId;
import com.elnolin.kds.lib.core.offline.base.http.bean.KdsHttpContext;
import com.elnolin.kds.lib.core.offline.logic.ChefSoaService;
import com.elnolin.kds.lib.core.service.IOfflineService;

import fi.iki.elonen.NanoHTTPD;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KdsHttpRouter {

    public static final String KDS_METHOD_PREFIX = "com.ralsalor.kds.";
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * router.
     */
    private static volatile KdsHttpRouter instance;
    private Map<String, Method> mMethodMap = new ConcurrentHashMap<>();
    private KdsHttpService mKdsHttpService;
    private List<String> notNullParams;
    private List<String> notEmptyParams;

    public static KdsHttpRouter getInstance() {
        if (instance == null) {
            synchronized (KdsHttpRouter.class) {
                if (instance == null) {
                    instance = new KdsHttpRouter();
                }
            }
        }
        return instance;
    }

    private KdsHttpRouter() {
        mKdsHttpService = new KdsHttpServiceImpl();
        // The map is keyed from the interface, so the interface's annotations, not the
        // implementation's, decide which checks a route skips.
        initMethodMap(KdsHttpService.class);
        // Keys in these two lists are checked only when the request carries them; see validParams.
        notNullParams = new ArrayList<>();
        notEmptyParams = new ArrayList<>();
        notEmptyParams.add("entity_id");
        notEmptyParams.add("user_id");
        notEmptyParams.add("split_list_json");
        notEmptyParams.add("split_id_list_json");
        notEmptyParams.add("user_name");
        notNullParams.add("type");
        notNullParams.add("kds_config_list");
        notNullParams.add("kds_plan_id");
        notNullParams.add("seat_id_list");
        notNullParams.add("order_id_list");
        notNullParams.add("kds_plan_vo");
        notNullParams.add("kds_plan_id_list");
        notNullParams.add("password");
    }

    public NanoHTTPD.Response route(KdsHttpContext context) {
        HttpResult result = new HttpResult();
        if (context == null) {
            result.setFaildcode(ResponseCode.ChefResultCode.REQUEST_NULL_ERROR);
            return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(result.transToApiResponse()));
        }
        // The URI must be the full prefixed method name, for example "com.ralsalor.kds.checkOk".
        if (!mMethodMap.containsKey(context.getUri())) {
            result.setFaildcode(ResponseCode.ChefResultCode.METHOD_ERROR);
            return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(result.transToApiResponse()));
        }
        // A parameter failure marks the result failed but does not return yet; the entity and
        // session checks still run, and the result is returned at the next isFail check.
        String validCheck = validParams(context);
        if (EmptyUtils.isNotEmpty(validCheck)) {
            result.setFail();
            result.setErrorCode("NOT_EMPTY_ERROR_CODE");
            result.setErrorMessage(validCheck);
        }
        Method method = mMethodMap.get(context.getUri());
        if (!validEntityId(method, context)) {
            result.setFaildcode(ResponseCode.ChefResultCode.MASTER_ENTITY_NOT_SAME);
        }
        if (!ChefSoaService.getInstance().sessionService.checkSession(method, context)) {
            result.setFaildcode(ResponseCode.ChefResultCode.SESSION_INVALID);
        }
        if (result.isFail()) {
            return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(result.transToApiResponse()));
        }
        NanoHTTPD.Response response = null;
        try {
            // Invoking the interface Method on the implementation dispatches to
            // KdsHttpServiceImpl's override.
            response = (NanoHTTPD.Response) method.invoke(mKdsHttpService, context);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            result.setFail();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            result.setFail();
        }
        if (result.isFail()) {
            return NanoHTTPD.newFixedLengthResponse(GsonUtils.gson().toJson(result.transToApiResponse()));
        }

        return response;
    }

    /**
     * Returns null when every present key passes. If several keys fail, the last one checked wins:
     * with type null and entity_id empty, the message is "entity_id Is Empty".
     */
    private String validParams(KdsHttpContext context) {
        String resultMsg = null;
        Map<String, String> params = context.getParams();
        for (String key : notNullParams) {
            // A missing key passes; only a key present in the map with a null value fails the
            // not-null check.
            if (!params.containsKey(key)) {
                continue;
            }
            String value = params.get(key);
            if (value == null) {
                resultMsg = key + " Is Null Value";
            }
        }

        for (String key : notEmptyParams) {
            if (!params.containsKey(key)) {
                continue;
            }
            String value = params.get(key);
            if (EmptyUtils.isEmpty(value)) {
                resultMsg = key + " Is Empty";
            }
        }
        return resultMsg;
    }

    private boolean validEntityId(Method method, KdsHttpContext context) {
        // Routes marked IgnoreEntityId skip this check and always pass.
        IgnoreEntityId annotation = method.getAnnotation(IgnoreEntityId.class);
        if (annotation != null) {
            return true;
        }

        String entityId = context.getParams("entity_id");
        if (EmptyUtils.isEmpty(entityId)) {
            return false;
        }

        // Without a master no entity id can be matched, so none is accepted
        boolean isValid = false;
        IOfflineService offlineService = KdsServiceManager.getOfflineService();
        // With a master present, the request's entity_id must equal the master's entity id
        // exactly, including case.
        if (offlineService.hasKDSMaster()) {
            String masterEntityId = offlineService.getKDSMasterService().getEntityId();
            isValid = !EmptyUtils.isEmpty(entityId) && entityId.equals(masterEntityId);
        }
        return isValid;
    }


    // Registers every Response method(KdsHttpContext) of the service under its prefixed name
    private void initMethodMap(Class clz) {
        mMethodMap.clear();
        // getDeclaredMethods on the interface yields only the methods it declares itself, not
        // inherited ones.
        Method[] methods = clz.getDeclaredMethods();
        for (Method method : methods) {
            // The match is exact: a method returning a subclass of Response, or taking any other
            // parameter list, is not routed.
            if (method.getReturnType() != NanoHTTPD.Response.class) {
                continue;
            }
            Class<?>[] paraTypes = method.getParameterTypes();
            if (paraTypes.length != 1) {
                continue;
            }
            if (paraTypes[0] != KdsHttpContext.class) {
                continue;
            }

            // Only the single-KdsHttpContext signature is kept, so two methods cannot share a name
            // and each key maps to one Method.
            method.setAccessible(true);
            mMethodMap.put(KDS_METHOD_PREFIX + method.getName(), method);
        }
    }


}
