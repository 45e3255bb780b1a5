package com.live.vipabc.module.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.vipabc.Backend;
import com.live.vipabc.R;
import com.live.vipabc.Screens;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.MyLevelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab and what it opens (U8–U13), and the plan tab (U16). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    private static MainActivity mine(String phone) {
        MainActivity main = Screens.main(phone);
        Screens.tap(main, R.id.tab_mine);
        return main;
    }

    @Test
    public void u10_myLevelShowsTheProfilesLevel() throws Exception {
        Screens.tap(mine("13800000001"), R.id.item_level);
        MyLevelActivity level = Screens.next(MyLevelActivity.class);
        TestSupport.runFor(1500);
        assertEquals("3", Screens.text(level, R.id.level));
        Screens.png(level, "my_level");
    }

    @Test
    public void u16_planRowsFillTheListWidth() throws Exception {
        // 小明's course 少儿英语启蒙 (王老师) has a lesson at noon today.
        Object lesson = Backend.find("lessons", "lessonId", "201");
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        Object old = Backend.put(lesson, "startTime", noon.getTimeInMillis());
        try {
            MainActivity main = Screens.main("13800000001");
            Screens.tap(main, R.id.tab_order);
            Screens.await(main, "少儿英语启蒙");
            assertTrue(Screens.shows(main, "王老师"));
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
            View row = list.getChildAt(0);
            assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), row.getWidth());
            Screens.png(main, "plan_tab");
        } finally {
            Backend.restore(lesson, "startTime", old);
        }
    }
}
