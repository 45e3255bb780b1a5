/*
 * Shows one URL in a WebView. newInstance passes the URL through the arguments bundle, and
 * onCreate reads it back. The root view is inflated once and returned again when the fragment's
 * view is recreated, so binding and WebView setup in onViewCreated run only after the first
 * inflation. A load error swaps the WebView for an empty view whose retry control reloads the same
 * URL under a progress dialog. The dialog is dismissed when a page finishes. The WebView's history
 * is saved with the fragment state and restored from it.
 */
package com.live.vipabc.module.common.webview;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.WebviewUtil;

public class WebViewFragment extends Fragment {

    /**
     * Key for the URL in the arguments bundle, shared by newInstance and onCreate.
     */
    private static final String URL = "url";
    private String mUrl;
    /**
     * Set by onCreateView and read by onViewCreated; it is true only when the root view was just
     * inflated.
     */
    private boolean isNeedReload = false;
    /**
     * Kept across onCreateView calls so the same view tree, with the page already loaded in it, is
     * reused.
     */
    private View mRootView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.empty_view)
    protected RelativeLayout mEmptyView;

    public static WebViewFragment newInstance(String url) {

        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("wbf_onCreate");

        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            isNeedReload = true;
        } else {
            isNeedReload = false;
        }
        return mRootView;
    }

    private int getLayoutId() {
        return R.layout.fragment_web_view;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        // The shared settings are applied first, then the clients and key listener, and the URL is
        // loaded last, so the first page load already goes through the handlers set here.
        WebviewUtil.initCommWebViewSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("url   " + url);
                if (url.endsWith(".mp4"))
                    VideoActivity.start(getActivity(), url, null);
                else view.loadUrl(url);
                // Returning true stops the WebView from loading the URL on its own: a URL ending
                // in ".mp4", such as "a/b.mp4", opens the video activity, and any other URL is
                // loaded explicitly in this same view.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //由于考虑到没网时候会有一个默认的问题页面，现在需要去掉，所以采用如下方式
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, including loads that retry did not start.
                VLiveProgressDialog.dismiss();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }
        });
        //点击返回键时，WebView能回退则回退
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down action is handled, so one press moves back one page; with no
                // history left it returns false and the event passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    LogUtils.e(" KeyEvent.KEYCODE_BACK");
                    if (mWebView.canGoBack()) {
                        mWebView.goBack(); //goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });

        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mWebView is null until onViewCreated has bound the views.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mWebView != null) {
            // Restores the history that onSaveInstanceState stored in the same bundle.
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the cached root view is reused, because its WebView is already bound and
        // loaded.
        if (isNeedReload) {
            ButterKnife.bind(this, view);
            initWebView();
        }
    }

    @OnClick({R.id.ll_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_retry:
                // The dialog appears at once, and the Handler posts to the looper of the calling
                // thread. The WebView becomes visible again and reloads only after 1000 ms.
                VLiveProgressDialog.initDialog(getActivity());
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mWebView.loadUrl(mUrl);
                    }
                }, 1000);
                break;

        }
    }

    /**
     * Forwards to WebView.onPause; it does nothing before the views are bound. resumeVideo below
     * mirrors it with onResume.
     */
    public void pauseVideo() {
        if (mWebView != null)
            mWebView.onPause();
    }

    public void resumeVideo() {
        if (mWebView != null)
            mWebView.onResume();
    }
}
