/*
 * Implements a one-shot request handle over a NetworkService. The constructor copies the request
 * model with a tag equal to this object's hash code, and cancel() passes that same hash code to
 * Network.cancel, so the request tag and the cancel key are one value. A non-null download file
 * switches both the async and the sync path to downloading into that file. The executed and
 * canceled flags let each instance run at most once.
 */
package com.ralsalor.mobile.network.call;

import com.ralsalor.mobile.network.Callback;
import com.ralsalor.mobile.network.FileCallback;
import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.RequestModel;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.ralsalor.mobile.network.service.NetworkService;

import java.io.File;
import java.io.IOException;

public class SimpleHttpCall<T> implements Call<T> {
    private static final String TAG = "SimpleHttpCall";
    private RequestModel requestModel;
    private NetworkService networkService;
    private boolean canceled;
    private boolean executed;
    private File downloadFile;

    public SimpleHttpCall(NetworkService networkService, RequestModel requestModel) {
        this.networkService = networkService;
        this.requestModel = requestModel.newBuilder().tag(this.hashCode()).build();
    }

    /**
     * Download variant: with downloadFile set, enqueue accepts only a FileCallback.
     */
    public SimpleHttpCall(NetworkService networkService, RequestModel requestModel, File downloadFile) {
        this.networkService = networkService;
        this.requestModel = requestModel.newBuilder().tag(this.hashCode()).build();
        this.downloadFile = downloadFile;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        if (executed) {
            throw new IllegalStateException("This call has been executed,for starting a new same request,use method 'call.clone()' to get a new call. ");
        }
        if (canceled) {
            return;
        }
        // The download path needs a FileCallback; a wrong callback type throws before executed is
        // set, so the call can still be enqueued afterwards.
        if (downloadFile != null) {
            if (callback instanceof FileCallback) {
                networkService.download(requestModel, downloadFile, (FileCallback) callback);
            } else {
                throw new IllegalArgumentException("Download enqueue requires 'FileCallback' type.");
            }
        } else {
            networkService.request(requestModel, callback);
        }
        executed = true;
    }

    @Override
    public ResponseModel<T> request() throws NetworkException {
        if (executed) {
            throw new IllegalStateException("This call has been executed,for starting a new same request,use method 'call.clone()' to get a new call. ");
        }
        if (canceled) {
            throw new NetworkException("Request had been canceled!");
        }
        // Set before the attempt, so a call whose request fails with NetworkException still cannot
        // be run again.
        executed = true;
        try {
            if (downloadFile != null) {
                // A synchronous download goes through the Network that the factory picks for this
                // URL rather than through NetworkService.
                return networkService.getNetworkFactory()
                        .getNetwork(requestModel.url())
                        .download(requestModel, downloadFile);
            } else {
                return networkService.request(requestModel);
            }
        } catch (IOException e) {
            throw new NetworkException(e);
        }
    }

    @Override
    public T requestSimple() throws NetworkException {
        // Runs the full request, so the same once-only and canceled checks apply here.
        ResponseModel<T> responseModel = request();
        return responseModel.data();
    }

    @Override
    public void cancel() {
        // Repeat calls do nothing; the flag also makes a later enqueue() return silently and a
        // later request() throw.
        if (canceled) return;
        canceled = true;
        Network.cancel(this.hashCode());
    }

    @Override
    public RequestModel getRequestModel() {
        return requestModel;
    }
}
