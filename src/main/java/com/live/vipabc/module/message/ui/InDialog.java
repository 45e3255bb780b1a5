/*
 * Shared flags: whether shown inside a dialog, and portrait orientation, which defaults to true.
 */
package com.live.vipabc.module.message.ui;

import com.dodola.rocoo.Hack;

public class InDialog {

    {
        Class clazz = Hack.class;
    }

    protected boolean mInDialog;
    protected boolean mIsPortrait = true;
}
