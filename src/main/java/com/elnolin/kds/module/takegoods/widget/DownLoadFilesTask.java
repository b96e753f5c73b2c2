/*
 * Downloads one URL to one local path on an AsyncTask. onPreExecute reports the start.
 * doInBackground streams the body into "<path>.tmp", publishing whole percents when the length is
 * known, then replaces the target with the temp file. It returns null on success or an error text.
 * onPostExecute turns that value into onDownloadSuccess or onDownloadError. The listener callbacks
 * run on the main thread, as AsyncTask runs these steps there.
 */
package com.elnolin.kds.module.takegoods.widget;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file: execute(url, localPath). The file is written next to its target as
 * "<path>.tmp" and renamed when complete, so a file found at localPath is always whole.
 */
public class DownLoadFilesTask extends AsyncTask<String, Integer, String> {

    /**
     * Must not be null: every callback dereferences it.
     */
    private final IFileDownloadListener mListener;
    /**
     * mUrl and mPath are set in the background step and read later by the main-thread callbacks
     * for progress and result.
     */
    private String mUrl;
    private String mPath;

    public DownLoadFilesTask(IFileDownloadListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mListener.onDownloadStart();
    }

    /**
     * @return null on success, else the error message
     */
    @Override
    protected String doInBackground(String... params) {
        // The order of the execute arguments matters: the URL first, the local path second.
        mUrl = params[0];
        mPath = params[1];
        File target = new File(mPath);
        File tmp = new File(mPath + ".tmp");
        HttpURLConnection connection = null;
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                // Creates any missing parent folders so that opening the temp file does not fail
                // for a new path.
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // 15 s to connect and 30 s between reads; a timeout throws and is returned as an error
            // text.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, including redirects and 206, is returned as an error,
                // for example "HTTP 404".
                return "HTTP " + connection.getResponseCode();
            }
            // The length is -1 when the server does not send it; progress is then never published,
            // but the download still runs.
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        // Cancellation is checked between reads; the partial temp file is removed
                        // in the outer finally.
                        return "cancelled";
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, with a total of 200000 bytes, after the first 8192 bytes
                        // this gives 819200 / 200000 = 4 percent. The long arithmetic keeps done *
                        // 100 from overflowing for large files.
                        int progress = (int) (done * 100 / total);
                        // Each percent is published only once, so a large file causes at most
                        // about 101 updates instead of one per buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            publishProgress(progress);
                        }
                    }
                }
            } finally {
                // Both streams are closed on every path, including cancellation and read errors,
                // before the temp file is renamed or deleted.
                out.close();
                in.close();
            }
            if (target.exists()) {
                // renameTo can fail when the target already exists, so the old file is removed
                // first.
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                return "cannot write " + mPath;
            }
            return null;
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null". Because a null result
            // means success, a failure must never return a real null.
            return String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // After a successful rename the temp file no longer exists. On every failure path this
            // removes the partial file.
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the percent passed to publishProgress.
        mListener.onProgressUpdate(mUrl, mPath, values[0]);
    }

    @Override
    protected void onPostExecute(String error) {
        if (error == null) {
            mListener.onDownloadSuccess(mUrl, mPath);
        } else {
            mListener.onDownloadError(mUrl, error);
        }
    }
}
