/*
 * Downloads a file from a URL into sdCardPath/fileName on a pooled worker thread, then stops the
 * given service start. The connection is opened on the caller's thread and registered with
 * GrCheckEnvironment. The id it returns goes back to the caller and is used to clear that
 * registration once the copy finishes or throws.
 */
package com.solsavio.sdk.update;

import android.app.Service;

import com.solsavio.sdk.service.GrVersionUpdateService;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SolsaVioThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update to sdCardPath/fileName on a worker thread, then stops the service start.
 */
public class GrVersionUpdateAct {

    // Returns the download id registered with GrCheckEnvironment, 0 when nothing started
    public int init(String url, final String sdCardPath, final String fileName, int size, int notifyId, final int startId, final Service service) {
        final HttpURLConnection connection;
        try {
            // openConnection only creates the connection object; the request is sent when
            // getInputStream runs on the worker thread.
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed URL or a failed open stops this start at once, and the 0 tells the
            // caller that no download was registered.
            GrVersionUpdateService.stop(service, startId);
            return 0;
        }
        final int id = GrCheckEnvironment.getInsatnce().addUrlConnection(connection);
        SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(sdCardPath, fileName);
                try {
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    LogUtil.i("update downloaded : " + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after both a finished copy and a caught exception, so the registration
                // is cleared and the service start is stopped in either case.
                GrCheckEnvironment.getInsatnce().clearUrlConnection(id, connection);
                GrVersionUpdateService.stop(service, startId);
            }
        });
        return id;
    }
}
