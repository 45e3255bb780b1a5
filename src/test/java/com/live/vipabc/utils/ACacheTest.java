/*
 * Stores a string and a Channel in the ACache singleton and reads them back, the string directly
 * and the Channel by its class, checking that the Channel's id and name survive. A removed key
 * must then read as null.
 */
package com.live.vipabc.utils;

import com.live.vipabc.entity.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void givesBackWhatItStored() {
        Channel c = new Channel();
        c.setChannelId(7);
        c.setChannelName("英语");
        ACache.getInstance().put("name", "小明");
        ACache.getInstance().put("channel", c);

        assertEquals("小明", ACache.getInstance().getAsString("name"));
        Channel back = ACache.getInstance().getAsObject("channel", Channel.class);
        assertEquals(7, back.getChannelId());
        assertEquals("英语", back.getChannelName());
        ACache.getInstance().remove("name");
        assertNull(ACache.getInstance().getAsString("name"));
    }
}
