/*
 * Drives one logged-in user from the main screen's mine tab to the V-diamond screen and checks the
 * first charge record listed there. The test starts the server and logs in through TestSupport
 * before building MainActivity, so the tab and its items can read the saved login. It captures the
 * Intent that the vdrill tap fires instead of letting it run. It then builds VDiamondActivity from
 * that same Intent, so the screen gets exactly the extras the tap put in.
 */
package com.live.vipabc.module.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.TestSupport;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.user.ui.VDiamondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge records: the V-diamond screen lists the server's charge records (its first page is page 1). */
@RunWith(RobolectricTestRunner.class)
public class ChargeRecordTest {

    @Test
    public void theVDiamondScreenListsTheChargeRecords() {
        TestSupport.startServer();
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Gives the mine tab 300 ms to finish its own loading, so the vdrill item is ready before
        // it is clicked.
        TestSupport.runFor(300);
        main.findViewById(R.id.item_vdrill).performClick();
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VDiamondActivity.class.getName(), it.getComponent().getClassName());
        final RecyclerView records = (RecyclerView) Robolectric.buildActivity(VDiamondActivity.class, it).setup().get()
                .findViewById(R.id.record_list);
        // The list fills only after the records request answers, so the test polls for up to 10000
        // ms until the RecyclerView has a child. Child 0 is then the first record of the page the
        // server sends.
        assertTrue("records shown", TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records.getChildCount() > 0;
            }
        }, 10000));
        assertEquals("600", ((TextView) records.getChildAt(0).findViewById(R.id.charge_num)).getText().toString());
        assertEquals("2024-05-01 10:20", ((TextView) records.getChildAt(0).findViewById(R.id.record_time)).getText().toString());
    }
}
