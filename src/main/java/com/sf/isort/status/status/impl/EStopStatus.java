/*
 * Emergency-stop status: raw code 0 decodes to plain STOP and any nonzero code decodes to ESTOP,
 * with the raw value kept alongside.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 急停状态
 *
 */
public class EStopStatus extends DefaultStatus{
    public EStopStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        if (status == 0) {
            return DeviceStatus.STOP;
        } else {
            return DeviceStatus.ESTOP;
        }
    }
}
