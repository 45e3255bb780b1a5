/*
 * Routes URLs a WebView is about to load: app-scheme links and two course-page links are turned
 * into app navigation or a token hand-off, and any other URL is left to the WebView. The one
 * static method returns true when it consumed the URL and false otherwise, so a WebViewClient can
 * delegate to it directly.
 */
package com.live.vipabc.module.common.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.utils.LogUtils;

import java.util.HashMap;

public class CommWebViewClient {

    /**
     * Checks run in order and the first match wins.
     */
    public static boolean shouldOverrideUrlLoading(Activity activity, WebView view, String url) {
        LogUtils.e("url :    " + url);
        if (url.startsWith("com.vliveshow.net://?")) {
            HashMap<String, String> hm = new HashMap<>();
            int index = url.indexOf("?");
            if (index != -1) {
                String string = url.substring(index + 1);
                String[] split = string.split("&");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    String[] split1 = s.split("=");
                    hm.put(split1[0], split1.length > 1 ? split1[1] : "");
                }
                //shared live room
                if (hm.get("p3") != null && hm.get("p4") != null) {
                    // The room opens only when both p3 and p4 are present. The URL is still
                    // consumed when either is missing, but nothing opens.
                    Bundle bundle = new Bundle();
                    bundle.putInt("client_role", 2);
                    bundle.putString("host_id", hm.get("p4"));
                    bundle.putString("room_id", hm.get("p3"));
                    bundle.putString("join_type", "share");
                    LiveRoomActivity.start(activity, bundle, null);
                }
            }
            return true;
        } else if (url.startsWith("vliveshow://query_token")) {
            // Only the app's own pages get the token.
            if (String.valueOf(view.getUrl()).startsWith(Api.BASE_HOST + "/"))
                view.loadUrl("javascript:actVm.setToken('" + UserUtil.getToken() + "')");
            return true;

        } else if (url.contains("pages/course/detail.html?rankRoomId=")) {
            HashMap<String, String> hm = new HashMap<>();
            int index = url.indexOf("?");
            if (index != -1) {
                String string = url.substring(index + 1);
                String[] split = string.split("&");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    String[] split1 = s.split("=");
                    hm.put(split1[0], split1.length > 1 ? split1[1] : "");
                }
                LiveRoomActivity.startWithId(activity, hm.get("rankRoomId"));
            }
            return true;
        } else if (url.contains("pages/course/list.html?id=")) {//跳转个人详情
            HashMap<String, String> hm = new HashMap<>();
            int index = url.indexOf("?");
            if (index != -1) {
                String string = url.substring(index + 1);
                String[] split = string.split("&");
                for (int i = 0; i < split.length; i++) {
                    String s = split[i];
                    String[] split1 = s.split("=");
                    hm.put(split1[0], split1.length > 1 ? split1[1] : "");
                }
                UserInfoActivity.navToMe(activity, hm.get("id"));
            }
            return true;
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
