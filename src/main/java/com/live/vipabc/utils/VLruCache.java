/*
 * Holds one process-wide LRU cache of bitmaps keyed by string. Its capacity is measured in
 * kilobytes, set to an eighth of the maximum heap.
 */
package com.live.vipabc.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class VLruCache {
    //getRuntime方法的功能是返回当前应用程序的Runtime对象
    //maxMemory方法是获取应用分配的最大内存
    private static final int MAX_MEMORY = (int)(Runtime.getRuntime().maxMemory()/1024);

    //缓存容器
    private LruCache<String, Bitmap> mCache = null;

    private VLruCache() {
        //初始化位图加载/缓存器
        mCache = new LruCache<String, Bitmap>(MAX_MEMORY / 8) {
            //用来测量每个条目的大小
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are sized in kilobytes so they match the capacity's unit.
                return bitmap.getByteCount() / 1024;
            }
        };
        LogUtils.e("mcache = " + mCache);
    }

    private static class SingletonHolder{
        /**
         * The holder class creates the instance on the first call to getInstance.
         */
        private static final VLruCache INSTANCE = new VLruCache();
    }

    public static VLruCache getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void addValue(String key,Bitmap bitmap){
        LogUtils.e("key = " + key + ", bitmap = " + bitmap);
        // A key that is already present is left unchanged, so addValue never replaces a cached
        // bitmap.
        if (getValue(key)==null&&mCache!=null) {
            mCache.put(key, bitmap);
        }
    }

    public Bitmap getValue(String key){
        return mCache.get(key);
    }
}
