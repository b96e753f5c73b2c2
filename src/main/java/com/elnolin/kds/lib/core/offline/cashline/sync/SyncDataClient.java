/*
 * Fetches one sync data file over HTTP and records the status it got. The constructor rejects null
 * arguments and adds a missing scheme to the host. requestFile builds the URL from host, group
 * password, file version and data index, performs a GET, stores the HTTP status and any
 * Error-Message header, and wraps the response in a SyncDataFile. requestFileAsync runs the same
 * call in an AsyncTask, where any exception is swallowed into a null result, so callers read
 * getErrorCode and getErrorMsg after the task finishes to learn why.
 */
package com.elnolin.kds.lib.core.offline.cashline.sync;

import alib.except.DataTransmissionException;

import android.os.AsyncTask;

import com.ralsalor.mobile.network.Network;
import com.ralsalor.mobile.network.ResponseModel;
import com.ralsalor.mobile.network.exception.NetworkException;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;

import java.io.IOException;

/**
 * 向数据中心请求基础数据的类
 */
public class SyncDataClient {

    // fileVersion 用来做同步控制
    private String _fileVersion;
    private String _host;
    private String _groupPass;
    private String _errorMsg = "";
    /**
     * Starts at 200 and changes only when a response arrives, so it keeps its earlier value when
     * the request itself throws.
     */
    private int _errorCode = 200;
    private Network network;


    /**
     * @param host 请求服务器地址
     */

    public SyncDataClient(String host, String groupPass, String fileVersion) throws IllegalArgumentException {
        this.network = new Network.Builder()
                .debugMode(false)
                .build();
        if (host == null)
            throw new IllegalArgumentException("SyncDataClient - SyncDataClient(String, String, String) | 'host' cannot be null.");

        if (!host.contains("http://")) {
            host = "http://" + host;
        }
        if (groupPass == null)
            throw new IllegalArgumentException("SyncDataClient - SyncDataClient(String, String, String) | 'groupPass' cannot be null.");

        if (fileVersion == null)
            throw new IllegalArgumentException("SyncDataClient - SyncDataClient(String, String, String) | 'fileVersion' cannot be null.");

        _host = host;
        _groupPass = groupPass;
        _fileVersion = fileVersion;
    }

    private class RequestFileTask extends AsyncTask<Integer, Void, SyncDataFile> {
        protected SyncDataFile doInBackground(Integer... dataIndices) {
            if (dataIndices == null || dataIndices.length == 0)
                throw new IllegalArgumentException("SyncDataClient.RequestFileTask - doInBackground(Integer...) | Must have at least 1 argument.");

            SyncDataFile r = null;
            try {
                r = requestFile(dataIndices[0]);
            } catch (Exception e) {
                // Any failure, including the header and length checks in SyncDataFile, leaves r
                // null; status and message may already have been set by requestFile.
                _errorMsg = Utils.getContext().getString(R.string.syn_fail);
            }

            return r;
        }
    }

    public SyncDataFile requestFile(int dataIndex) throws IOException, DataTransmissionException, NetworkException {

        ResponseModel<byte[]> response;
        try {
            response = network.get(
                    getURL().concat(String.valueOf(dataIndex)),
                    null,
                    byte[].class
            );
        } catch (NetworkException e) {
            throw e;
        }

        // Status and message are stored before the SyncDataFile is built, so they remain readable
        // when its constructor throws.
        _errorCode = response.httpStatusCode();
        _errorMsg = response.header("Error-Message");
        if (_errorMsg == null)
            _errorMsg = "";

        return new SyncDataFile(dataIndex, _fileVersion, response);
    }

    public AsyncTask<Integer, Void, SyncDataFile> requestFileAsync(int dataIndex) {
        RequestFileTask task = new RequestFileTask();
        return task.execute(dataIndex);
    }

    public final String getHost() {
        return _host;
    }

    public final String getGroupPass() {
        return _groupPass;
    }

    public void setGroupPass(String value) {
        _groupPass = value;
    }

    public final String getFileVersion() {
        return _fileVersion;
    }

    public void setFileVersion(String value) {
        _fileVersion = value;
    }


    public final String getURL() {

        // A null version becomes empty, which leaves two adjacent slashes in the URL.
        if (_fileVersion == null)
            _fileVersion = "";

        return _host + "/" + _groupPass + "/" + _fileVersion + "/";
    }

    public String getErrorMsg() {
        return _errorMsg;
    }

    public int getErrorCode() {
        return _errorCode;
    }

}
