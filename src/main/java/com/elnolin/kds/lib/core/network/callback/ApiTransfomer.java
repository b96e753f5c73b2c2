package com.elnolin.kds.lib.core.network.callback;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for request observables.
 */
public final class ApiTransfomer {

    /** Runs the request on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> norTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the request and delivers the result on the io scheduler. */
    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
