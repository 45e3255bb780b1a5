/*
 * Tests host search from home and guest search from a live room's invite screen, against the test
 * server started once for the class. The search helper types a keyword and fires the search editor
 * action, which is the path the app's keyboard handling takes. Shows polls the window for a text
 * through the home test's text finder. Search history is checked by building a fresh activity from
 * the same intent, so only what the app keeps between visits can appear.
 */
package com.live.vipabc.module.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.live.InviteConnectActivity;
import com.live.vipabc.module.live.InviteGuestActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.live.vipabc.module.home.HomeTest.assertOpens;
import static com.live.vipabc.module.home.HomeTest.home;
import static com.live.vipabc.module.home.HomeTest.opened;
import static com.live.vipabc.module.home.HomeTest.tap;
import static com.live.vipabc.module.home.HomeTest.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching for hosts from home and for a guest to invite into a live. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(android.app.Activity a, String keyword) {
        EditText field = (EditText) a.findViewById(R.id.et_keyword);
        // The field must hold focus both in the view tree and in the activity's own focus record
        // before the search action is fired.
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field); // Robolectric's activity keeps its own record of the focus
        field.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling,
        // just as pressing the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void shows(final View root, final String text) {
        // Polls for up to 10000 ms for a view under root that shows this text, and fails with a
        // message naming the text.
        assertTrue(text + " shown", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, text) != null;
            }
        }, 10000));
    }

    @Test
    public void aSearchFindsHostsAndIsKeptInTheHistory() {
        MainActivity main = home("13800000001");
        main.findViewById(R.id.iv_search).performClick();
        Intent it = opened();
        // The search icon on home must open SearchActivity; the same intent is reused below to
        // reopen it.
        assertOpens(SearchActivity.class, it);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, it).setup().get();
        View root = search.getWindow().getDecorView();
        search(search, "老师");
        shows(root, "李老师");
        shows(root, "王老师");
        search(search, "没有这个人");
        shows(root, "没有找到与“没有这个人”相关的用户");
        // Clearing the keyword brings back the history, whose entries now include the keyword that
        // found nobody.
        tap(search.findViewById(R.id.iv_clear));
        shows(root, "没有这个人");

        // The history stays for the next visit, and a tap on it searches again.
        search.finish();
        // A new activity from the same intent shows only the history that was stored, not anything
        // left in memory.
        search = Robolectric.buildActivity(SearchActivity.class, it).setup().get();
        root = search.getWindow().getDecorView();
        shows(root, "老师");
        tap(text(root, "老师"));
        shows(root, "李老师");
        tap(search.findViewById(R.id.iv_clear));
        shows(root, "老师");
        tap(search.findViewById(R.id.tv_clear_his));
        // Clearing the history removes every entry and hides the clear control itself.
        assertNull(text(root, "老师"));
        assertFalse(search.findViewById(R.id.tv_clear_his).isShown());
    }

    @Test
    public void blankSearchesAreIgnoredTheHistoryKeepsThreeAndNoResultLeadsHome() {
        MainActivity main = home("13800000001");
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened()).setup().get();
        View root = search.getWindow().getDecorView();
        // A keyword made only of spaces must send no search, so the results list stays hidden.
        search(search, "   ");
        TestSupport.runFor(300);
        assertFalse(search.findViewById(R.id.rcv_result).isShown());
        // Each search's users show before the next, so no late answer hides the history again.
        for (String[] k : new String[][]{{"李", "李老师"}, {"王", "王老师"}, {"小", "小红"}, {"陈", "陈同学"}}) {
            search(search, k[0]);
            shows(root, k[1]);
        }
        tap(search.findViewById(R.id.iv_clear));
        shows(root, "王");
        // Four keywords were searched but the history holds three, so 王 remains while the oldest,
        // 李, is gone.
        assertNull("only the three newest", text(root, "李"));

        search(search, "没有这个人");
        shows(root, "没有找到与“没有这个人”相关的用户");
        // The home channel query is forgotten first, so a new one after tapping see-others proves
        // that home reloaded.
        Backend.forget("channel/1/detail");
        tap(search.findViewById(R.id.ll_see_others));
        assertTrue(search.isFinishing());
        Screens.await("home reloaded", () -> Backend.lastQuery("channel/1/detail") != null);
    }

    @Test
    public void aHostFindsAGuestAndSeesThemAmongRecentInvitees() {
        TestSupport.login("13800000002", "123456");
        Intent guests = new Intent(RuntimeEnvironment.getApplication(), InviteGuestActivity.class)
                .putExtra(InviteConnectActivity.KEY_ROOMID, "200001")
                .putIntegerArrayListExtra(InviteConnectActivity.KEY_CONNECTED_USERS, new ArrayList<Integer>());
        InviteGuestActivity invite = Robolectric.buildActivity(InviteGuestActivity.class, guests).setup().get();
        invite.findViewById(R.id.tv_search).performClick();
        Intent it = opened();
        assertOpens(SearchInviteActivity.class, it);
        SearchInviteActivity search = Robolectric.buildActivity(SearchInviteActivity.class, it).setup().get();
        View root = search.getWindow().getDecorView();
        search(search, "小");
        shows(root, "小明");
        shows(root, "小红");
        // Invites 小红 by tapping the action button in the row that contains her name.
        tap(((View) text(root, "小红").getParent()).findViewById(R.id.btn_action));
        search.findViewById(R.id.tv_cancel).performClick();

        search = Robolectric.buildActivity(SearchInviteActivity.class, it).setup().get();
        root = search.getWindow().getDecorView();
        // After reopening, 小红 appears among recent invitees and 小明, who was found but not invited,
        // does not; the clear control shows because the history is not empty.
        shows(root, "小红");
        assertNull(text(root, "小明"));
        assertTrue(search.findViewById(R.id.tv_clear_his).isShown());
    }
}
