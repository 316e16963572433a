/*
 * Runs GrDownLoadDexService against the test server to fetch classes.dex into the app's files
 * directory, then repeats the download twice from a file cut short. The server's "download_range"
 * switch is set to "1" and then to "0". That covers a server that serves the missing range and one
 * that sends the whole file again. The finally block leaves the switch at "1" even if an assertion
 * fails. download() starts the service and waits until it stops itself, so every read sees a
 * finished file.
 */
package com.solsavio.sdk.service;

import android.content.Intent;
import android.os.Environment;

import com.solsavio.sdk.AppTestCase;
import com.solsavio.sdk.common.GrSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GrDownLoadDexServiceTest extends AppTestCase {

    @Test
    public void downloadsTheDexAndResumesAPartialFile() throws Exception {
        // The class file stays in the app's own storage, also when shared storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrDownLoadDexService.class)
                .putExtra(GrDownLoadDexService.KEY_URL, GrSDK.getInstance().getDomain() + "/download/classes.dex");
        // The files directory is expected even though the shadow environment above reports shared
        // storage as mounted.
        File dex = new File(RuntimeEnvironment.getApplication().getFilesDir(), "classes.dex");
        download(intent);
        byte[] whole = Files.readAllBytes(dex.toPath());
        // The first full copy is the reference that both resumed downloads must match byte for
        // byte.
        assertEquals(65536, whole.length);
        // A broken-off download is continued from where it stopped, or replaced by the whole file
        // from a server that ignores the range
        try {
            for (String ranges : new String[] {"1", "0"}) {
                server.set("download_range", ranges);
                try (RandomAccessFile file = new RandomAccessFile(dex, "rw")) {
                    // Keeps only the first 1000 bytes. With ranges on, the service must add the
                    // other 64536; with ranges off, it must end with all 65536 and not 1000 plus a
                    // second full copy.
                    file.setLength(1000);
                }
                download(intent);
                assertArrayEquals(whole, Files.readAllBytes(dex.toPath()));
            }
        } finally {
            server.set("download_range", "1");
        }
    }

    private static void download(Intent intent) {
        GrDownLoadDexService service = Robolectric.buildService(GrDownLoadDexService.class, intent).create().startCommand(0, 1).get();
        // stopSelf is the only completion signal, so the test polls for it instead of reading the
        // file at once.
        waitFor("dex download", () -> shadowOf(service).isStoppedBySelf());
    }
}
