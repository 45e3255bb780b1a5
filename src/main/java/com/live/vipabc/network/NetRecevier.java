/*
 * Handles a connectivity broadcast by reading the active network, logging whether it was lost,
 * Wi-Fi or mobile. When a network is present, it reloads the user's profile if Global has none
 * cached but a login token is stored. The fetch goes through RetrofitManager, and the listener's
 * onNext copies the result's profile into Global.
 */
package com.live.vipabc.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.LogUtils;

public class NetRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // got a network change
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection, so no fetch is tried.
        if(networkInfo == null){
            LogUtils.i("网络连接中断。。。");
        } else {

            // 获取到网络
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtils.i("无线网络连接成功!!!");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                LogUtils.i("移动网络连接成功!!!");
            }
            // Once onNext has set a profile, later broadcasts skip the request.
            if(Global.getProfile() == null && !TextUtils.isEmpty(UserUtil.getToken()))   {
                // The user id is turned into a string by appending an empty string.
                RetrofitManager.getInstance().getBaseInfo(UserUtil.getToken(), UserUtil.getId() + "", new SilentSubscriber<>(new SubscriberOnNextListener <ProfileResult>() {
                    @Override
                    public void onNext(ProfileResult profileResult) {
                        LogUtils.i("网络连接成功 --- : " +  profileResult);
                        Global.setProfile(profileResult.getProfile());
                    }
                }));
            }
        }
    }

}
