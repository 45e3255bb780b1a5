/*
 * Tests the home tab of the main screen against the local server and Backend records. It also
 * exports helpers that other test classes import statically. home logs in and waits for the shown
 * channel's cards. list finds the card list in the pager page lined up with the scroll offset.
 * text walks only shown views. scrollTo steps through adapter positions until a card shows a text.
 * tap climbs to the clickable parent and lets posted work run. Channel management and refresh are
 * driven by real touch sequences in drag and pull. Tests that alter backend records restore them
 * in finally blocks.
 */
package com.live.vipabc.module.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.entity.Channel;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.module.course.AllColumnActivity;
import com.live.vipabc.module.course.CertainColumnActivity;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.home.dao.ChannelDao;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.utils.common.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: channel tabs, the cards of a channel and where they lead, the carousel, columns, channel management. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    static MainActivity home() {
        return home("13800000001");
    }

    /** The main screen of a logged-in user, once its first channel's cards show. */
    public static MainActivity home(String phone) {
        TestSupport.login(phone, "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 10000 for the shown page's list to have a child, then runs 300 more so the
        // first binding finishes before callers scroll or tap.
        assertTrue("cards shown", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = list(main);
                return list != null && list.getChildCount() > 0;
            }
        }, 10000));
        TestSupport.runFor(300);
        return main;
    }

    /** The card list of the home tab's page now shown. */
    public static RecyclerView list(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts as shown when its left edge minus the pager's scroll offset is 0. With
            // the pager scrolled to 1080, the page at left 1080 is the one on screen. Pages
            // without recv_list, such as a web channel, are skipped.
            if (page.getLeft() - pager.getScrollX() == 0 && page.findViewById(R.id.recv_list) != null) {
                return (RecyclerView) page.findViewById(R.id.recv_list);
            }
        }
        // The result is null while no list page lines up, for example on a web channel or in the
        // middle of a scroll.
        return null;
    }

    static List<String> tabs(MainActivity main) {
        TabLayout strip = (TabLayout) main.findViewById(R.id.sliding_tabs);
        List<String> out = new ArrayList<>();
        // Tab texts are collected in strip order, so toString gives e.g. [推荐, 活动], the form the
        // tests compare against.
        for (int i = 0; i < strip.getTabCount(); i++) out.add(strip.getTabAt(i).getText().toString());
        return out;
    }

    /** The shown view with this text inside root, or null. */
    public static View text(View root, String text) {
        // A hidden view never matches and its subtree is not searched, so text in a gone view is
        // not found.
        if (!root.isShown()) return null;
        // The match is exact on the whole text, and the first match in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Scrolls the list until a card shows the text, and returns that text's view. */
    public static View scrollTo(RecyclerView list, String text) {
        View v = find(list, text);
        if (v == null) throw new AssertionError("no card shows " + text);
        return v;
    }

    /** Scrolls through the list for a card that shows the text; null if none does. */
    static View find(RecyclerView list, String text) {
        // Scrolls one adapter position at a time and runs 60 after each, so the row binds before
        // the tree is searched. A card at position 7 is reached on the eighth step.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.runFor(60);
            View v = text(list, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Taps what a user taps to hit this view: it or the nearest parent that takes the tap. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Running 100 afterwards lets work posted by the click execute before the caller reads the
        // started screen.
        TestSupport.runFor(100);
    }

    public static Intent opened() {
        return Screens.nextIntent();
    }

    /** The channel screen the home's "more" button opens, once its other channels have loaded. */
    private static ChannelManageActivity manage(MainActivity main) {
        // The more button starts the channel screen for a result, so its intent is read from the
        // for-result record and not from the plain start list.
        main.findViewById(R.id.channel_add_more).performClick();
        Intent it = shadowOf(main).getNextStartedActivityForResult().intent;
        final ChannelManageActivity manage = Robolectric.buildActivity(ChannelManageActivity.class, it).setup().get();
        final RecyclerView more = (RecyclerView) manage.findViewById(R.id.rcv_stick);
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly two rows in the other-channels grid (英语 and 少儿 in the tests below) mean
                // it has loaded.
                return more.getChildCount() == 2;
            }
        }, 10000));
        TestSupport.runFor(200);
        return manage;
    }

    public static void assertOpens(Class<?> screen, Intent it) {
        assertEquals(screen.getName(), it.getComponent().getClassName());
    }

    /**
     * Builds a minimal channel of type normal with an empty URL, enough to be saved through
     * ChannelDao.
     */
    private static Channel channel(int id, String name) {
        Channel c = new Channel();
        c.setChannelId(id);
        c.setChannelName(name);
        c.setType("normal");
        c.setChannelUrl("");
        return c;
    }

    @Test
    public void tabsKeepTheSavedOrderOfChannelsTheServerStillOffers() {
        TestSupport.login("13800000001", "123456");
        ArrayList<Channel> saved = new ArrayList<>();
        saved.add(channel(3, "英语"));
        saved.add(channel(99, "旧频道"));
        saved.add(channel(1, "推荐"));
        // The saved order 英语, 旧频道, 推荐 is in place before the main screen is built, so the tabs
        // start from it.
        ChannelDao.save(saved);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs(main).size() == 3;
            }
        }, 10000));
        // Saved order first (a channel gone from the server dropped), then the pinned and special ones missing.
        assertEquals("[英语, 推荐, 活动]", tabs(main).toString());
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        TestSupport.runFor(300);
        WebView web = (WebView) ((ViewPager) main.findViewById(R.id.viewpager)).findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pages/activity/index.html"));
    }

    @Test
    public void eachCardOfAChannelOpensWhatItShows() {
        MainActivity main = home();
        RecyclerView list = list(main);
        // Each card type leads to its own screen. A live opens its room with room_id, and a course
        // opens its detail page. The video review and the playback both carry url_video, and the
        // playback opens VideoActivity.
        tap(scrollTo(list, "旅行英语常用语"));
        Intent room = opened();
        assertOpens(LiveRoomActivity.class, room);
        assertEquals("200001", room.getStringExtra("room_id"));

        tap(scrollTo(list, "英语角视频回顾"));
        assertTrue(opened().getStringExtra("url_video").endsWith("/static/videos/review.mp4"));

        tap(scrollTo(list, "商务英语口语入门"));
        Intent course = opened();
        assertOpens(CourseDetailActivity.class, course);

        tap(scrollTo(list, "商务邮件写作（回放）"));
        Intent video = opened();
        assertOpens(VideoActivity.class, video);
        assertTrue(video.getStringExtra("url_video").endsWith("/static/videos/200003.mp4"));
    }

    @Test
    public void theCarouselTurnsByItselfAndEachAdOpensItsTarget() {
        MainActivity main = home();
        final ViewPager ads = (ViewPager) list(main).findViewById(R.id.vp_ads);
        // The ad shown first opens its web page; the carousel then turns on its own timer.
        tap(page(ads));
        Intent web = opened();
        assertOpens(WebviewActivity.class, web);
        assertTrue(web.getStringExtra("web_url").endsWith("/pages/activity/spring.html"));

        // Waits up to 10000 for the pager to settle on item 2 with a page lined up, which the
        // indicator check below ties to the second ad.
        assertTrue("turns to the second ad", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ads.computeScroll(); // what each drawn frame does
                return ads.getCurrentItem() == 2 && page(ads) != null;
            }
        }, 10000));
        // The second indicator dot, index 1, must be selected while the second ad shows.
        assertTrue(((ViewGroup) list(main).findViewById(R.id.ll_indicators)).getChildAt(1).isSelected());
        tap(page(ads));
        Intent profile = opened();
        assertOpens(UserInfoActivity.class, profile);
        assertEquals("10002", profile.getStringExtra(UserInfoActivity.USER_ID));
    }

    /** The page a pager shows, or null while it is between pages. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A child whose left edge equals the scroll offset is the page shown; during a smooth
            // scroll no child lines up and the result is null.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theColumnsAndHotHostsCardsLeadToTheirScreens() throws Exception {
        MainActivity main = home();
        RecyclerView list = list(main);
        // Screens.png takes a screenshot; the class runs in native graphics mode so views actually
        // draw.
        Screens.png(main, "home", "home_columns");
        View column = scrollTo(list, "旅行口语");
        tap(column);
        Intent one = opened();
        assertOpens(CertainColumnActivity.class, one);
        CertainColumnActivity screen = Robolectric.buildActivity(CertainColumnActivity.class, one).setup().get();
        assertEquals("旅行口语", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        tap(scrollTo(list, "更多"));
        Intent all = opened();
        AllColumnActivity allScreen = Robolectric.buildActivity(AllColumnActivity.class, all).setup().get();
        TestSupport.runFor(200);
        // After 200 of running, the all-columns screen must show three rows.
        assertEquals(3, ((RecyclerView) allScreen.findViewById(R.id.rcv_all)).getChildCount());

        tap(scrollTo(list, "热门主播"));
        Intent page = opened();
        assertOpens(WebviewActivity.class, page);
        String url = page.getStringExtra("web_url");
        // The hot hosts card must open a web page under Constant.BASE_HOST that ends in .html.
        assertTrue(url, url.startsWith(Constant.BASE_HOST) && url.endsWith(".html"));
    }

    @Test
    public void aDraggedChannelMovesAndSavingKeepsTheOrderInTheTabs() throws Exception {
        MainActivity main = home();
        assertEquals("[推荐, 活动]", tabs(main).toString());
        ChannelManageActivity manage = manage(main);
        RecyclerView mine = (RecyclerView) manage.findViewById(R.id.rcv_drag);
        RecyclerView more = (RecyclerView) manage.findViewById(R.id.rcv_stick);
        // Add 英语 from the other channels, then drag it in front of 活动.
        ((View) text(more, "英语").getParent()).findViewById(R.id.iv_add).performClick();
        TestSupport.runFor(500);
        assertEquals("[推荐, 活动, 英语]", names(mine));
        // Dragging 英语 (third) onto 活动 (second) swaps them: [推荐, 活动, 英语] becomes [推荐, 英语, 活动].
        drag(mine, text(mine, "英语"), text(mine, "活动"));
        assertEquals("[推荐, 英语, 活动]", names(mine));
        Screens.png(manage, "home", "channel_manage");
        assertTrue("save offered", manage.findViewById(R.id.btn_save).isEnabled());

        manage.findViewById(R.id.btn_save).performClick();
        assertTrue(manage.isFinishing());
        // The channel screen's result code is delivered to the main screen by hand, with no data
        // intent; the tabs must then show the saved order.
        shadowOf(main).receiveResult(manage.getIntent(), shadowOf(manage).getResultCode(), null);
        TestSupport.runFor(300);
        assertEquals("[推荐, 英语, 活动]", tabs(main).toString());
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(View layout) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger moves down from y 20 to 300, 280 pixels in growing steps, and the test then
        // expects a reload.
        float[] ys = {20, 40, 120, 200, 300};
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 300, 0));
    }

    @Test
    public void aPullReloadsTheChannelAndAFailedLoadOffersARetry() {
        MainActivity main = home();
        final RecyclerView list = list(main);
        // The list's grandparent is the channel page, which holds both the pull layout and the
        // retry view.
        final View page = (View) list.getParent().getParent();
        final int cards = list.getAdapter().getItemCount();
        Object live = Backend.find("lives", "roomId", "200002"), channel = Backend.find("channels", "channelId", "1");
        // With this live no longer living, the reload must show one card fewer.
        Object living = Backend.put(live, "living", false);
        try {
            TestSupport.runFor(1500);
            // The current ad adapter is kept, so a new adapter replacing it marks the carousel as
            // redrawn.
            final PagerAdapter shown = ((ViewPager) list.findViewById(R.id.vp_ads)).getAdapter();
            pull(page.findViewById(R.id.pull_layout));
            assertTrue("reloaded", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    ViewPager ads = (ViewPager) list.findViewById(R.id.vp_ads);
                    // The reload counts as done when the count is one lower, the list has slid
                    // back to translation 0 after the pull, and the carousel has a new adapter.
                    return list.getAdapter().getItemCount() == cards - 1 && list.getTranslationY() == 0
                            && ads != null && ads.getAdapter() != shown;
                }
            }, 10000));
            // The redrawn carousel starts its 3 s (its timer's, real time) anew.
            final long redrawn = System.currentTimeMillis();
            final ViewPager ads = (ViewPager) list.findViewById(R.id.vp_ads);
            final int ad = ads.getCurrentItem();
            assertTrue("the carousel turns", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ads.getCurrentItem() != ad;
                }
            }, 10000));
            // At least 2500 of real time must pass before the first turn. That leaves 500 of slack
            // below the 3 s, so an old timer's earlier tick would fail this.
            assertTrue("the carousel waits a full turn after a redraw", System.currentTimeMillis() - redrawn >= 2500);
            assertNull("the ended live is gone", find(list, "少儿英语绘本故事"));
            int columns = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Counts item_home_hots view types, so a reload that added a second columns card
                // would be caught.
                if (list.getAdapter().getItemViewType(i) == R.layout.item_home_hots) columns++;
            }
            assertEquals("one columns card after a reload", 1, columns);

            // With the seeded channel's id changed to 101, the next load of channel 1 must fail
            // and show the retry view.
            Backend.put(channel, "channelId", 101);
            // The list goes back to the top so the pull starts at position 0.
            list.scrollToPosition(0);
            TestSupport.runFor(200);
            pull(page.findViewById(R.id.pull_layout));
            assertTrue("retry offered", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.findViewById(R.id.ll_retry).isShown();
                }
            }, 10000));
            Backend.put(channel, "channelId", 1);
            // With the id put back to 1, retry must bring the cards back.
            page.findViewById(R.id.ll_retry).performClick();
            assertTrue("cards back", TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.isShown() && list.getChildCount() > 0;
                }
            }, 10000));
        } finally {
            Backend.restore(live, "living", living);
            // The id is set back to 1 directly, since it was changed twice above and no single
            // saved value covers both.
            Backend.put(channel, "channelId", 1);
        }
    }

    /** The first channel's columns card goes second, or first when the channel has no cards. */
    @Test
    public void aChannelWithNoCardsStillShowsTheColumns() {
        Object channel = Backend.find("channels", "channelId", "1");
        // An empty _cards JSON array leaves only the columns card, so the list holds exactly 1
        // item showing 旅行口语.
        Object cards = Backend.putJson(channel, "_cards", "[]");
        try {
            MainActivity main = home();
            assertEquals(1, list(main).getAdapter().getItemCount());
            assertNotNull(text(list(main), "旅行口语"));
        } finally {
            Backend.restore(channel, "_cards", cards);
        }
    }

    @Test
    public void theFirstChannelStaysFirstRemovedChannelsGoBackAndClosingUnsavedAsksFirst() {
        MainActivity main = home();
        ChannelManageActivity manage = manage(main);
        RecyclerView mine = (RecyclerView) manage.findViewById(R.id.rcv_drag);
        RecyclerView more = (RecyclerView) manage.findViewById(R.id.rcv_stick);
        // Only a normal channel has a remove button.
        assertFalse(((View) text(mine, "推荐").getParent()).findViewById(R.id.iv_remove).isShown());
        assertFalse(((View) text(mine, "活动").getParent()).findViewById(R.id.iv_remove).isShown());
        // Two drags between 推荐 and 活动 must leave [推荐, 活动]. With nothing changed, save stays
        // disabled.
        drag(mine, text(mine, "推荐"), text(mine, "活动"));
        drag(mine, text(mine, "活动"), text(mine, "推荐"));
        assertEquals("[推荐, 活动]", names(mine));
        assertFalse("nothing to save", manage.findViewById(R.id.btn_save).isEnabled());

        ((View) text(more, "少儿").getParent()).findViewById(R.id.iv_add).performClick();
        TestSupport.runFor(500);
        ((View) text(mine, "少儿").getParent()).findViewById(R.id.iv_remove).performClick();
        TestSupport.runFor(500);
        assertEquals("[推荐, 活动]", names(mine));
        assertNotNull("back among the others", text(more, "少儿"));

        ((View) text(more, "英语").getParent()).findViewById(R.id.iv_add).performClick();
        TestSupport.runFor(500);
        tap(manage.findViewById(R.id.btn_close));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("频道修改尚未保存，确定关闭吗？", ((TextView) ask.findViewById(R.id.dlg_title)).getText().toString());
        // dlg_left keeps the screen open; dlg_right, used below, closes it without saving.
        ask.findViewById(R.id.dlg_left).performClick();
        assertFalse(manage.isFinishing());
        tap(manage.findViewById(R.id.btn_close));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_right).performClick();
        assertTrue(manage.isFinishing());
        // The closed screen's result is delivered as a save's would be, and the tabs must stay as
        // they were.
        shadowOf(main).receiveResult(manage.getIntent(), shadowOf(manage).getResultCode(), null);
        TestSupport.runFor(300);
        assertEquals("closed unsaved: tabs as they were", "[推荐, 活动]", tabs(main).toString());
    }

    private static String names(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Reads the tag text of each laid-out child in child order, which covers only the rows
        // currently bound.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tag)).getText().toString());
        }
        return out.toString();
    }

    /** Presses the row, holds it past the long press, moves it onto the target's place and lets go. */
    private static void drag(RecyclerView grid, View from, View to) {
        View row = (View) from.getParent(), target = (View) to.getParent();
        // x, y is the row's centre in grid coordinates. For a row at left 0 and width 180 and a
        // target at left 200, x = 90 and tx = 90 + 200 × 1.2 = 330, past the target's centre at
        // 290.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A little past the target's middle, as a hand overshoots: the grid swaps once the row passes the target's edge.
        float tx = x + (target.getLeft() - row.getLeft()) * 1.2f, ty = y + (target.getTop() - row.getTop()) * 1.2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs 800 with the finger down, longer than the platform's long-press delay, so the grid
        // treats the moves as a drag.
        TestSupport.runFor(800);
        // Ten steps of a tenth of the distance each, 50 apart, so the grid sees continuous
        // movement toward tx, ty.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            TestSupport.runFor(50);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        // Running 600 after lifting lets the drop settle before names reads the order.
        TestSupport.runFor(600);
    }
}
