/*
 * Adapts an Observable of ResponseModel into one of the bare data. Each source item maps one to
 * one through data(), and the subscribe, error and completion signals pass through unchanged.
 */
package com.ralsalor.mobile.network.rxjava;

import com.ralsalor.mobile.network.ResponseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Emits the data of each {@link ResponseModel} the source emits. Errors and completion pass
 * through.
 */
public class DataObservable<T> extends Observable<T> {

    private final Observable<ResponseModel<T>> source;

    public DataObservable(Observable<ResponseModel<T>> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        // Each downstream subscriber causes a separate subscription to the source.
        source.subscribe(new Observer<ResponseModel<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The source's Disposable is passed on as is, so disposing downstream ends the
                // source subscription.
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(ResponseModel<T> model) {
                observer.onNext(model.data());
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
