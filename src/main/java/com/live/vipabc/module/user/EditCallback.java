/*
 * A single-method callback that passes one boolean, named support, back to its caller.
 */
package com.live.vipabc.module.user;

/**
 * 客户端数据更改
 */

public interface EditCallback {
    void callback(boolean support);
}
