/*
 * Checks the mine tab and the screens it opens, and the plan tab and what its rows open, signing
 * in through Screens.main against a server started once for the class. Tests that change server
 * data fetch the user or lesson record with Backend.find and change fields with put or putJson.
 * They undo those changes in finally with put or restore, so later tests on the same server see
 * the seeded values. mine() is the shared start for the mine tab. Two plan tests pin a lesson to
 * noon of the current day so the plan tab has that lesson to show.
 */
package com.live.vipabc.module.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.ChooseCountryActivity;
import com.live.vipabc.module.user.ui.FansRankActivity;
import com.live.vipabc.module.user.ui.ImageActivity;
import com.live.vipabc.module.user.ui.ModifyNickActivity;
import com.live.vipabc.module.user.ui.MyCourseActivity;
import com.live.vipabc.module.user.ui.MyLevelActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.module.user.ui.UserProfileActivity;
import com.live.vipabc.module.user.ui.VDiamondActivity;
import com.live.vipabc.module.user.ui.VTicketActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab and what it opens, the plan tab and what its rows open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Signs in with the given phone and switches to the mine tab. Tests that open items from that
     * tab start here.
     */
    private static MainActivity mine(String phone) {
        MainActivity main = Screens.main(phone);
        Screens.tap(main, R.id.tab_mine);
        return main;
    }

    @Test
    public void theCardShowsTheUserAndAVoteCounts() {
        Object me = Backend.find("users", "id", "10001");
        MainActivity main = Screens.main("13800000001");
        // Keeps the profile object loaded at sign-in. The await below compares by identity to see
        // the tab's own reload replace it, so the vote is taken only after that reload lands.
        final Object loaded = Global.getProfile();
        Screens.tap(main, R.id.tab_mine);
        try {
            assertTrue(Screens.shows(main, "小明"));
            Screens.await("the tab's profile reload lands before the vote", () -> Global.getProfile() != loaded);
            Screens.tap(main, R.id.txt_vote);
            // The dialog quotes the user's remaining votes as seeded. Confirming must bring the
            // success toast and then a card showing 3 votes.
            assertEquals("确定为自己投上一票吗？今日剩余 3 票", Screens.text(Screens.dialog(), R.id.dlg_content));
            Screens.tap(Screens.dialog().findViewById(R.id.dlg_right));
            Screens.await("voted", () -> "投票成功".equals(Screens.toast()));
            Screens.await(main, "3 票");

            Screens.tap(main, R.id.user_headicon);
            assertTrue(Screens.next(ImageActivity.class).getIntent().getStringExtra("IMAGE_URL").contains("10001"));
        } finally {
            // Puts back residueVotes 3 and totalVotes 2 even if an assertion failed, so the vote
            // taken above does not leak into later tests.
            Backend.put(me, "residueVotes", "3");
            Backend.put(me, "totalVotes", "2");
        }
    }

    @Test
    public void aRefusedVoteIsExplainedInADialogThatCloses() {
        Object me = Backend.find("users", "id", "10001");
        // Backend.put hands back the previous value, kept in left for restore. With no votes left,
        // the confirmed vote is refused, and the app explains the refusal in a second dialog whose
        // txt_confirm must close it.
        Object left = Backend.put(me, "residueVotes", "0");
        try {
            MainActivity main = mine("13800000001");
            Screens.tap(main, R.id.txt_vote);
            Screens.tap(Screens.dialog().findViewById(R.id.dlg_right));
            // The refusal comes in a new dialog after the confirm dialog, so the test polls the
            // latest dialog until it is showing and contains the refusal text.
            Screens.await("the refusal explained", () -> ShadowDialog.getLatestDialog().isShowing()
                    && Screens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今日投票次数已用完"));
            Screens.tap(Screens.dialog().findViewById(R.id.txt_confirm));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Backend.restore(me, "residueVotes", left);
        }
    }

    @Test
    public void editedNickAndAreaShow() {
        Object me = Backend.find("users", "id", "10001");
        Screens.tap(mine("13800000001"), R.id.user_edit);
        UserProfileActivity profile = Screens.next(UserProfileActivity.class);
        try {
            Screens.tap(profile, R.id.item_nick);
            ModifyNickActivity nick = Screens.next(ModifyNickActivity.class);
            Screens.type(nick.getWindow().getDecorView(), R.id.edit_nick, "明明");
            Screens.tap(nick, R.id.title_right);
            // The editor finishes only once the nick is saved, and only then is its result passed
            // back, so the profile screen's nick row can show the new value.
            Screens.await("the nick saved", nick::isFinishing);
            Screens.returnResult(nick, profile);
            assertEquals("明明", Screens.text(profile.findViewById(R.id.item_nick), R.id.item_info));

            Screens.tap(profile, R.id.item_area);
            ChooseCountryActivity area = Screens.next(ChooseCountryActivity.class);
            ListView list = (ListView) area.findViewById(R.id.listview);
            // Row 0 of the country list is the first area. The area is saved asynchronously, so
            // the test polls the area row's text and then checks both fields on the server record,
            // which finally restores.
            list.performItemClick(list.getChildAt(0), 0, 0);
            Screens.returnResult(area, profile);
            Screens.await("the area saved", () -> "阿根廷".equals(Screens.text(profile.findViewById(R.id.item_area), R.id.item_info)));
            assertEquals("明明", Backend.text(me, "nickName"));
            assertEquals("阿根廷", Backend.text(me, "area"));
        } finally {
            Backend.put(me, "nickName", "小明");
            Backend.put(me, "area", "");
        }
    }

    @Test
    public void myLevelShowsTheProfilesLevel() throws Exception {
        Screens.tap(mine("13800000001"), R.id.item_level);
        MyLevelActivity level = Screens.next(MyLevelActivity.class);
        // The level arrives with the profile, so the test polls the level view for 3 before saving
        // a PNG of the screen as my_level.
        Screens.await("level 3", () -> "3".equals(Screens.text(level, R.id.level)));
        Screens.png(level, "my_level");
    }

    @Test
    public void aHostSeesWhoGaveMost() {
        // Signs in with the second account, which sees the host items. The ranking is awaited
        // until one fan's name appears, then the amount 100 and the other fan must be shown as
        // well.
        Screens.tap(mine("13800000002"), R.id.item_vticket_ranking);
        FansRankActivity rank = Screens.next(FansRankActivity.class);
        Screens.await(rank, "小红");
        assertTrue(Screens.shows(rank, "100"));
        assertTrue(Screens.shows(rank, "小明"));
    }

    @Test
    public void aHostSeesTheVTickets() {
        Screens.tap(mine("13800000002"), R.id.item_vticket);
        VTicketActivity tickets = Screens.next(VTicketActivity.class);
        Screens.await(tickets, "120");
    }

    @Test
    public void aRechargeLeftUnpaidAddsNothing() {
        Screens.tap(mine("13800000001"), R.id.item_vdrill);
        final VDiamondActivity diamonds = Screens.next(VDiamondActivity.class);
        Screens.await(diamonds, "500");
        Screens.tap(diamonds, R.id.txt_pay);
        // Tapping pay with no completed payment must bring the unpaid toast, and the balance must
        // stay at the 500 shown before paying.
        assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付未完成".equals(Screens.toast());
            }
        }, 10000));
        assertEquals("500", Screens.text(diamonds, R.id.txt_balance));
    }

    @Test
    public void followAndBlockATeacherFromThePlan() {
        Object me = Backend.find("users", "id", "10001");
        // Sets follows and blacks to known lists and moves lesson 201 to noon today, so the plan
        // tab lists it with its teacher. All three are restored in finally.
        Object follows = Backend.putJson(me, "_follows", "[10002]");
        Object blacks = Backend.putJson(me, "_blacks", "[10005]");
        Object lesson = Backend.find("lessons", "lessonId", "201");
        Object old = Backend.put(lesson, "startTime", noon());
        try {
            MainActivity main = Screens.main("13800000001");
            Screens.tap(main, R.id.tab_order);
            Screens.await(main, "王老师");
            // plan_head opens the teacher's UserInfoActivity. Following switches the label to its
            // followed state and puts the teacher's id 10003 into the user's record. Blocking then
            // resets the follow label to its unfollowed text, so a block also clears the follow.
            Screens.tap(main, R.id.plan_head);
            UserInfoActivity teacher = Screens.next(UserInfoActivity.class);
            Screens.await(teacher, "王老师");
            assertEquals("关注", Screens.text(teacher, R.id.text_follow));
            Screens.tap(teacher, R.id.frame_follow);
            Screens.await("followed", () -> "已关注".equals(Screens.text(teacher, R.id.text_follow)));
            assertTrue(me.toString().contains("10003"));
            Screens.tap(teacher, R.id.frame_black);
            Screens.await("blocked", () -> "已拉黑".equals(Screens.text(teacher, R.id.text_black)));
            assertEquals("关注", Screens.text(teacher, R.id.text_follow));
        } finally {
            Backend.restore(me, "_follows", follows);
            Backend.restore(me, "_blacks", blacks);
            Backend.restore(lesson, "startTime", old);
        }
    }

    @Test
    public void myCoursesPublishedAndOrdered() {
        Object host = Backend.find("users", "id", "10002");
        // Gives the host one subscription to course 2, so MyCourseActivity has content on two
        // pages. Page 0 must show one next-lesson line, and page 1, after the ViewPager moves to
        // it, another.
        Object subs = Backend.putJson(host, "_subs", "[{\"id\":9002,\"courseId\":2,\"subscriptionType\":0}]");
        try {
            MainActivity main = Screens.main("13800000002");
            Screens.tap(main, R.id.tab_order);
            Screens.tap(main, R.id.plan_course);
            MyCourseActivity courses = Screens.next(MyCourseActivity.class);
            Screens.await(courses, "下节课：第二课：会议用语");
            ((ViewPager) courses.findViewById(R.id.viewpager)).setCurrentItem(1);
            Screens.await(courses, "下节课：第一课：字母歌");
        } finally {
            Backend.restore(host, "_subs", subs);
        }
    }

    private static long noon() {
        // Uses the current date in the default time zone with the hour set to 12 and the minute to
        // 0. Seconds and milliseconds keep their current values, so two calls can differ slightly.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        return noon.getTimeInMillis();
    }

    @Test
    public void planRowsFillTheListWidth() throws Exception {
        // 小明's course 少儿英语启蒙 (王老师) has a lesson at noon today.
        Object lesson = Backend.find("lessons", "lessonId", "201");
        Object old = Backend.put(lesson, "startTime", noon());
        try {
            MainActivity main = Screens.main("13800000001");
            Screens.tap(main, R.id.tab_order);
            Screens.await(main, "少儿英语启蒙");
            assertTrue(Screens.shows(main, "王老师"));
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
            View row = list.getChildAt(0);
            // A row must span the list's inner width, the RecyclerView width minus its left and
            // right padding. For example, 1080 wide with 16 padding on each side gives 1048. A PNG
            // named plan_tab is then saved.
            assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), row.getWidth());
            Screens.png(main, "plan_tab");
        } finally {
            Backend.restore(lesson, "startTime", old);
        }
    }
}
