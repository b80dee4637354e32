/*
 * Downloads a URL on the AsyncTask background thread into memory, writes the bytes to a local
 * file, and reports progress and outcome to a DownloadListener. doInBackground runs download(),
 * which opens the connection, records Content-Length as the total, then calls readStream and
 * writeFile in that order. Any exception is turned into a returned message instead of propagating.
 * Progress reaches the listener as Messages carrying the running byte count, sent through
 * ProgressHandler. onPostExecute maps the returned message to onError or onSuccess.
 */
package com.ralsarex.huijia.wash.api;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralsarex.framework.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 */
public class FileDownloadTask extends AsyncTask<Void, Long, String> {
    private String url;

    private String filePath;
    private File file;
    private DownloadListener listener;
    private ProgressHandler handler;
    private long totalLength;

    /**
     * Creates missing parent directories up front so that writeFile can open the path. The
     * ProgressHandler is built here, so progress is delivered on the looper of the thread that
     * constructs the task.
     */
    public FileDownloadTask(String url, String localPath, DownloadListener listener) {
        this.url = url;
        this.filePath = localPath;
        file = new File(localPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        this.listener = listener;
        handler = new ProgressHandler(listener);
    }

    private void download() throws Exception {
        URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        // Both limits are 20000 ms: the connect timeout bounds opening the connection, and the
        // read timeout bounds each wait for data.
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        InputStream inputStream = conn.getInputStream();
        try {
            Logger.log("CC", "文件大小：" + conn.getContentLength());
            // getContentLength returns -1 when the server sends no length, so onProgress can
            // receive a total of -1.
            totalLength = conn.getContentLength();
            handler.setTotal(totalLength);
            byte[] data = readStream(inputStream);
            writeFile(data);
        } finally {
            inputStream.close();
            conn.disconnect();
        }
    }

    /**
     * Reads up to 1024 bytes at a time and posts one progress message per read, each carrying the
     * cumulative count. If every read fills the buffer, a 2500-byte body yields messages with
     * 1024, 2048 and 2500. The whole body stays in memory until writeFile.
     */
    public byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        long current = 0;
        while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
            current += len;
            Message message = handler.obtainMessage();
            message.obj = current;
            handler.sendMessage(message);
        }
        return outputStream.toByteArray();
    }

    /**
     * Opens the path afresh, replacing any existing file, and closes the stream even if the write
     * throws.
     */
    public void writeFile(byte[] result) throws Exception {
        FileOutputStream outputStream = new FileOutputStream(filePath);
        try {
            outputStream.write(result);
        } finally {
            outputStream.close();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Stays null when download() completes. notifyResult treats null or empty text as success
        // and anything else as an error.
        String errorMsg = null;
        try {
            download();
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
        }
        return errorMsg;
    }

    /**
     * AsyncTask skips onPostExecute for a cancelled task, so neither onSuccess nor onError fires
     * after cancellation.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String errorMsg) {
        notifyResult(errorMsg);
    }

    protected void notifyResult(String errorMsg) {
        if (listener != null) {
            if (!TextUtils.isEmpty(errorMsg)) {
                listener.onError(errorMsg);
            } else {
                listener.onSuccess(file);
            }
        }
    }

    /**
     * onProgress arrives through ProgressHandler, while onSuccess and onError arrive through
     * onPostExecute.
     */
    public interface DownloadListener {

        void onProgress(long current, long total);

        void onSuccess(File file);

        void onError(String error);
    }

    /**
     * A static nested class holding the listener only weakly, so queued progress messages do not
     * keep the listener alive.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<DownloadListener> listenerRef;
        long total;

        public ProgressHandler(DownloadListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        /**
         * Called from the background thread before the first progress message is sent.
         */
        public void setTotal(long total) {
            this.total = total;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress updates are dropped once the listener has been garbage-collected.
            if (listenerRef.get() != null) {
                listenerRef.get().onProgress((long) msg.obj, total);
            }
        }

    }
}
