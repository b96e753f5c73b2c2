/*
 * Front end over Network: each call asks the NetworkFactory for the Network serving the request
 * URL and delegates synchronous, callback or download work to it. A process-wide default instance
 * is set by init and read by getDefault and create; the host-to-IP matcher and the cache of
 * created API objects are static and shared by every instance.
 */
package com.ralsalor.mobile.network.service;

import com.ralsalor.mobile.network.Callback;
import com.ralsalor.mobile.network.FileCallback;
import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.httpdns.HttpDns;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对Network进行上层封装，主要作用如下:
 * 1, 适应多个场景下使用
 * 2, 全局统一的Dns配置{@link HttpDns}
 */
public class NetworkService {
    private static NetworkService instance;

    /**
     * Keyed by interface class; only objects created through the default instance are stored.
     */
    private static final Map<Class<?>, Object> API_SERVICES = new ConcurrentHashMap<>();
    /**
     * Shared by all instances; each config's entries are merged in, later ones replacing the same
     * host.
     */
    private static final Map<String, String> HOSTS_MATCHER = new HashMap<>(4);

    private NetworkFactory networkFactory;

    public NetworkService(NetworkConfig config) {
        this.networkFactory = config.networkFactory;
        if (config.hostsMatcher != null) {
            HOSTS_MATCHER.putAll(config.hostsMatcher);
        }
    }

    public NetworkService(NetworkFactory factory) {
        this.networkFactory = factory;
    }

    public NetworkService(Network network) {
        this.networkFactory = new DefaultNetworkFactory(network);
    }

    public static void init(NetworkConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("networkConfig == null");
        }
        if (config.httpDnsConfig != null) {
            // HttpDns is initialised before the instance is published, and each init replaces the
            // previous default.
            HttpDns.init(config.httpDnsConfig);
        }
        instance = new NetworkService(config);
    }

    public static NetworkService getDefault() {
        // Read once into a local so the null check and the return see the same value.
        NetworkService defaultService = instance;
        if (defaultService == null) {
            throw new IllegalStateException("NetworkService未初始化配置，请先调用NetworkService.init()进行初始化或者使用含参数的构造方法。");
        }
        return defaultService;
    }

    public Network.Builder newNetworkBuilder() {
        // An empty URL is passed because no request exists yet; DefaultNetworkFactory returns its
        // one Network regardless.
        return networkFactory.getNetwork("").newBuilder();
    }

    public NetworkFactory getNetworkFactory() {
        return networkFactory;
    }

    /*==========================================================*/

    public void request(RequestModel requestModel, Callback callback) {
        getNetwork(requestModel.url()).request(requestModel, callback);
    }

    public <T> ResponseModel<T> request(RequestModel requestModel) throws NetworkException {
        return execute(requestModel);
    }

    public void get(String url, Callback callback) {
        get(url, null, callback);
    }

    public void get(String url, Map<String, ?> params, Callback callback) {
        RequestModel model = RequestModel.get(url).addUrlParameters(params)
                .build();
        getNetwork(url).request(model, callback);
    }

    public <T> T get(String url, Map<String, ?> params, Type responseType) throws NetworkException {
        // Builds a GET with URL parameters, runs it synchronously and unwraps data(), cast to the
        // caller's T.
        return this.<T>execute(RequestModel.get(url).addUrlParameters(params).responseType(responseType).build()).data();
    }

    public void post(String url, Map<String, ?> params, Callback callback) {
        RequestModel model = RequestModel.post(url).addParameters(params).build();
        getNetwork(url).request(model, callback);
    }

    public <T> T post(String url, Map<String, ?> params, Type responseType) throws NetworkException {
        return this.<T>execute(RequestModel.post(url).addParameters(params).responseType(responseType).build()).data();
    }

    public <T> T post(String url, String content, Type responseType) throws NetworkException {
        RequestModel.PostBuilder builder = RequestModel.post(url);
        // The string is sent as the raw body with the text/plain media type.
        builder.postContent(content, "text/plain");
        builder.responseType(responseType);
        RequestModel model = builder.build();
        return this.<T>execute(model).data();
    }

    /*====download===*/

    public <T extends File> T download(String url, File dest) throws NetworkException {
        // execute receives dest, so the Network download path runs and data() is cast to the
        // requested File type.
        return (T) execute(RequestModel.get(url).build(), dest).data();
    }

    public <T extends File> ResponseModel<T> download(RequestModel requestModel, File dest) throws NetworkException {
        return execute(requestModel, dest);
    }

    public void download(String url, File dest, FileCallback callback) {
        getNetwork(url).download(url, dest, callback);
    }

    public void download(RequestModel requestModel, File dest, FileCallback callback) {
        getNetwork(requestModel.url()).download(requestModel, dest, callback);
    }

    public <T> T create(Class<T> service) {
        Object impl = API_SERVICES.get(service);
        // Non-default instances bypass the cache and build a new object on each call; since the
        // key is only the class, an object cached before a later init stays bound to the service
        // that created it.
        if (impl == null || this != instance) {
            // The generated class is looked up as "<canonical name>$$Impl", created by its no-arg
            // constructor and given this service through NetworkAssignable.
            String className = service.getCanonicalName() + "$$Impl";
            try {
                impl = Class.forName(className).newInstance();
                ((NetworkAssignable) impl).setNetworkService(this);
                // 只有默认NetworkService创建的接口对象才能缓存
                if (this == instance) {
                    API_SERVICES.put(service, impl);
                }
            } catch (ClassNotFoundException e) {
                // Lookup or instantiation failures are only printed; the method then returns impl,
                // which is null unless a cached object was found.
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) impl;
    }

    /**
     * 通过IDL拼装URL的时候，将URL中的域名部分通过该方法将域名对应的IP返回
     *
     * @param host host
     * @return IP 或 ""空字符串
     */
    public String match(String host) {
        // Unknown hosts yield an empty string rather than null.
        String url = HOSTS_MATCHER.get(host);
        if (url == null) {
            url = "";
        }
        return url;
    }

    /*========utils======*/

    private Network getNetwork(String url) {
        Network network = networkFactory.getNetwork(url);
        if (network == null) {
            // A factory returning null surfaces here as IllegalArgumentException for every request
            // method.
            throw new IllegalArgumentException("network == null");
        }
        return network;
    }

    private <T> ResponseModel<T> execute(RequestModel requestModel) throws NetworkException {
        return execute(requestModel, null);
    }

    private <T> ResponseModel<T> execute(RequestModel requestModel, File dest) throws NetworkException {
        Network network = getNetwork(requestModel.url());
        if (network == null) {
            throw new NullPointerException("NetworkFactory receives a null network.");
        }
        // A destination file selects Network.download; otherwise Network.request handles the call.
        if (dest != null) {
            return network.download(requestModel, dest);
        } else {
            return network.request(requestModel);
        }
    }

}
