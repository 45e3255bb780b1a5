package com.live.vipabc.module.apply.ui;

/**
 * Step navigation offered by the host; step two calls next() after a successful submit.
 */
public interface IApplyWrapView {
	void back();
	void next();
}
