/*
 * Result of a phone-number existence check: one flag added to BaseResult that defaults to false,
 * with toString showing only that flag.
 */
package com.live.vipabc.entity;

/** 判断手机号码是否已存在 */
public class PhoneExist extends BaseResult {
    //手机号码是否已存在
    private boolean existPhone;


    public PhoneExist() {
    }

    public boolean isExistPhone() {
        return existPhone;
    }

    public void setExistPhone(boolean existPhone) {
        this.existPhone = existPhone;
    }

    @Override
    public String toString() {
        return "PhoneExist{" +
                "existPhone=" + existPhone +
                '}';
    }
}
