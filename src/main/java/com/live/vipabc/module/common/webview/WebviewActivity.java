package com.live.vipabc.module.common.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.BitmapUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.WebviewUtil;
import com.live.vipabc.widget.account.TitleLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewActivity extends BaseActivity {

    /**
     * Intent extra keys read by afterCreated; start fills in the URL and the ad type.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_TYPE = "web_type";

    /**
     * Values for WEB_TYPE. Any other value reaches the default branch of afterCreated's switch,
     * which finishes the activity.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_COMMUNITY = 101;
    public static final int TYPE_PRIVACY = 102;
    public static final int TYPE_PROTOCOL = 103;
    public static final int TYPE_AD = 104;

    @BindView(R.id.root)
    ViewGroup mRoot;
    @BindView(R.id.title)
    TitleLayout mTitle;
    @BindView(R.id.toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.webview)
    WebView mWebView;
    private ShareDialog mShareDialog;

    /**
     * Request code for the single-Uri picker path, matched in onActivityResult below Lollipop.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int KITKAT_RESULTCODE = 2;
    /**
     * Pending callback from onShowFileChooser. It is held until onActivityResult delivers the
     * picked files, then cleared.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Request code for the Uri[] picker path, matched in onActivityResult on Lollipop and later.
     */
    public static final int REQUEST_SELECT_FILE = 333;
    /**
     * Pending single-Uri callback from the openFileChooser paths, answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;


    @OnClick({R.id.imv_back, R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        // Imv_back always closes the screen. Iv_back first walks back through the WebView's
        // history and closes only when there is none left.
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                callShare();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // The spinner is bound to this activity; onProgressChanged dismisses it when progress
        // reaches 100.
        VLiveProgressDialog.initDialog(this);
        Intent it = getIntent();
        final String title = it.getStringExtra(WEB_TITLE);
        final String url = it.getStringExtra(WEB_URL);
        int type = it.getIntExtra(WEB_TYPE, TYPE_DEFAULT);

        // Only the default type is rejected for an empty URL, because the asset types build their
        // own URL.
        if (TextUtils.isEmpty(url) && type == TYPE_DEFAULT) {
            finish();
            return;
        }

        mTitle.setTitle(title);
        WebviewUtil.initCommWebViewSetting(mWebView);
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // CommWebViewClient gets the first chance at each URL, and this code acts only
                // when it declines. The method returns true in every case, so the WebView never
                // navigates on its own.
                if (!CommWebViewClient.shouldOverrideUrlLoading(WebviewActivity.this, view, url)) {
                    if (url.startsWith("vliveshow://share?")) {
                        HashMap<String,String> kvMap = new HashMap<String,String>();

                        int index = url.indexOf("?");
                        String[] dics = url.substring(index + 1).split("&");
                        for (int i = 0; i < dics.length; i++) {
                            String[] kv = dics[i].split("=");
                            kvMap.put(kv[0], kv.length > 1 ? kv[1] : "");
                        }

                        try {
                            // A missing title stays null instead of being decoded, so "Hi%20there"
                            // becomes "Hi there" only when present. The url and image values are
                            // passed on undecoded and may be null.
                            String title = kvMap.get("title") == null ? null : URLDecoder.decode(kvMap.get("title"), "UTF-8");
                            mShareDialog = new ShareDialog(WebviewActivity.this, title, kvMap.get("url"), kvMap.get("image"));
                            VLiveDialog.show(mShareDialog);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored; the spinner closes only at full
                // progress.
                if (newProgress == 100)
                    VLiveProgressDialog.dismiss();
            }

            // Stores the single-Uri callback and opens a chooser limited to openable images. The
            // result comes back under FILECHOOSER_RESULTCODE.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                LogUtils.e("openFileChooser     3.0+ Devices ");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

            }

            // For Android >= 5.0
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e("onShowFileChooser     LOLLIPOP ");
                // make sure there is no existing message
                if (uploadMessage != null) {
                    // Answering the old callback with null releases it before the new one takes
                    // its place.
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;

                // The intent is built from the page's own chooser parameters.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // The callback is dropped, and false tells the WebView that this method will
                    // not invoke it.
                    uploadMessage = null;
                    ToastUtils.toast("Cannot Open File Chooser");
                    return false;
                }
                return true;
            }

            // Works like the two-argument form, and capture is ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtils.e("openFileChooser");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);

            }
        });


        switch (type) {
            case TYPE_DEFAULT:
                mWebView.loadUrl(url);
                break;
            case TYPE_COMMUNITY:
                mWebView.loadUrl("file:///android_asset/" + UserUtil.getLanguage() + "/VCommunity.html");
                break;
            case TYPE_PRIVACY:
                mWebView.loadUrl("file:///android_asset/" + UserUtil.getLanguage() + "/VPravicy.html");
                break;
            case TYPE_PROTOCOL:
                mWebView.loadUrl("file:///android_asset/" + UserUtil.getLanguage() + "/VProtocol.html");
                break;
            case TYPE_AD:
                // In ad mode the title bar is hidden and the toolbar is shown instead.
                mTitle.setVisibility(View.GONE);
                mToolBar.setVisibility(View.VISIBLE);
                mWebView.loadUrl(url);
                break;
            default:
                finish();
                break;
        }
    }

    private void callShare() {
        // Shares the page currently shown, using its live title and URL with the app's share logo
        // as the image.
        Bitmap fav = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.mipmap.ic_share_logo));
        mShareDialog = new ShareDialog(this, mWebView.getTitle(), mWebView.getUrl(), fav);
        VLiveDialog.show(mShareDialog);
    }


    @Override
    protected void beforeUnBindOnDestroy() {
        // The root container is passed with the WebView so that WebviewUtil.destroyWebview has
        // both.
        WebviewUtil.destroyWebview(mRoot, mWebView);
    }


    //-----------------------文件上传--------------START----------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.e("onActivityResult" + requestCode);
        // On Lollipop and later, only REQUEST_SELECT_FILE is handled, and other codes do nothing.
        // Below Lollipop, FILECHOOSER_RESULTCODE is handled and any other code shows an
        // upload-failed toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // ParseResult turns the picker result into a Uri array, or null when nothing was
                // picked, and the callback is then cleared.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = null;
            // A cancelled pick or a missing intent leaves result null, and that null still
            // releases the page's callback below.
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();

            }
            // On KitKat the picked image is recompressed to JPEG at quality 30 into avatar.jpg on
            // external storage. getStringImage then reads it back, Base64-encodes it and sends it
            // to the page by script.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && result != null) {
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), result);
                    File avatarOriginal = new File(Environment.getExternalStorageDirectory(), "avatar.jpg");
                    FileOutputStream fos = new FileOutputStream(avatarOriginal);
                    bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
                    fos.flush();
                    fos.close();
                    getStringImage(avatarOriginal);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The image went to the page by script, so the file input is released empty.
                result = null;
            }
            // Every pre-Lollipop path that gets here answers and clears the callback, so the next
            // chooser starts fresh.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastUtils.toast("图片上传失败！");
        }
    }

    public void UploadFile(String selectedFile){
        LogUtils.e("selectedFile:  " + selectedFile);
        // The Base64 text is wrapped as {"avatar": ...}, so actVm.loadImage receives one object
        // argument. JSONObject escapes the text, including the line breaks that Base64.DEFAULT
        // inserts.
        final JSONObject jo = new JSONObject();
        try {
            jo.put("avatar", selectedFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // evaluateJavascript needs KitKat, so on older versions nothing is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("actVm.loadImage(" + jo.toString() + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtils.e(s);
                }
            });
        }
    }

    private String getStringImage(File file) {
        String encodedImage = null;
        try {
            FileInputStream fin = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read. Any exception
            // shows a toast and returns null.
            byte fileContent[] = new byte[(int) file.length()];
            fin.read(fileContent, 0, fileContent.length);
            fin.close();

            //encode image to base64 string
            encodedImage = Base64.encodeToString(fileContent, Base64.DEFAULT);
            // The encoded text is pushed to the page and also returned to the caller.
            UploadFile(encodedImage);
        }catch (Exception e){
            ToastUtils.toast("图片过大");
            encodedImage = null;
        }
        return encodedImage;
    }

    //-----------------------文件上传--------------END----------

    public static void start (Activity activity, String url) {
        // Opens this screen in ad mode with the given URL, so the title bar is hidden and the
        // toolbar is shown.
        Bundle data = new Bundle();
        data.putString(WEB_URL, url);
        data.putInt(WEB_TYPE, TYPE_AD);
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtras(data);
        ActivityCompat.startActivity(activity, intent, null);
    }
}
