/*
 * Covers SettingActivity, reached from the mine tab by settings(), on a server started once for
 * the class. The invite test flips the switch that lets on-camera invites from unfollowed hosts
 * through. It uses invitePopsUp to push an IM message into the app and see whether the invite
 * fragment appears over the settings screen. The second test walks through blacklist removal,
 * feedback and logout in one signed-in session, and restores the server's blacklist in finally.
 */
package com.live.vipabc.module.user;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.dao.ImHostInviteMsgDao;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.live.ui.ProfileFragment;
import com.live.vipabc.module.user.ui.BlackListActivity;
import com.live.vipabc.module.user.ui.FeedbackActivity;
import com.live.vipabc.module.user.ui.LoginActivity;
import com.live.vipabc.module.user.ui.SettingActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: switches, blacklist, feedback, logout; the invite switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static SettingActivity settings() {
        MainActivity main = Screens.main("13800000001");
        Screens.tap(main, R.id.tab_mine);
        Screens.tap(main, R.id.item_setting);
        return Screens.next(SettingActivity.class);
    }

    /** 王老师, whom 小明 does not follow, invites him on camera in room roomId; the app keeps the invite, then decides. */
    private static boolean invitePopsUp(FragmentActivity over, String roomId) {
        // Counts the stored invites before pushing, so the wait below can tell when this message
        // has been kept. The pushed text is a prefix, an ampersand, then JSON naming anchor 10003
        // and the given room.
        final ImHostInviteMsgDao invites = DBManager.getInstance().getDaoSession().getImHostInviteMsgDao();
        final long kept = invites.count();
        TIMManager.pushCustom("admin", TIMConversationType.C2C, "10001",
                "201&{\"anchorID\":\"10003\",\"roomID\":\"" + roomId + "\",\"title\":\"口语课\",\"content\":\"王老师邀请你连线\"}");
        Screens.await("the invite kept", () -> invites.count() > kept);
        TestSupport.runFor(1000); // with the switch off, the backend's answer whether he follows her
        // The invite shows as the fragment tagged ProfileFragment.INVITE_TAG in the given
        // activity's fragment manager, so finding it means the invite popped up.
        return over.getSupportFragmentManager().findFragmentByTag(ProfileFragment.INVITE_TAG) != null;
    }

    @Test
    public void theInviteSwitchLetsInvitesOfHostsNotFollowedThrough() {
        SettingActivity settings = settings();
        CheckBox invite = (CheckBox) settings.findViewById(R.id.set_invite).findViewById(R.id.item_check);
        assertEquals("接受未关注人的连麦邀请", Screens.text(settings.findViewById(R.id.set_invite), R.id.item_title));
        // The switch starts checked. Turned off, an invite from the unfollowed host must not pop
        // up; turned back on, it must. Each push uses a different room id.
        assertTrue(invite.isChecked());

        Screens.tap(invite);
        assertFalse(invitePopsUp(settings, "300001"));
        Screens.tap(invite);
        assertTrue(invitePopsUp(settings, "300002"));
    }

    @Test
    public void blacklistFeedbackAndLogout() {
        Object me = Backend.find("users", "id", "10001");
        Object blacks = Backend.putJson(me, "_blacks", "[10005]");
        try {
            SettingActivity settings = settings();
            Screens.tap(settings, R.id.set_black);
            BlackListActivity black = Screens.next(BlackListActivity.class);
            Screens.await(black, "陈同学");
            View row = Screens.find(black.getWindow().getDecorView(), "陈同学");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            assertEquals("a row of its own height", Math.round(70 * black.getResources().getDisplayMetrics().density), row.getHeight());
            // Tapping remove unblocks the user: the row's button then shows the block label again,
            // and the server record holds an empty blacks list.
            Screens.tap(black, "移除");
            Screens.await(black, "拉黑");
            assertTrue("unblocked on the server", me.toString().contains("\"_blacks\":[]"));

            Screens.tap(settings, R.id.set_feedback);
            FeedbackActivity feedback = Screens.next(FeedbackActivity.class);
            Screens.type(feedback.getWindow().getDecorView(), R.id.edit_feedback, "希望多开口语课");
            Screens.tap(feedback, R.id.title_right);
            Screens.await("thanked", () -> "感谢您的反馈".equals(Screens.toast()));
            assertTrue(feedback.isFinishing());
            Screens.closeFinished();

            Screens.tap(settings, R.id.set_exit);
            assertEquals("确定退出登录吗？", Screens.text(Screens.dialog(), R.id.dlg_title));
            Screens.tap(Screens.dialog().findViewById(R.id.dlg_right));
            // Confirming the logout dialog must start LoginActivity and leave the saved token
            // empty.
            assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
            assertTrue(TextUtils.isEmpty(UserUtil.getToken()));
        } finally {
            Backend.restore(me, "_blacks", blacks);
        }
    }
}
