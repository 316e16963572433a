/*
 * Started service that downloads one file, named by the "url" extra, into the app's internal files
 * directory. onStart hands the work to the shared SolsaVioThreadManager pool, where the target
 * path is built from the last segment of the URL, download runs, and the service then stops
 * itself. download resumes a partly written file with an HTTP Range request. It skips the transfer
 * when the file already has the length the server reports. mApkLength is set by each download
 * call.
 */
package com.solsavio.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GrDownLoadDexService extends Service {

    public static final String ACTION = "android.intent.action.UpdateSoftService";
    public static final String KEY_URL = "url";
    /**
     * Content length from the first connection, or -1 when the server sends none; it is compared
     * with the existing file's size to decide whether anything is left to fetch.
     */
    private int mApkLength;
    private static GrDownLoadDexService downLoadService;

    public static GrDownLoadDexService getInstance() {
        if (downLoadService == null) {
            downLoadService = new GrDownLoadDexService();
        }
        return downLoadService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent carries no URL, so nothing is scheduled.
        if (intent == null) {
            return;
        }
        final String url = intent.getStringExtra(KEY_URL);
        // Network I/O has to stay off the main thread, where onStart is called; stopSelf runs
        // after each attempt, whether or not it succeeded.
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // For a URL ending in /patch/classes.dex the file is classes.dex in the directory
                // returned by getStoragePath.
                String filePath = getStoragePath() + "/" + getFileNameOfTailFromUrl(url);
                File file = new File(filePath);
                if (download(url, file)) {
                    LogUtil.i("load classes file success");
                }
                stopSelf();
            }
        });

    }

    private boolean download(String url, File file) {
        boolean isSuccess = false;
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection conn = null;
        try {
            URL fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setRequestMethod("GET");
            mApkLength = conn.getContentLength();
            int down = 1024;
            byte[] buffer = new byte[down];
            int len = 0;
            // A new file gets a full download; an existing one is treated as a partial download.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                // The first connection only supplied the total length; a fresh one asks for the
                // rest, e.g. a 400-byte file with a 1000-byte total sends "Range: bytes=400-".
                int downloadedLength = (int) file.length(); //获取已下载文件的大小
                conn.disconnect();
                conn = (HttpURLConnection) fileUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
                // Equal sizes mean the file is complete, so this returns true without reading, and
                // finally still disconnects.
                if (downloadedLength == mApkLength)
                    return true;
            }

            int code = conn.getResponseCode();
            // Any other status leaves isSuccess false and the file as it was.
            if (code == 200 || code == 206) {
                is = conn.getInputStream();
                // 206 续传已下载的部分；200 是整个文件，覆盖已有内容
                os = new FileOutputStream(file, code == 206);
                // read returns -1 only at end of stream; a zero-length read writes nothing and the
                // loop goes on.
                do {
                    if ((len = is.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                } while (len != -1);
                isSuccess = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams and the connection are closed on every exit, including the early return and
            // exceptions.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return isSuccess;
    }

    /**
     * Each branch that finds a location picks the internal files directory, whatever the external
     * storage state; a shared external state or a null files directory yields null. Otherwise the
     * path ends with a slash.
     */
    private String getStoragePath() {
        // 类文件可执行，只存放在内置存储的 应用自己的专有位置，其他应用无法改写
        File filePath = null;
        String state = Environment.getExternalStorageState();
        if (state != null && Environment.MEDIA_SHARED.equals(state)) {
            // 如果SD卡被共享 通过电脑读不出内容
            filePath = null;
        } else if (state != null && Environment.MEDIA_MOUNTED.equals(state)) {
            // SD卡可用，但其他应用可写，仍用内置存储
            filePath = getApplication().getFilesDir();
        } else {
            // 内置存储可用
            if (isExitInternalStorage()) {
                filePath = getApplication().getFilesDir();
            }
        }
        // filePath转换为String类型，判空，加上斜杠，然后一定要返回！
        if (filePath != null) {
            return filePath.getPath() + "/";
        }
        return null;
    }

    /**
     * Returns the text after the last slash, or an empty string when the URL is blank, has no
     * slash or ends with one: "a/b.dex" gives "b.dex" and "a/" gives "".
     */
    private String getFileNameOfTailFromUrl(String url) {
        String suffix = "";
        // 从URL中获取的文件名 结尾部分是字符串
        if (url == null || url.trim().length() <= 0) {
            return suffix;
        }

        int start = url.lastIndexOf("/") + 1;
        int end = url.length();
        if (start <= 0 || end <= 0 || end <= start) {
            return suffix;
        }
        suffix = url.substring(start, end);
        return suffix;
    }

    /**
     * 判断内置存储是否可用
     */
    private boolean isExitInternalStorage() {
        if (getApplication().getFilesDir() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
