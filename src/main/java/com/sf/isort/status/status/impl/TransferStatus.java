/*
 * Transfer status: a clear bit 8 gives MANUAL, then a low byte of 0, 1 or anything higher gives
 * STOP, RUN or SLEEP.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 转运状态
 *
 */
public class TransferStatus extends DefaultStatus{
    public TransferStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        // Only bit 8 counts here, so 0x0201 is MANUAL while 0x0102 is SLEEP.
        boolean isHand = (status >> 8 & 0x1) == 0;
        if(isHand){
            return DeviceStatus.MANUAL;
        }
        int realStatus = status & 0xFF;
        if (realStatus == 0) {
            return DeviceStatus.STOP;
        } else if (realStatus == 1) {
            return DeviceStatus.RUN;
        } else {
            return DeviceStatus.SLEEP;
        }
    }
}
