/*
 * onProgress is handed to Utils.readStreamToFile along with the body length, which OkHttp reports
 * as -1 when unknown.
 */
package com.ralsalor.mobile.network;

import java.io.File;

/**
 * Callback of a download, with the progress of the bytes written to the file.
 */
public interface FileCallback extends Callback<File> {

    void onProgress(int currentSize, int totalSize, int percent);
}
