/*
 * Response read by ApplySplashFragment; its status string picks which splash panel is shown.
 */
package com.live.vipabc.module.apply.data;

/**
 * 报名页面第一次加载获取情况
 */
public class DataApplyHostStatus {
    public String status;
    public String confirmed;//true是已绑定，false没有
    public String name;
    public String applicationId;//审核中的报单返回的id
    public String gender;
}
