/*
 * Robolectric tests for messaging, driven through the TIMManager hooks: reset, push, pushCustom,
 * forceOffline and setProfile. The IM state is reset before each test, and login waits until user
 * 10001's IM session is the default instance. Custom system messages are pushed from admin as a
 * numeric code, an ampersand, then a JSON body. Text letters come from peer ids. The tests read
 * the resulting screens through helpers that collect row texts and badges. Covered are: a forced
 * offline, reuse of the IM signature, storage and badging of system messages, the message centre's
 * rows, the letter list's order and unread counts, chat in both directions, and follow and fan
 * lists from the server.
 */
package com.live.vipabc.module.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.entity.EImSignature;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.message.business.ImGlobalObsever;
import com.live.vipabc.module.message.ui.FansActivity;
import com.live.vipabc.module.message.ui.FollowsActivity;
import com.live.vipabc.module.message.ui.MsgChatWrapActivity;
import com.live.vipabc.module.message.ui.MsgOfficialActivity;
import com.live.vipabc.module.message.ui.MsgWrapActivity;
import com.live.vipabc.module.message.ui.UserFansActivity;
import com.live.vipabc.module.message.ui.UserFollowsActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.BadgeView;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.live.vipabc.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Messages: IM session, system notifications, the message centre, private letters and chat, relation lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @BeforeClass
    public static void server() {
        // Starts the shared test backend once for all tests in the class.
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        // Clears the IM state before every test, so logins, profiles and messages from one test
        // cannot reach the next.
        TIMManager.reset();
    }

    /** Logs in as 10001 and waits for its IM login. */
    private static void login() {
        TestSupport.login("13800000001", "123456");
        // The account is logged in once the instance registered for 10001 is the same object as
        // the default instance the app uses.
        await("IM logged in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TIMManager.getInstanceById("10001") == TIMManager.getInstance();
            }
        });
    }

    /** Waits for the next screen the app opens and starts it as Android would. */
    private static <T extends Activity> ActivityController<T> next(Class<T> cls) {
        // Takes the next intent the app started and checks its target. The activity is then built
        // from that very intent, so the extras the app set reach it, and setup runs it through to
        // resumed.
        Intent it = Screens.nextIntent();
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup();
    }

    /** The texts of view id in each row of a list, top to bottom, once it has rows. */
    private static List<String> rows(final RecyclerView list, int id) {
        // Rows may be filled after the screen appears, so this waits for at least one. Only rows
        // attached as children are read, so only rows laid out on screen are counted.
        await("rows shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with this id; otherwise the lookup or the cast fails.
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The count badge over a row's icon, or null when none shows. */
    private static String badge(View row) {
        // The badge is searched among the siblings of the row's R.id.imv icon, so a row without
        // that icon fails here.
        ViewGroup wrap = (ViewGroup) row.findViewById(R.id.imv).getParent();
        for (int i = 0; i < wrap.getChildCount(); i++) {
            View v = wrap.getChildAt(i);
            // A badge that exists but is not visible counts as none, so a count cleared by hiding
            // its badge reads as null.
            if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return null;
    }

    /**
     * Builds a one-element text message, used both for letters pushed in and for the teacher's
     * reply.
     */
    private static TIMMessage text(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        TIMMessage m = new TIMMessage();
        m.addElement(e);
        return m;
    }

    /** A peer writing to 10001 through the IM stand-in's hook. */
    private static void letter(String from, String s) {
        // Only the message's text element is pushed, as a C2C letter from the given peer to 10001.
        // Letting 1100 ms pass means each letter is handled before the next is pushed.
        TIMManager.push(from, TIMConversationType.C2C, "10001", text(s).getElement(0));
        TestSupport.runFor(1100);
    }

    @Test
    public void aLoginElsewhereLandsOnTheLoginScreen() {
        login();
        // The main screen must be up to receive the offline notice and show its dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Forces 10001's IM session offline, as happens when the account logs in elsewhere.
        TIMManager.forceOffline("10001");
        await("told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for a dialog that has a txt_confirm button, so an unrelated earlier dialog
                // cannot satisfy the wait.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm) != null;
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_muti),
                ((TextView) d.findViewById(R.id.txt_content)).getText().toString());
        // Confirming must open the login screen and leave the app logged out.
        d.findViewById(R.id.txt_confirm).performClick();
        next(LoginActivity.class);
        assertFalse(PreferenceUtils.getInstance().isLogin());
    }

    /** Item 3 of issue 8: a signature within its lifetime (seconds) serves later IM logins; a stale one is fetched anew. */
    @Test
    public void imLoginFetchesTheSignatureOnlyWhenStale() {
        login();
        // Lets the IM login from login() finish and keep its signature.
        TestSupport.runFor(1100);
        // Clears the recorded signature query, so the check below only sees requests made after
        // this point.
        Backend.forget("tencent/signature");
        Global.spyQcloudOverdue();
        TestSupport.runFor(500);
        // No signature request within 500 ms after Global.spyQcloudOverdue means the kept
        // signature was reused.
        assertNull("the kept signature serves", Backend.lastQuery("tencent/signature"));

        EImSignature old = new EImSignature();
        old.sig = "sig-10001";
        old.initTime = System.currentTimeMillis() / 1000 - 100;
        // The signature was made 100 s ago with a 50 s lifetime. It ran out at initTime + 50,
        // which is 50 s before now, so it is stale.
        old.expireTime = 50;
        Global.setSignature(old);
        Global.spyQcloudOverdue();
        // The stale signature must make the app query tencent/signature again.
        await("fetched", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Backend.lastQuery("tencent/signature") != null;
            }
        });
    }

    @Test
    public void aSystemMessageIsStoredAndBadgedOnTheHomeTab() {
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Code 201 with a title and content, sent from admin to 10001.
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "201&{\"title\":\"系统维护通知\",\"content\":\"今晚22点维护\"}");
        await("badged", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The home tab's notify button becoming visible is the badge this test waits for.
                return main.findViewById(R.id.btn_notify).getVisibility() == View.VISIBLE;
            }
        });
        // The title must be stored as the first row of the official message table.
        assertEquals("系统维护通知", DBManager.getInstance().getDaoSession().getImOfficialMsgDao().loadAll().get(0).title);
    }

    @Test
    public void theCentreListsAMessageAndDeleteAllEmptiesIt() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "201&{\"title\":\"系统维护通知\",\"content\":\"今晚22点维护\"}");
        // Gives the app time to store the message before the centre is opened.
        TestSupport.runFor(300);
        main.findViewById(R.id.iv_msg).performClick();
        // Kept as a controller so the centre can be paused and resumed after the official list is
        // closed.
        ActivityController<?> centre = next(MsgWrapActivity.class);
        RecyclerView notify = (RecyclerView) centre.get().findViewById(R.id.recv_view);
        assertEquals("系统维护通知", rows(notify, R.id.nty_tit2).get(0));
        // One unstored-as-read message shows as a badge of 1 on the centre's first row.
        assertEquals("1", badge(notify.getChildAt(0)));

        notify.getChildAt(0).performClick();
        // Turned, the list still shows.
        ActivityController<MsgOfficialActivity> first = next(MsgOfficialActivity.class).recreate();
        assertEquals("系统维护通知", rows((RecyclerView) first.get().findViewById(R.id.recv_view), R.id.nty_tit).get(0));
        // Opened again before the first one is gone.
        first.get().finish();
        notify.getChildAt(0).performClick();
        Activity list = next(MsgOfficialActivity.class).get();
        // The older screen is destroyed only after the newer one is up. The next assertion checks
        // that this teardown leaves the newer screen's list intact.
        first.pause().stop().destroy();
        RecyclerView official = (RecyclerView) list.findViewById(R.id.recv_view);
        assertEquals("系统维护通知", rows(official, R.id.nty_tit).get(0));
        list.findViewById(R.id.imv_del).performClick();
        // dlg_right confirms the delete-all dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_right).performClick();
        TestSupport.runFor(300);
        assertEquals(0, official.getChildCount());
        // Deleting clears both the rows on screen and the stored table.
        assertTrue(DBManager.getInstance().getDaoSession().getImOfficialMsgDao().loadAll().isEmpty());
        list.finish();
        // Pausing and then resuming the centre makes it show its rows again. The first row now has
        // an empty subtitle and no badge.
        centre.pause().resume();
        TestSupport.runFor(300);
        assertEquals("", rows(notify, R.id.nty_tit2).get(0));
        assertNull(badge(notify.getChildAt(0)));
    }

    /** The message centre's categories: a live reminder (dropped when reminders are off), a host invite and a new fan each land in their row. */
    @Test
    public void eachSystemMessageLandsInItsCategory() {
        // Gives 10002 a nickname before login, so its name is available.
        TIMManager.setProfile("10002", "李老师", "");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "202&{\"anchorID\":\"10002\",\"roomID\":\"200001\",\"title\":\"开播提醒\",\"content\":\"旅行英语\",\"anchorName\":\"李老师\"}");
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "201&{\"anchorID\":\"10003\",\"roomID\":\"200002\",\"title\":\"连线邀请\",\"content\":\"来连线\",\"anchorName\":\"王老师\"}");
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001", "203&{\"userID\":\"10004\",\"nickname\":\"小红\"}");
        TestSupport.runFor(300);
        // Turning live reminders off before the second 202 message makes the app drop it. The live
        // row keeps the first reminder and a count of 1.
        PreferenceUtils.getInstance().setLiveMsgWarn(false);
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "202&{\"anchorID\":\"10003\",\"roomID\":\"200002\",\"title\":\"开播提醒\",\"content\":\"口语\",\"anchorName\":\"王老师\"}");
        TestSupport.runFor(300);
        main.findViewById(R.id.iv_msg).performClick();
        RecyclerView notify = (RecyclerView) next(MsgWrapActivity.class).get().findViewById(R.id.recv_view);
        // Row 0 stays empty because no message of its kind arrived. Rows 1 to 3 show the reminder
        // text built from anchorName, the invite, and the new fan's nickname.
        assertEquals("[, Hi,李老师开播啦，快去看看吧, 王老师邀请你进入直播间, 小红关注了你]", rows(notify, R.id.nty_tit2).toString());
        assertNull(badge(notify.getChildAt(0)));
        // Each of the three filled rows has exactly one unread message.
        for (int i = 1; i < 4; i++) assertEquals("1", badge(notify.getChildAt(i)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPeersLettersAreListedWithUnreadCountsAndATapOpensThatChat() throws Exception {
        TIMManager.setProfile("10002", "李老师", "");
        TIMManager.setProfile("10003", "王老师", "");
        login();
        letter("10002", "你好，今天的课听懂了吗？");
        letter("10002", "有问题随时问我");
        letter("10003", "明晚八点开播");
        // A system message pushed among the letters must not show up in the letter list.
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001", "203&{\"userID\":\"10004\",\"nickname\":\"小红\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_msg).performClick();
        Activity centre = next(MsgWrapActivity.class).get();
        // Switches the centre to the letters tab, whose list is recv_view2.
        centre.findViewById(R.id.btn_priletter).performClick();
        RecyclerView letters = (RecyclerView) centre.findViewById(R.id.recv_view2);
        List<String> names = rows(letters, R.id.nty_tit);
        TestSupport.runFor(300);
        Screens.png(centre, "message", "letters");
        // 10003 wrote last, so 王老师 comes first, and each row's subtitle is that peer's newest
        // letter.
        assertEquals("newest first, no system conversation", "[王老师, 李老师]", names.toString());
        assertEquals("[明晚八点开播, 有问题随时问我]", rows(letters, R.id.nty_tit2).toString());
        assertEquals("1", badge(letters.getChildAt(0)));
        // Unread counts match the letters sent: one from 10003 and two from 10002.
        assertEquals("2", badge(letters.getChildAt(1)));

        // Opening 李老师's row shows both of that chat's letters, oldest first.
        letters.getChildAt(1).performClick();
        Activity chat = next(MsgChatWrapActivity.class).get();
        RecyclerView talk = (RecyclerView) chat.findViewById(R.id.recv_view);
        assertEquals("[你好，今天的课听懂了吗？, 有问题随时问我]", rows(talk, R.id.chat_msg).toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoTextsReachThePeerAndItsReplyShows() throws Exception {
        TIMManager.setProfile("10002", "李老师", "");
        login();
        final List<String> got = new ArrayList<>();
        TIMUser peer = new TIMUser();
        peer.setIdentifier("10002");
        // A second IM instance logs in as 10002 to play the teacher. Its callbacks are left empty,
        // because the test checks what it receives instead.
        TIMManager teacher = TIMManager.getInstanceById("10002");
        teacher.login(0, peer, "sig-10002", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        teacher.addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                // Texts are decoded with the app's own ImGlobalObsever.getMsgString, so the check
                // matches what the app sends.
                for (TIMMessage m : msgs) got.add(ImGlobalObsever.getMsgString(m));
                return false;
            }
        });
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra(UserInfoActivity.USER_ID, "10002")).setup().get();
        // The letter button on 10002's profile opens a chat with that user.
        profile.findViewById(R.id.frame_letter).performClick();
        Activity chat = next(MsgChatWrapActivity.class).get();
        EditText edit = (EditText) chat.findViewById(R.id.edit_sent_txt);
        for (String s : new String[]{"老师好", "我想预约周六的课"}) {
            edit.setText(s);
            chat.findViewById(R.id.chat_sent).performClick();
            // The input field must be cleared after each send. The 100 ms pause keeps the two
            // sends apart.
            assertEquals("", edit.getText().toString());
            TestSupport.runFor(100);
        }
        await("both reach the teacher", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got.size() == 2;
            }
        });
        // Both texts arrive, in the order they were sent.
        assertEquals("[老师好, 我想预约周六的课]", got.toString());

        // The teacher replies to 10001; only the chat screen's rows are checked, so the callbacks
        // are empty.
        teacher.getConversation(TIMConversationType.C2C, "10001").sendMessage(text("好的，周六见"), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
        RecyclerView talk = (RecyclerView) chat.findViewById(R.id.recv_view);
        await("reply shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three rows means the two sent texts plus the received reply.
                return talk.getChildCount() == 3;
            }
        });
        TestSupport.runFor(300);
        Screens.png(chat, "message", "chat");
        assertEquals("[老师好, 我想预约周六的课, 好的，周六见]", rows(talk, R.id.chat_msg).toString());
    }

    /** The letter list follows new letters (newest first) and loses a chat's badge once that chat was read. */
    @Test
    public void theLetterListFollowsNewLettersAndReadChats() {
        TIMManager.setProfile("10002", "李老师", "");
        TIMManager.setProfile("10003", "王老师", "");
        login();
        letter("10002", "你好");
        letter("10003", "明晚八点开播");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_msg).performClick();
        ActivityController<MsgWrapActivity> centre = next(MsgWrapActivity.class);
        centre.get().findViewById(R.id.btn_priletter).performClick();
        final RecyclerView letters = (RecyclerView) centre.get().findViewById(R.id.recv_view2);
        assertEquals("[王老师, 李老师]", rows(letters, R.id.nty_tit).toString());

        // A new letter from 10002 must move its row to the top. Its badge becomes 2, because the
        // earlier 你好 is still unread.
        TIMManager.push("10002", TIMConversationType.C2C, "10001", text("在吗？").getElement(0));
        await("moved up", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "[在吗？, 明晚八点开播]".equals(rows(letters, R.id.nty_tit2).toString());
            }
        });
        assertEquals("2", badge(letters.getChildAt(0)));

        letters.getChildAt(0).performClick();
        // The centre is paused before the chat starts and resumed only after the chat is
        // destroyed, as when coming back from it.
        centre.pause();
        next(MsgChatWrapActivity.class).pause().stop().destroy();
        centre.resume();
        await("read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge(letters.getChildAt(0)) == null;
            }
        });
        // 王老师's row, now second, keeps its unread count of 1.
        assertEquals("1", badge(letters.getChildAt(1)));
    }

    private static String names(Activity a) {
        // The follow and fan screens list users in R.id.listview, with names in txt_name.
        return rows((RecyclerView) a.findViewById(R.id.listview), R.id.txt_name).toString();
    }

    @Test
    public void myFollowsAndFansShowTheServersUsers() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the mine tab load before its follow and fan entries are tapped.
        TestSupport.runFor(300);
        main.findViewById(R.id.layout_follow).performClick();
        assertEquals("[李老师]", names(next(FollowsActivity.class).get()));
        main.findViewById(R.id.layout_fans).performClick();
        // The names are those the server holds for 10001's follows and fans.
        assertEquals("[李老师, 小红]", names(next(FansActivity.class).get()));
    }

    /** Item 2 of issue 8: another user's lists ask for page 1 first too. */
    @Test
    public void anotherUsersFollowsAndFansShowTheirUsers() {
        login();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra(UserInfoActivity.USER_ID, "10002")).setup().get();
        // Waits until the profile shows 李老师, so the user's data has loaded before the counts are
        // tapped.
        await(profile, "李老师");
        profile.findViewById(R.id.layout_follow).performClick();
        assertEquals("[小明]", names(next(UserFollowsActivity.class).get()));
        profile.findViewById(R.id.layout_fans).performClick();
        assertEquals("[小明, 小红, 陈同学]", names(next(UserFansActivity.class).get()));
    }
}
