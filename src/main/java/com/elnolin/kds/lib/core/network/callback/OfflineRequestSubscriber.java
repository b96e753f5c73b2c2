/*
 * Base observer for requests that may run offline. A result goes straight to onSuccess, while
 * onError sorts failures before they reach onFailure. KDS init errors, ApiExceptions with any
 * other code and every other Throwable go to onFailure. An ApiException with code
 * MASTER_ENTITY_NOT_SAME never reaches onFailure; at most it posts a ShopChangeEvent. Completion
 * does nothing.
 */
package com.elnolin.kds.lib.core.network.callback;

import com.elnolin.kds.lib.core.exception.ApiException;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.offline.sdk.init.exception.KDSInitException;
import com.elnolin.kds.lib.entity.event.ShopChangeEvent;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 离线 网络请求拦截
 */
public abstract class OfflineRequestSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof KDSInitException) {//KDS初始化异常
            onFailure(e);
        } else if (e instanceof ApiException) {
            String errode = ((ApiException) e).getErrorCode();

            // Example: MASTER_ENTITY_NOT_SAME while offline, with no master KDS and a server
            // entity id equal to the exception message, posts a ShopChangeEvent. If any of those
            // three checks fails, the error ends here with no callback.
            switch (errode) {
                case "MASTER_ENTITY_NOT_SAME":
                    if (KdsServiceManager.getOfflineService().isOffline()) {//离线情况下，处理异常
                        boolean withoutMaster = !KdsServiceManager.getOfflineService().hasKDSMaster();
                        boolean sameEntity = KdsServiceManager.getOfflineService().getKDSClientService().getServer().getEntityId().equals(e.getMessage());
                        if (withoutMaster & sameEntity) {//没有主KDS且服务端机构与异常信息一致时，通知切换店铺
                            EventBus.getDefault().post(new ShopChangeEvent());
                        }
                    }
                    break;
                default:
                    onFailure(e);
                    break;
            }

        } else {
            onFailure(e);
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(Throwable e);
}
