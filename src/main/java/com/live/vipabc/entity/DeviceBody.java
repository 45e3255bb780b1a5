/*
 * Request body whose language and device id are filled from DeviceUtils each time an instance is
 * constructed. userid stays null until it is set.
 */
package com.live.vipabc.entity;

import com.live.vipabc.utils.DeviceUtils;

public class DeviceBody {

    public String userid;

    public String localizedModel = DeviceUtils.getLanguage();

    public String uuid = DeviceUtils.getDeviceId();
}
