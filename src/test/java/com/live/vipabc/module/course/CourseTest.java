/*
 * Exercises course screens against the local test server and shared Backend records, reusing
 * HomeTest's helpers to find cards and read the next started screen. Tests that change a record
 * keep what Backend.put returns and hand it to Backend.restore in a finally block, so later tests
 * see the seeded data. Server replies arrive asynchronously, so each step polls a view condition
 * through waitFor instead of asserting at once. standDialog picks out the two-button confirmation
 * dialog among all the dialogs shown.
 */
package com.live.vipabc.module.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.course.ui.LessonListActivity;
import com.live.vipabc.module.live.LiveRoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.live.vipabc.module.home.HomeTest.assertOpens;
import static com.live.vipabc.module.home.HomeTest.home;
import static com.live.vipabc.module.home.HomeTest.list;
import static com.live.vipabc.module.home.HomeTest.opened;
import static com.live.vipabc.module.home.HomeTest.scrollTo;
import static com.live.vipabc.module.home.HomeTest.tap;
import static com.live.vipabc.module.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Courses: a course's page with subscribing and sharing, its lessons with rating and countdown, the timed-lesson dialog. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * One server serves the whole class; each test logs in again itself.
     */
    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * Every wait gets the same limit of 10000 passed to TestSupport.waitFor, and the result is
     * returned so callers can assert on it.
     */
    private static boolean waitFor(Callable<Boolean> c) {
        return TestSupport.waitFor(c, 10000);
    }

    /** The last two-button dialog shown. */
    private static Dialog standDialog() {
        // found is overwritten on each match, so the last dialog that has a dlg_title and is still
        // showing wins, or null if none does. Dismissed dialogs are skipped, so after a
        // confirmation closes, the next call finds the dialog that follows it.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dlg_title) != null && d.isShowing()) found = d;
        }
        return found;
    }

    @Test
    public void aCourseCardLeadsToSubscribingAndSharingTheCourse() {
        // User 10004 gets a balance of 50 for this test; after the 20-diamond seat is bought the
        // check below expects 50 - 20 = 30.
        Object me = Backend.find("users", "id", "10004");
        Object diamonds = Backend.put(me, "_diamond", 50);
        try {
            MainActivity main = home("13800000004");
            tap(scrollTo(list(main), "少儿英语启蒙"));
            Intent it = opened();
            assertOpens(CourseDetailActivity.class, it);
            final CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, it).setup().get();
            final TextView subscribe = (TextView) course.findViewById(R.id.tv_subscribe);
            // The subscribe button is only clicked once the title shows the loaded subscription
            // text, so the click acts on a loaded course.
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "订阅王老师的课程".equals(Screens.text(course.getWindow().getDecorView(), R.id.tv_title));
                }
            }));
            // The first click only opens the seat panel; the second click, once the price shows
            // 20, asks for confirmation.
            subscribe.performClick();
            assertTrue("seat panel", course.findViewById(R.id.dialog_area).isShown());
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Screens.text(course.getWindow().getDecorView(), R.id.vd_price).contains("20");
                }
            }));
            subscribe.performClick();
            assertEquals("确定订阅王老师的课程吗？", ((TextView) standDialog().findViewById(R.id.dlg_title)).getText().toString());
            // dlg_right confirms; the subscribe button must then end disabled and read 已订阅.
            standDialog().findViewById(R.id.dlg_right).performClick();
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !subscribe.isEnabled() && "已订阅".equals(subscribe.getText().toString());
                }
            }));
            assertEquals("30", Backend.text(me, "_diamond"));

            // Tapping share must put a ShareDialog on screen.
            tap(course.findViewById(R.id.iv_share));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Both the balance and _subs, reset to null, are restored even when an assertion
            // fails, so the seeded user is unchanged for other tests.
            Backend.restore(me, "_diamond", diamonds);
            Backend.restore(me, "_subs", null);
        }
    }

    @Test
    public void aStudentRatesAFinishedLesson() {
        // Lesson 101 starts with 2 ratings averaging 4.5; one new rating must bring the count to
        // 3.
        Object lesson = Backend.find("lessons", "lessonId", "101");
        Object num = Backend.put(lesson, "evaluatenum", 2), score = Backend.put(lesson, "evaluatescore", 4.5);
        Object me = Backend.find("users", "id", "10001");
        try {
            TestSupport.login("13800000001", "123456");
            // The course is opened here with role 1, while the teacher's test opens it with role
            // 0.
            final LessonListActivity lessons = start("1", 1);
            tap(text(lessons.getWindow().getDecorView(), "评价"));
            Dialog rate = ShadowDialog.getLatestDialog();
            ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
            assertEquals("非常满意", Screens.text(rate.getWindow().getDecorView(), R.id.txt_evaluate));
            ((EditText) rate.findViewById(R.id.edit)).setText("讲得很清楚");
            rate.findViewById(R.id.ok).performClick();
            assertTrue(waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(lessons.getWindow().getDecorView(), "已评价") != null;
                }
            }));
            // The count is read from the backend record, not the screen: the 2 earlier ratings
            // plus this one give 3.
            assertEquals("3", Backend.text(lesson, "evaluatenum"));
        } finally {
            Backend.restore(lesson, "evaluatenum", num);
            Backend.restore(lesson, "evaluatescore", score);
            // _rated is cleared for user 10001 so a later run can rate the lesson again.
            Backend.restore(me, "_rated", null);
        }
    }

    @Test
    public void theTeachersLessonsCountDownToTheNextOne() {
        TestSupport.login("13800000002", "123456");
        final LessonListActivity lessons = start("1", 0);
        View root = lessons.getWindow().getDecorView();
        assertNotNull(text(root, "第二课：会议用语"));
        View row = text(root, "第二课：会议用语");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        final TextView countdown = (TextView) row.findViewById(R.id.countdown);
        // The next lesson is less than half an hour away: its row counts down each second.
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pattern accepts 00:00:00 through 00:29:59, so the next lesson must be under
                // thirty minutes away.
                return countdown.getText().toString().matches("00:[0-2]\\d:\\d\\d");
            }
        }));
        // Waiting for any change from this first reading proves the countdown ticks and is not
        // fixed text.
        final String first = countdown.getText().toString();
        assertTrue("ticks", waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !countdown.getText().toString().equals(first);
            }
        }));
        tap(text(root, "查看详情"));
        assertOpens(CourseDetailActivity.class, opened());
    }

    @Test
    public void aTeacherGoingLiveIsOfferedTheNextLessonWithItsCountdown() {
        TestSupport.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.runFor(1000);
        main.findViewById(R.id.tab_live).performClick();
        Intent it = opened();
        assertOpens(LiveRoomActivity.class, it);
        // The room is built from the intent the live tab started. A dialog holding a time_period
        // view marks the next-lesson offer that the wait looks for.
        Robolectric.buildActivity(LiveRoomActivity.class, it).setup();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.time_period) != null;
            }
        }));
        final Dialog lesson = ShadowDialog.getLatestDialog();
        View root = lesson.getWindow().getDecorView();
        assertEquals("第二课：会议用语", Screens.text(root, R.id.title));
        final TextView countdown = (TextView) root.findViewById(R.id.countdown);
        final String first = countdown.getText().toString();
        assertTrue("ticks", waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !countdown.getText().toString().equals(first);
            }
        }));
        // The start button must stay disabled while the lesson is more than five minutes off.
        assertFalse("more than 5 minutes before the start", root.findViewById(R.id.start).isEnabled());
        root.findViewById(R.id.cancel_btn).performClick();
        assertFalse(lesson.isShowing());
    }

    @Test
    public void aShortBalanceLeadsToTopUpAndATeacherCannotBuyTheirOwnCourse() {
        // This user's balance is short of the 300 participant price, so confirming must lead to
        // the 余额不足 dialog.
        MainActivity main = home("13800000003");
        tap(scrollTo(list(main), "商务英语口语入门"));
        final CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, opened()).setup().get();
        final View root = course.getWindow().getDecorView();
        TextView subscribe = (TextView) course.findViewById(R.id.tv_subscribe);
        assertTrue(subscribe.isShown());
        subscribe.performClick();
        // Switching to the participant seat must raise the shown price to contain 300 before
        // subscribing.
        tap(course.findViewById(R.id.participant_seat));
        assertTrue("participant price", waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.text(root, R.id.vd_price).contains("300");
            }
        }));
        subscribe.performClick();
        standDialog().findViewById(R.id.dlg_right).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = standDialog();
                return d != null && "余额不足".equals(((TextView) d.findViewById(R.id.dlg_title)).getText().toString());
            }
        }));
        // Confirming the shortage dialog must open the diamond top-up screen.
        standDialog().findViewById(R.id.dlg_right).performClick();
        assertOpens(com.live.vipabc.module.user.ui.VDiamondActivity.class, opened());

        // The teacher of a course sees no subscribe button on it.
        TestSupport.login("13800000002", "123456");
        // The student's course screen serves as the context to open the same course for its
        // teacher. After a 500 run, the subscribe button must not be shown.
        CourseDetailActivity.start(course, 1, 10002, "李老师", "商务英语口语入门", "", false, null);
        CourseDetailActivity own = Robolectric.buildActivity(CourseDetailActivity.class, opened()).setup().get();
        TestSupport.runFor(500);
        assertFalse(own.findViewById(R.id.tv_subscribe).isShown());
    }

    /** The lesson list as the user's course list opens it. */
    private static LessonListActivity start(String courseId, int role) {
        // Opens the lesson list through nav2me from a fresh main screen, then builds the screen
        // from the intent it started.
        LessonListActivity.nav2me(Robolectric.setupActivity(MainActivity.class), courseId, "系列课", role);
        final LessonListActivity a = Robolectric.buildActivity(LessonListActivity.class, opened()).setup().get();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one adapter item means the lessons have loaded. The extra 300 run lets
                // their rows bind before the caller reads them.
                return ((RecyclerView) a.findViewById(R.id.listview)).getAdapter().getItemCount() > 1;
            }
        }));
        TestSupport.runFor(300);
        return a;
    }
}
