/*
 * Callbacks through which DownLoadFilesTask reports the start, progress and result of a download.
 */
package com.elnolin.kds.module.takegoods.widget;

/**
 * Progress and outcome of a DownLoadFilesTask.
 */
public interface IFileDownloadListener {

    void onDownloadStart();

    /**
     * @param progress percent, 0 to 100
     */
    void onProgressUpdate(String uri, String resultUri, int progress);

    /**
     * preUri is the URL that was downloaded, and pathUri is the local path now holding the
     * complete file.
     */
    void onDownloadSuccess(String preUri, String pathUri);

    /**
     * erroMsg is either the task's own text, such as "HTTP 404" or "cancelled", or an exception
     * message.
     */
    void onDownloadError(String uri, String erroMsg);
}
