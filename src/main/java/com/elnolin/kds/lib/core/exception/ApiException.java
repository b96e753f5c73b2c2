/*
 * Turns a failed request into user feedback: handleException picks a toast or an EventBus event
 * from the cause's type or the error code, then reports the exception through Monitor. Causes from
 * the network layer (HTTP status, refused connection, unknown host, timeout) also run
 * checkLocalIp. In offline mode with a KDS master, that method rewrites the stored client server
 * record with this device's current IP. Business codes are matched in a switch, and codes without
 * their own case get a message from ErrorCodeMap. Each path through handleException posts the
 * exception to Monitor once.
 */
package com.elnolin.kds.lib.core.exception;

import com.google.gson.JsonParseException;
import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.NetworkUtils;
import com.solvavex.frame.lib.util.ToastUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.monitor.Monitor;
import com.elnolin.kds.lib.core.offline.base.http.RetrofitUrlManager;
import com.elnolin.kds.lib.core.offline.sdk.bean.KDSDevice;
import com.elnolin.kds.lib.core.offline.sdk.bean.Server;
import com.elnolin.kds.lib.entity.event.ModeErrorEvent;
import com.elnolin.kds.lib.entity.event.TokenErrorEvent;
import com.elnolin.kds.lib.entity.event.UserKickEvent;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends BaseException {

    public ApiException(Throwable throwable, String errorCode, String message) {
        super(throwable, errorCode, message);
    }

    /**
     * Acts on the argument, not on this. The first matching instanceof test on the cause wins, and
     * the error code is read only when no cause type matches. For example, an HttpException cause
     * with status 502 shows the network-error text followed by 502, then runs the IP check and the
     * final report.
     */
    @Override
    public void handleException(BaseException baseException) {
        //Retrofit 请求异常：提示网络错误及状态码
        if (baseException.getCause() instanceof HttpException) {
            HttpException exception = (HttpException) baseException.getCause();
            int code = exception.code();
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.toast_error_network) + exception.code());
            checkLocalIp();
        } else if (baseException.getCause() instanceof JsonParseException
                || baseException.getCause() instanceof JSONException
                || baseException.getCause() instanceof ParseException) {

            // The three parsing failure types share one message and skip the IP check.
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.toast_error_jsonpares));
        } else if (baseException.getCause() instanceof ConnectException) {
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.connect_error));
            checkLocalIp();
        } else if (baseException.getCause() instanceof UnknownHostException) {
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.toast_error_network));
            checkLocalIp();
        } else if (baseException.getCause() instanceof SSLHandshakeException) {
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.toast_error_ssl_network));
        } else if (baseException.getCause() instanceof SocketTimeoutException) {
            ToastUtils.showShortSafeError(Utils.getContext().getString(R.string.connect_error));
            checkLocalIp();
        } else if (baseException.getErrorCode() != null) {
            // Each case but default breaks to the shared report at the end; default reports inside
            // and returns, so the exception is posted only once either way.
            switch (baseException.getErrorCode()) {
                case BizExceptionCode.ERR_PUB200002:
                    EventBus.getDefault().post(new UserKickEvent());
                    break;
                case BizExceptionCode.ERR_CF0052:
                    EventBus.getDefault().post(new ModeErrorEvent());
                    break;
                case BizExceptionCode.ERR_PUB200001:
                    // Builds a diagnostic such as "ERR_PUB200001 mode:online global:null" when no
                    // kds_main domain is set. A failure while building it is caught and dropped,
                    // so the token event below is still posted.
                    try {
                        String mode = KdsServiceManager.getOfflineService().isOffline() ? "offline" : "online";
                        String domain = RetrofitUrlManager.getInstance().fetchDomain("kds_main") == null ? "null" : RetrofitUrlManager.getInstance().fetchDomain("kds_main").host();
                        Throwable expection = new Throwable(baseException.getErrorCode() + " mode:" + mode + " global:" + domain);
                        Monitor.postCatchException(expection);
                    } catch (Exception e) {
                    }
                    // 继续发送 token 失效事件
                case BizExceptionCode.ERR_PUB200003:
                    // Reached both by ERR_PUB200003 and, since no break precedes this case, by
                    // ERR_PUB200001 after its diagnostic report.
                    EventBus.getDefault().post(new TokenErrorEvent());
                    break;
                default:
                    baseException.setFriendlyMsg(ErrorCodeMap.getErrorMessage(baseException.getErrorCode()));
                    ToastUtils.showShortSafeError(baseException.getFriendlyMsg());
                    Monitor.postCatchException(baseException);
                    return;
            }
        }
        Monitor.postCatchException(baseException);
    }

    /**
     * Acts only when offline with a KDS master. If the saved server IP is A and this device now
     * reports B, the device record gets B, or the server itself does when it has no device, and
     * the server is then stored again.
     */
    private void checkLocalIp() {
        try {
            if (KdsServiceManager.getOfflineService().isOffline() && KdsServiceManager.getOfflineService().hasKDSMaster()) {
                String localIp = NetworkUtils.getIPAddress(true);
                Server server = KdsServiceManager.getOfflineService().getKDSClientService().getServer();

                // Leaves the record unchanged when no server is stored, no local IP is found, or
                // the local IP already equals the server's IP.
                if (server == null || EmptyUtils.isEmpty(localIp) || localIp.equals(server.getIp())) return;
                KDSDevice kdsDevice = server.getDevice();
                if (kdsDevice != null) {
                    //存储设备的ip地址
                    kdsDevice.setIp(localIp);
                    server.setDevice(kdsDevice);
                } else {
                    //存储服务器的ip地址
                    server.setIp(localIp);
                }
                //存储更新后的服务器信息
                KdsServiceManager.getOfflineService().getKDSClientService().setServer(server);
            }
        } catch (Exception e) {
            // Exceptions from the offline service are printed and not rethrown, so handleException
            // goes on to its report.
            e.printStackTrace();
        }

    }

}
