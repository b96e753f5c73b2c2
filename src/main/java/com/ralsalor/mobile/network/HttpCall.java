/*
 * OkHttpCall implements it: execute and download block and throw, their Callback forms run on a
 * new thread, and cancel stops every in-flight call carrying the tag.
 */
package com.ralsalor.mobile.network;

import com.ralsalor.mobile.network.exception.NetworkException;

import java.io.File;

/**
 * One request sent by a transport of {@link Network}.
 */
interface HttpCall<T> {

    ResponseModel<T> execute() throws NetworkException;

    void execute(Callback<T> callback);

    ResponseModel<File> download(File file) throws NetworkException;

    void download(File file, FileCallback fileCallback);

    void cancel(Object tag);
}
