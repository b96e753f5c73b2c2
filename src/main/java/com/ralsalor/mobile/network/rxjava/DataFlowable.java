/*
 * A raw Flowable subclass whose subscribeActual sends the subscriber no signals.
 */
package com.ralsalor.mobile.network.rxjava;

import io.reactivex.Flowable;

import org.reactivestreams.Subscriber;

public class DataFlowable extends Flowable {
    @Override
    protected void subscribeActual(Subscriber subscriber) {
    }
}
