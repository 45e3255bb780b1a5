/*
 * Downloads named files through the system DownloadManager on an IntentService worker and tracks
 * them in the name sets kept by ZipUtils. onHandleIntent reads the URL, name and suffix from the
 * intent extras. downloadFile marks the name as downloading, skips the request when the target
 * file already exists, and otherwise enqueues it. A DownRun then polls that download's status
 * every second on the main-thread handler. When the download reaches paused, successful or failed,
 * it adds the name to the downloaded set or drops it from the downloading set.
 */
package com.live.vipabc.download;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.ZipUtils;

import java.io.File;

public class DownloadService extends IntentService {

    public static final String DOWNLOAD_URL = "download_url";
    public static final String DOWNLOAD_NAME = "download_name";
    public static final String DOWNLOAD_SUFFIX = "download_fix";
    DownloadManager mDownloadManager;
    /**
     * The handler is created with the service on the main thread, so polls posted to it run on the
     * main looper and outlive the worker thread that runs onHandleIntent.
     */
    private Handler handler = new Handler();

    public DownloadService () {
        // The package name becomes the name of the IntentService worker thread.
        super(AppContextUtil.getInstance().getPackageName());
        // hotfix marker
        Class<Hack> hack = Hack.class;
    }

    @Override
    protected void onHandleIntent (Intent intent) {
        // The intent must carry extras. Without them, bundle is null and the next line throws.
        Bundle bundle = intent.getExtras();
        String downloadUrl = bundle.getString(DOWNLOAD_URL);
        String name = bundle.getString(DOWNLOAD_NAME);
        String suffix = bundle.getString(DOWNLOAD_SUFFIX);
        downloadFile(downloadUrl, name, suffix);
    }

    public void downloadFile (String url, String fileName, String suffix) {

        // For fileName "lesson" and suffix "zip", fullName is "lesson.zip".
        String fullName = fileName + "." + suffix;

        String downloadPath = ZipUtils.getDownloadPath(suffix);
        // An empty path means external storage is unavailable, as the log says. In that case the
        // name is never marked as downloading.
        if (TextUtils.isEmpty(downloadPath)) {
            LogUtils.e("externalstorage cannot mounted");
        } else {
            String filePath = ZipUtils.getDownloadPath(suffix) + File.separator + fullName;
            // The name is marked as downloading before the existence check. An already-present
            // file therefore ends up in both the downloading set and the downloaded set.
            ZipUtils.addDownloadingName(fileName);
            File file = new File(filePath);
            if (file.exists()) {
                ZipUtils.sDownloadedName.add(fileName);
            } else {
                mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                try {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // Downloads may run over mobile or Wi-Fi but not while roaming. They show no
                    // notification and no entry in the Downloads app.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                            .setAllowedOverRoaming(false)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                            .setVisibleInDownloadsUi(false);
                    // Without external storage no destination is set, so DownloadManager chooses
                    // its own default location.
                    if (ZipUtils.hasExternalStorage()) {
                        request.setDestinationInExternalFilesDir(this,
                                Environment.DIRECTORY_DOWNLOADS + File.separator + suffix, fullName);
                    }
                    long downId = mDownloadManager.enqueue(request);
                    queryDownload(downId, fileName, suffix);
                } catch (java.lang.IllegalArgumentException e) {
                    ZipUtils.removeDownloadingName(fileName);
                    ToastUtils.toast(R.string.open_download_manager);
                    LogUtils.e("下载管理器没有打开!");
                    e.printStackTrace();
                } catch (Exception e) {
                    ZipUtils.removeDownloadingName(fileName);
                    LogUtils.e("download error = " + e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An id of 0 starts no polling. Otherwise the first status check runs one second later.
     */
    public void queryDownload (long idDown, String fName, String suffix) {
        if (idDown != 0) {
            handler.postDelayed(new DownRun(idDown, fName, suffix), 1000);
        }
    }


    @Override
    public void onDestroy () {
        // Status checks stay queued: the service ends as soon as onHandleIntent returns, and the
        // polls on the main thread's handler finish each download's bookkeeping.
        super.onDestroy();
    }


    /**
     * Polls one download by its id, reposting itself every 1000 ms until stopQuery clears
     * isDownloading.
     */
    class DownRun implements Runnable {
        long downId;
        String fileName;
        String suffix;
        boolean isDownloading = true;

        public DownRun (long idDown, String fName, String suffix) {
            downId = idDown;
            fileName = fName;
            this.suffix = suffix;
            Class<Hack> hack = Hack.class;
        }

        @Override
        public void run () {
            Cursor c = null;
            try {
                c = mDownloadManager.query(new DownloadManager.Query().setFilterById(downId));
            } catch (Exception e) {
                ZipUtils.removeDownloadingName(fileName);
                LogUtils.e("DownloadService e = " + e.toString());
                e.printStackTrace();
            }
            // If the query threw, the name has already lost its downloading mark, but
            // isDownloading is still true, so polling carries on.
            if (c == null) {
                LogUtils.e("Download not found! " + downId);
            } else {
                // An empty cursor means the id is unknown. Returning here skips the repost, which
                // ends polling while the name stays marked as downloading.
                if (!c.moveToFirst()) {
                    c.close();
                    return;
                }
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // Pending and running only fall through to the repost below, and paused is handled
                // like failed. Success adds the name to the downloaded set without removing it
                // from the downloading set.
                switch (c.getInt(columnIndex)) {
                    case DownloadManager.STATUS_PAUSED:
                        LogUtils.e("Download paused");
                        ZipUtils.removeDownloadingName(fileName);
                        stopQuery();
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        stopQuery();
                        ZipUtils.sDownloadedName.add(fileName);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        LogUtils.e("Download failed");
                        ZipUtils.removeDownloadingName(fileName);
                        stopQuery();
                        break;
                }
                c.close();
            }
            if (isDownloading) {
                handler.postDelayed(this, 1000);
            }
        }

        /**
         * Clearing the flag stops the repost at the end of run, and removeCallbacks drops any copy
         * already queued.
         */
        public void stopQuery () {
            isDownloading = false;
            handler.removeCallbacks(this);
        }
    }

}
