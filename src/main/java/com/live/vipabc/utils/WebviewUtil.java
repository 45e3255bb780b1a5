/*
 * Applies one common set of WebView settings, covering JavaScript, DOM storage, zoom, wide
 * viewport with overview layout, and default caching. It also tears a WebView down when its
 * container no longer needs it.
 */
package com.live.vipabc.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebviewUtil {

    @TargetApi(21)
    public static void initCommWebViewSetting(WebView webView) {

        WebSettings commonSettings = webView.getSettings();
        commonSettings.setJavaScriptEnabled(true);

        // setMixedContentMode is called only when SDK_INT is above 19; compatibility mode lets a
        // secure page load some insecure content, such as images.
        if (Build.VERSION.SDK_INT > 19) {
            commonSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        commonSettings.setAllowFileAccess(true);
        commonSettings.setBlockNetworkImage(false);
        commonSettings.setPluginState(WebSettings.PluginState.ON);

        commonSettings.setSupportZoom(true);
        commonSettings.setDomStorageEnabled(true);

        commonSettings.setUseWideViewPort(true);
        commonSettings.setLoadWithOverviewMode(true);
        commonSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        commonSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        commonSettings.setDefaultTextEncodingName("utf-8");
        commonSettings.setLoadsImagesAutomatically(true);

        // Pages loaded from file URLs get no access to other file URLs or other origins, while
        // general file and content access stay on.
        commonSettings.setAllowFileAccessFromFileURLs(false);
        commonSettings.setAllowUniversalAccessFromFileURLs(false);
        commonSettings.setAllowContentAccess(true);

        webView.setFocusable(true);
    }

    /**
     * Returns without doing anything when either argument is null. Otherwise it detaches the view
     * from its container first, then clears its children and destroys it.
     */
    public static void destroyWebview(ViewGroup webViewContainer, WebView webView) {
        if (webViewContainer == null || webView == null)
            return;
        webViewContainer.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
