/*
 * Single-field response body carrying an application identifier string.
 */
package com.live.vipabc.module.apply.data;

/**
 * 报名成功后返回id
 */
public class DataApplicationId {
    public String applicationId;
}
