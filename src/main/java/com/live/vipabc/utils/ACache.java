/*
 * Stores each value as a UTF-8 text file named by its key inside one cache directory, and reads it
 * back whole. Objects go through Gson as JSON in both directions. The single instance is created
 * on first use from AppContextUtil, which must have been initialised before that.
 */
package com.live.vipabc.utils;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 简单的键值缓存：每个键一个同名文件，放在应用缓存目录下的 ACache 目录，重启后仍在。
 * 对象以 JSON 保存
 */
public class ACache {

    private static ACache sInstance;
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache getInstance() {
        if (sInstance == null) {
            sInstance = new ACache(new File(AppContextUtil.getInstance().getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    private File file(String key) {
        return new File(mDir, key);
    }

    public void put(String key, String value) {
        try {
            // Overwrites any earlier value for the key; a write error is only logged, so the
            // caller never learns that the put failed.
            FileOutputStream out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            LogUtils.e("ACache put " + key + " : " + e);
        }
    }

    /**
     * Java picks the overload by static type: a String variable goes to the text version, while a
     * String held in an Object variable is stored as a quoted JSON string.
     */
    public void put(String key, Object value) {
        put(key, new Gson().toJson(value));
    }

    /**
     * 没有该键时返回 null
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            // The whole file is read into one array sized by the file's length.
            byte[] data = new byte[(int) f.length()];
            in.readFully(data);
            in.close();
            return new String(data, "UTF-8");
        } catch (IOException e) {
            // A read error looks the same to the caller as a missing key.
            return null;
        }
    }

    public <T> T getAsObject(String key, Class<T> cls) {
        String json = getAsString(key);
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public void remove(String key) {
        file(key).delete();
    }
}
