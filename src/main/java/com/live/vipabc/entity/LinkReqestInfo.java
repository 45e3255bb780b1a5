/*
 * A request to join the mic: the applicant's id as a string plus a nested block with the nickname,
 * intro, location and special-guest flag. Both levels are read-only.
 */
package com.live.vipabc.entity;

/** 连麦申请 */
public class LinkReqestInfo {

    /**
     * The applicant's user id, as a numeric string.
     */
    private String applyAccount;
    private ApplyAccountInfo applyAccountInfo;

    public String getApplyAccount() {
        return applyAccount;
    }

    public ApplyAccountInfo getApplyAccountInfo() {
        return applyAccountInfo;
    }

    /** 申请人的资料 */
    public static class ApplyAccountInfo {

        private String nickName;
        private String intro;
        private String location;
        /**
         * Read through isSpecialGuest(); it defaults to false when the data leaves it out.
         */
        private boolean isSpecialGuest;

        public String getNickName() {
            return nickName;
        }

        public String getIntro() {
            return intro;
        }

        public String getLocation() {
            return location;
        }

        public boolean isSpecialGuest() {
            return isSpecialGuest;
        }
    }
}
