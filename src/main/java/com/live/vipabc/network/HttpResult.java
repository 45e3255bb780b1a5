/*
 * The fields have no setters, so they are set only when a response is parsed. isSuccess and a
 * direct getError_code() == 0 check are the same test.
 */
package com.live.vipabc.network;

/**
 * 接口返回的统一外层结构：error_code 为 0 表示成功，数据在 results 中
 */
public class HttpResult<T> {

    private int error_code;
    private String message;
    private T results;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public T getResults() {
        return results;
    }

    public boolean isSuccess() {
        return error_code == 0;
    }
}
