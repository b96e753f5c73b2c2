/*
 * Supplies the two RxJava scheduler transformers that request observables are composed with.
 * Neither changes the items; they only choose where the subscription work runs and where the
 * results are delivered.
 */
package com.elnolin.kds.lib.core.network.callback;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for request observables. The items pass through unchanged: the subscribers
 * (RalsalorSubscriber, CashSubscriber ...) check the answer. The transformer is raw, so a Java caller
 * may name any type argument (ApiTransfomer.&lt;Boolean&gt;norTransformer() on an
 * Observable&lt;ApiResponse&lt;Boolean&gt;&gt;); Kotlin callers cast it to the typed transformer.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ApiTransfomer {

    /** Runs the request on the io scheduler and delivers on the main thread. */
    public static ObservableTransformer norTransformer() {
        // subscribeOn places the upstream subscription, and so the request itself, on the io pool.
        // observeOn then hands each item and terminal event to the Android main looper, so
        // subscribers may update views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the request and delivers the result on the io scheduler. */
    public static ObservableTransformer ioTransformer() {
        // Delivery also stays on the io pool, so subscribers of this variant must not touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }
}
