/*
 * On each broadcast received, checks the active network. With no network it logs and shows the
 * net_break toast. Otherwise it logs whether Wi-Fi or mobile data is connected, and it may fetch
 * the user's base info to store the returned profile in Global.
 */
package com.live.vipabc.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.live.vipabc.R;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;

public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that is the only case
        // treated as a disconnect here.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            LogUtils.i("网络连接中断。。。");
            ToastUtils.toast(R.string.net_break);
        } else {
            // 网络连接
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtils.i("无线网络连接成功!!!");
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                LogUtils.i("移动网络连接成功!!!");
            }
            // 使用此广播重连
            if (Global.getProfile() == null && !TextUtils.isEmpty(UserUtil.getToken())) {
                RetrofitManager.getInstance().getBaseInfo(UserUtil.getToken(), UserUtil.getId() + "", new SilentSubscriber<ProfileResult>(new SubscriberOnNextListener<ProfileResult>() {
                    @Override
                    public void onNext(ProfileResult profileResult) {
                        LogUtils.i("网络连接成功 --- : " + profileResult);
                        Global.setProfile(profileResult.getProfile());
                    }
                }));
            }
        }
    }
}
