/*
 * Base for text watchers. It leaves the before and during callbacks empty, so subclasses must
 * implement only afterTextChanged.
 */
package com.live.vipabc.module.user.model;

import android.text.TextWatcher;

/**
 * 输入回调，before 和 on 默认空实现
 */

public abstract class VTextWatcher implements TextWatcher {

    /**
     * Left empty so subclasses need only implement afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
