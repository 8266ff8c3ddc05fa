/*
 * Box status decoded from one raw code: 0 gives RUN, and every other value, negatives included,
 * gives STOP.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 箱体状态
 *
 */
public class BoxStatus extends DefaultStatus{
    public BoxStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        if (status == 0) {
            return DeviceStatus.RUN;
        } else {
            return DeviceStatus.STOP;
        }
    }
}
