/*
 * Plain holder for the applicant's photo paths, gender, name, phone and application id.
 */
package com.live.vipabc.module.apply.data;

public class DataApply {
    public String[][] mImgPathArray = new String[3][3];//外层代表分步 0-2分别对应三个分步；内层代表第几页的第几个
    public boolean mIsMan = true;
    public String mName;
    public String mPhoneNumber;
    public String applicationId;
}
