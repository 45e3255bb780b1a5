/*
 * Application subclass that sets up process-wide services. attachBaseContext prepares the context
 * helper and the patch step, and onCreate then starts preferences, the database, IM message
 * dispatch and the globals. The Agora worker thread is not created at startup; it is built lazily
 * on the first initWorkerThread call and afterwards returned by getWorkerThread.
 */
package com.live.vipabc.base;

import android.app.Application;
import android.content.Context;

import com.dodola.rocoofix.RocooFix;
import com.live.vipabc.agora.WorkerThread;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.global.Global;
import com.live.vipabc.global.SpyInitConfig;
import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.PreferenceUtils;

/**
 * 应用入口：进程级的初始化都在这里
 */
public class App extends Application {

    private WorkerThread mWorkerThread;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppContextUtil.init(this);
        // 热修复：补丁要在其他类加载前打上
        RocooFix.init(this);
        SpyInitConfig.applyHotFix(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
        DBManager.init(this);
        // IM 新消息的分发者向 SDK 注册监听
        MessageEvent.getInstance();
        Global.init(this);
    }

    /**
     * 创建并启动声网工作线程，返回时已可用
     */
    public synchronized void initWorkerThread() {
        // The method is synchronized and checks for null, so concurrent callers create only one
        // thread; a second caller blocks until the first has returned with the thread ready.
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(this);
            mWorkerThread.start();
            // Blocks the caller until the worker thread reports it is ready, so getWorkerThread
            // returns a usable thread afterwards.
            mWorkerThread.waitForReady();
        }
    }

    /**
     * Returns null until initWorkerThread has been called.
     */
    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }
}
