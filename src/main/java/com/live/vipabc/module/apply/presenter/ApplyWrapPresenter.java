/*
 * Pairs the wrapping view with one fresh DataApply, so step fragments reach both through it to
 * store input and call next().
 */
package com.live.vipabc.module.apply.presenter;

import com.live.vipabc.module.apply.data.DataApply;
import com.live.vipabc.module.apply.ui.IApplyWrapView;

public class ApplyWrapPresenter {
    IApplyWrapView mApplyWrapView;
    public DataApply mDataApply;

    public IApplyWrapView getApplyWrapView() {
        return mApplyWrapView;
    }

    public ApplyWrapPresenter(IApplyWrapView applyWrapView) {
        mApplyWrapView = applyWrapView;
        mDataApply = new DataApply();
    }
}
