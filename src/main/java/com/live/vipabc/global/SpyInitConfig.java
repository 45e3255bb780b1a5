/*
 * Checks the server for app updates and hot-fix patches, and applies a verified patch. spyHotFix
 * asks for version info: below the minimum version it downloads a new APK, and for a patch with a
 * new md5 it downloads patch.jar into the files directory. Downloads report back through sHandler,
 * which installs the APK or stores the patch md5 under a key carrying the current version code.
 * applyHotFix later applies patch.jar only when its md5 matches that stored value.
 */
package com.live.vipabc.global;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dodola.rocoofix.RocooFix;
import com.live.vipabc.download.DownLoadUtil;
import com.live.vipabc.entity.HotUpdateResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import rx.Subscriber;

/**
 * 请求初始化配置信息
 * */
public class SpyInitConfig{

	/**
	 * Prefix of the ACache key, with the version code appended: version 12 uses PATCH_KEY_JAR_12.
	 * After an upgrade no md5 is found under the new key, so an older patch is not applied.
	 */
	private static final String PATCH_KEY = "PATCH_KEY_JAR_" ;
	
	/**
	 * Receives the message that updateApk or spyHotFix passes to DownLoadUtil.down; msg.obj holds
	 * either the APK path or the expected patch md5.
	 */
	private static Handler sHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	
        	switch(msg.what){
        	case HandlerType.HUpdateApk:
        		//下载完成后的操作
        		startInstallApk((String)msg.obj) ;
        		break ;
        	case HandlerType.HUpdatePatch:
        		ACache.getInstance().put(PATCH_KEY+DeviceUtils.getVersionCode(AppContextUtil.getInstance()), (String)msg.obj);
        		break ;
        	}
        	
        }
    };
	
	/**
	 * Without a stored md5 nothing happens. A missing or unreadable patch.jar gives a null md5,
	 * which never matches, so such a file is not applied.
	 */
	public static void applyHotFix(Context ct){
		String md5 = ACache.getInstance().getAsString(PATCH_KEY+DeviceUtils.getVersionCode(ct));
        if(!TextUtils.isEmpty(md5)){
        	String patchPath = ct.getFilesDir().getAbsolutePath() + "/patch.jar";
    		File patch = new File(patchPath) ;
    		String newmd5 = getFileMD5(patch) ;
    		if(md5.equalsIgnoreCase(newmd5)){
    			RocooFix.applyPatch(ct, patchPath);
    		}
        }
	}
	
	public static void spyHotFix(){
		RetrofitManager.getInstance().spyHotUpdate(new Subscriber<HotUpdateResult>(){

			@Override
			public void onCompleted() {
				
			}

			@Override
			public void onError(Throwable e) {
				
			}

			@Override
			public void onNext(HotUpdateResult hotUpdateResult) {
				
				if (hotUpdateResult != null) {
					
					Context ct = AppContextUtil.getInstance() ;
					
					//比较版本
					Global.sUpdateInfo = hotUpdateResult.versionInfo ;
					int versionCode = DeviceUtils.getVersionCode(ct) ;
					if(Global.sUpdateInfo != null){
						// Only versions below min trigger a download; an equal or higher version
						// does nothing.
						if(versionCode < Global.sUpdateInfo.min){
							//执行下载
							updateApk(Global.sUpdateInfo.ok_url);
						}
					}
					
					//判断是否存在缓存
					if (hotUpdateResult.hotfixInfo != null) {
						String md5 = ACache.getInstance().getAsString(
								PATCH_KEY
										+ versionCode);
						// Downloads only when no md5 is stored for this version or the server's
						// md5 differs, so the same patch is not fetched twice.
						if (md5 == null || !md5.equals(hotUpdateResult.hotfixInfo.md5)) {
							// 下载成功后会存ACache
							String patchPath = ct.getFilesDir().getAbsolutePath() + "/patch.jar";
							Message msg = new Message();
							msg.what = HandlerType.HUpdatePatch;
							msg.obj = hotUpdateResult.hotfixInfo.md5;
							DownLoadUtil.down(hotUpdateResult.hotfixInfo.patchUrl, patchPath, sHandler,
									msg);
						}
					}

				}
			}
		}) ;
	}
	
	/**
	 * Streams the file into the digest in 1024-byte chunks; returns null when the path is not a
	 * regular file or reading fails.
	 */
	public static String getFileMD5(File file) {
        String value = null;
        if (file.isFile()) {
            byte[] buf = new byte[1024];
            int len;
            MessageDigest digest = null;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buf, 0, 1024)) != -1) {
                    digest.update(buf, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
            BigInteger bi = new BigInteger(1, digest.digest());
            // 补齐前导零，保持32位十六进制
            value = String.format("%032x", bi);
        }
        return value;
    }
	
	public static void startInstallApk(String file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(file)), "application/vnd.android.package-archive");
        // The application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextUtil.getInstance().startActivity(intent);
    }
	
	/**
     * 下载最新版apk
     */
    public static void updateApk(String url) {
        // Always the same path on external storage, so every download targets one file.
        String newApkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.live.vipabc/vliveshownew.apk";
        Message msg = new Message();
        msg.what = HandlerType.HUpdateApk;
        msg.obj = newApkPath;
        DownLoadUtil.down(url, newApkPath, sHandler, msg);
    }
}
