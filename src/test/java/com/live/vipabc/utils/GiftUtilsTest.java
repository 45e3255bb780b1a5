/*
 * Checks that building the main screen after login loads the gift list from the server and queues
 * a GIF download through DownloadService. The test catches the service's start Intent and runs the
 * service from it by hand, then inspects the requests it hands to the shadow DownloadManager. It
 * marks the request successful only after the service is destroyed, to show that the status poll
 * keeps running and records the name in ZipUtils.sDownloadedName. It finally calls
 * GiftUtils.startDownload again to show that a gift already handed over is not queued twice. The
 * static sets and the list are cleared first because they outlive a single test.
 */
package com.live.vipabc.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.live.vipabc.TestSupport;
import com.live.vipabc.download.DownloadService;
import com.live.vipabc.module.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen loads the gift list and has each gift's GIF downloaded ahead of its first use. */
@RunWith(RobolectricTestRunner.class)
public class GiftUtilsTest {

    @Test
    public void theMainScreenLoadsGiftsAndDownloadsTheirGifs() {
        TestSupport.startServer();
        // Downloads need external storage, so it is reported as mounted before the main screen
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ZipUtils.sDownloadingName.clear();
        ZipUtils.sDownloadedName.clear();
        GiftUtils.sGiftList.clear(); // an earlier test's main screen left its list: wait for this one's
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("gift list", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GiftUtils.sGiftList.size() == 3;
            }
        }, 10000));

        // Only the one gift with a GIF resource is queued.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The one start Intent must name car and carry the URL that the DownloadManager request
        // must later match.
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals("car", start.getStringExtra(DownloadService.DOWNLOAD_NAME));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        final ShadowDownloadManager dm = shadowOf(manager);
        // Robolectric numbers downloads from 0, the real provider (row ids) from 1: take 0 so the app's is 1.
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/none")));
        // Runs the service with flags 0 and start id 1. The wait expects two requests, the
        // placeholder plus the app's, and car must by then be in the downloading set.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        assertTrue("handed to DownloadManager", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dm.getRequestCount() == 2;
            }
        }, 10000));
        assertTrue(ZipUtils.sDownloadingName.contains("car"));
        // Request 1 is the app's. Its URI must be the Intent's DOWNLOAD_URL, and its destination
        // must end in the gif folder under Download as car.gif.
        ShadowDownloadManager.ShadowRequest req = Shadow.extract(dm.getRequest(1));
        assertEquals(start.getStringExtra(DownloadService.DOWNLOAD_URL), req.getUri().toString());
        assertTrue(req.getDestination().getPath().endsWith("/Download/gif/car.gif"));

        // The status poll goes on after the service ends, and books the finished download.
        service.destroy();
        req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertTrue("download booked", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ZipUtils.sDownloadedName.contains("car");
            }
        }, 10000));

        // Once handed over, a later gift list does not queue it again.
        GiftUtils.startDownload(main, GiftUtils.sGiftList);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
