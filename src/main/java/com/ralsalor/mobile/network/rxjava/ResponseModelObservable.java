/*
 * Wraps one blocking NetworkService.request call as an Observable that emits the ResponseModel and
 * then completes, or errors. The request is tagged with the disposable's hash code, so disposing
 * the subscription asks Network to cancel that request.
 */
package com.ralsalor.mobile.network.rxjava;

import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.service.NetworkService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public class ResponseModelObservable<T> extends Observable<ResponseModel<T>> {

    private NetworkService networkService;
    private Disposable disposable = new NetworkDispose();
    private RequestModel requestModel;

    public ResponseModelObservable(NetworkService networkService, RequestModel model) {
        this.networkService = networkService;
        // The tag must equal the value NetworkDispose later passes to Network.cancel; both come
        // from the same object's Object.hashCode, since NetworkDispose does not override it.
        this.requestModel = model.newBuilder().tag(disposable.hashCode()).build();
    }

    @Override
    protected void subscribeActual(Observer<? super ResponseModel<T>> observer) {
        // Handing out the disposable before the blocking call lets the observer cancel while the
        // request runs.
        observer.onSubscribe(disposable);
        boolean terminated = false;
        try {
            ResponseModel<T> model = networkService.request(requestModel);
            if (!disposable.isDisposed()) {
                observer.onNext(model);
            }
            if (!disposable.isDisposed()) {
                // Set before onComplete so that an exception thrown by the observer's onComplete
                // goes to RxJavaPlugins instead of a second terminal onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            if (terminated) {
                //抛出这个Throwable 才是符合正常逻辑的
                RxJavaPlugins.onError(t);
            } else {
                // Once disposed, the failure is dropped without reaching the observer.
                if (!disposable.isDisposed()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }
    }

    private static final class NetworkDispose implements Disposable {

        private boolean disposed;

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                Network.cancel(hashCode());
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
