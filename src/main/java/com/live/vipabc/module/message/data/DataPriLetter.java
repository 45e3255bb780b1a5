/*
 * Plain holder for one private letter entry: title, subtitle and time strings.
 */
package com.live.vipabc.module.message.data;

import com.dodola.rocoo.Hack;

public class DataPriLetter {

    public String mTitle;
    public String mSubTitle;
    public String mTime;

    {
        Class clazz = Hack.class;
    }

}
