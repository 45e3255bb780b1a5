/*
 * Extends the base identity fields with an application id and a list of life photo strings.
 */
package com.live.vipabc.module.apply.data;

import java.util.ArrayList;

/**
 * 报名成功后返回的Profile
 */
public class DataApplyProfile extends DataBaseInfo {

    public String applicationId;
    public ArrayList<String> lifePhotos;
}
