package com.live.vipabc.entity;

/** 接口返回数据的基类 */
public class BaseResult {
}
