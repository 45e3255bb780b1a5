/*
 * Robolectric tests, run with Chinese (zh-rCN) resources, for the in-app web screen and the video
 * screen. One test opens the terms pages from login and from About, and checks that each loads a
 * Chinese page shipped in the app's assets whose heading matches the title shown. Other tests open
 * a page as a home banner does, then feed links to its WebViewClient as if the page had navigated.
 * A token request, a course link, share links and a room link each get their own response. The
 * last test covers playback, closing the player, and a failed video that toasts and closes.
 */
package com.live.vipabc.module.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.WebIconDatabaseShadow;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.AboutActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.SettingActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: the terms pages shipped with the app, the links a page hands to the app; the video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN", shadows = WebIconDatabaseShadow.class)
public class WebTest {

    /**
     * Starts the shared test backend once, before any test in the class logs in or loads a page.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static WebView web(WebviewActivity a) {
        return (WebView) a.findViewById(R.id.webview);
    }

    /** The page opened next shows this title, in its bar and as the shipped Chinese page's heading. */
    private static void assertPage(String title) throws Exception {
        // Takes the web screen that the previous tap opened and checks that its bar shows the
        // title.
        WebviewActivity page = Screens.next(WebviewActivity.class);
        assertTrue(Screens.shows(page, title));
        String url = shadowOf(web(page)).getLastLoadedUrl();
        // The URL must point into the CN folder of the assets, which the zh-rCN qualifier makes
        // the app pick.
        assertTrue(url, url.startsWith("file:///android_asset/CN/"));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes Scanner return the whole file as one token, so the check
            // covers the full page.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + title + "</h1>"));
        }
    }

    @Test
    public void theTermsOpenFromLoginAndAbout() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both agreement links are tapped in turn on the same login screen, each opening its own
        // page.
        Screens.tap(login, R.id.text_agreement1);
        assertPage("服务条款");
        Screens.tap(login, R.id.text_agreement2);
        assertPage("隐私政策");

        // The About screen is reached through settings, which need a logged-in user.
        TestSupport.login("13800000001", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(setting, R.id.set_about);
        AboutActivity about = Screens.next(AboutActivity.class);
        Screens.tap(about, R.id.about_community);
        assertPage("社区公约");
    }

    /** As a home banner opens its page. */
    private static WebView banner(String url) {
        // Builds the activity straight from the intent extras a banner passes, with setup running
        // it through to resumed.
        return web(Robolectric.buildActivity(WebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebviewActivity.class).putExtra("web_url", url).putExtra("web_type", 104)).setup().get());
    }

    @Test
    public void aPageAsksForTheTokenOpensAProfileAndShares() {
        TestSupport.login("13800000001", "123456");
        WebView web = banner(Api.BASE_HOST + "/pages/act.html");
        assertEquals(Api.BASE_HOST + "/pages/act.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vliveshow://query_token");
        assertEquals("javascript:actVm.setToken('" + UserUtil.getToken() + "')", shadowOf(web).getLastLoadedUrl());
        // A page from another site that asks gets nothing.
        WebView other = banner("http://127.0.0.2/pages/act.html");
        shadowOf(other).getWebViewClient().shouldOverrideUrlLoading(other, "vliveshow://query_token");
        // The last loaded URL stays the page's own, which shows no javascript: URL was loaded for
        // a host other than Api.BASE_HOST.
        assertEquals("http://127.0.0.2/pages/act.html", shadowOf(other).getLastLoadedUrl());

        // An http course-list link is not loaded in place; it starts UserInfoActivity, and only
        // the target class is checked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/pages/course/list.html?id=10002");
        Intent profile = Screens.nextIntent();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());

        // The title is percent-encoded and the url and image are plain. The share dialog must
        // show, with its sina target visible.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vliveshow://share?title=%E5%A5%BD%E8%AF%BE&url=http://127.0.0.1/x&image=http://127.0.0.1/i.png");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(share.findViewById(R.id.sina).isShown());
    }

    /** A share link without a title still shares, and a room link with a parameter that has no value still opens the room. */
    @Test
    public void aLinkWithoutATitleOrWithABareParameterStillWorks() {
        TestSupport.login("13800000001", "123456");
        WebView web = banner("http://127.0.0.1/pages/act.html");
        // No title and an empty image value must still bring up the share dialog.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vliveshow://share?url=http://127.0.0.1/x&image=");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // In the com.vliveshow.net link, p3 carries the room id that reaches LiveRoomActivity as
        // room_id, and the trailing from has no = or value.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "com.vliveshow.net://?p3=200001&p4=10002&from");
        Intent room = Screens.nextIntent();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("200001", room.getStringExtra("room_id"));
    }

    @Test
    public void aPlaybackPlaysAndAFailedOneSaysSoAndCloses() {
        MainActivity main = Screens.main("13800000001");
        // As a playback row of the home tab opens it.
        VideoActivity.start(main, "http://127.0.0.1/v/1.mp4", null);
        VideoActivity video = Screens.next(VideoActivity.class);
        VideoView view = (VideoView) video.findViewById(R.id.video_view);
        assertEquals("http://127.0.0.1/v/1.mp4", shadowOf(view).getVideoURIString());
        // START shows that playback began as soon as the screen loaded the URI.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.tap(video, R.id.iv_back);
        assertTrue(video.isFinishing());

        VideoActivity.start(main, "http://127.0.0.1/v/none.mp4", null);
        video = Screens.next(VideoActivity.class);
        // The error listener is fired by hand, as the player would on failure; the app must toast
        // the failure text and finish.
        shadowOf((VideoView) video.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
        assertEquals("视频播放失败", Screens.toast());
        assertTrue(video.isFinishing());
    }
}
