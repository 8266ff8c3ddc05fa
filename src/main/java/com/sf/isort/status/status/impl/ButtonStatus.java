/*
 * Button status decoded from one raw code: 0 gives RESET and every other value gives PRESS, while
 * the raw code stays available.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 按钮状态
 *
 */
public class ButtonStatus extends DefaultStatus{

    public ButtonStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        if (status==0) {
            return DeviceStatus.RESET;
        } else {
            return DeviceStatus.PRESS;
        }
    }
}
