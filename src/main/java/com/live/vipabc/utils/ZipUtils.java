/*
 * Resolves a download directory inside app storage and keeps process-wide sets of file names that
 * are downloading or already downloaded.
 */
package com.live.vipabc.utils;

import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ZipUtils {

    /**
     * Public, static and shared by every caller; the add and remove helpers below touch only the
     * downloading set.
     */
    public static Set<String> sDownloadingName = new HashSet<String>();
    public static Set<String> sDownloadedName = new HashSet<String>();

    public static boolean hasExternalStorage() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    /**
     * Prefers the app's external Downloads directory when storage is mounted and that directory is
     * non-null, and otherwise uses the internal files directory. Returns null only when neither is
     * available. The given subpath is appended and created if it is missing, so "zips" yields the
     * chosen base directory followed by /zips.
     */
    public static String getDownloadPath(String path) {
        File downloadDir = AppContextUtil.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String downloadPath;
        if (hasExternalStorage() && downloadDir != null) {
            downloadPath = downloadDir.getAbsolutePath();
        } else {
            File file = AppContextUtil.getInstance().getFilesDir();
            if (file != null) {
                downloadPath = file.getAbsolutePath();
            } else {
                return null;
            }
        }
        File pathDir = new File(downloadPath + File.separator + path);
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }
        return pathDir.getAbsolutePath();
    }

    /**
     * Removing a name that is not in the set changes nothing.
     */
    public static void removeDownloadingName(String name) {
        if (sDownloadingName.contains(name)) {
            sDownloadingName.remove(name);
        }
    }

    public static void addDownloadingName(String name) {
        sDownloadingName.add(name);
    }
}
