/*
 * Flip belt status packed into one int: mode flags in the high byte are checked first, then the
 * low byte gives the run state.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 翻转皮带状态
 *
 */
public class FlipBeltStatus extends DefaultStatus{
    public FlipBeltStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        // A clear bit 9 wins over everything, e.g. 0x0101 yields RESERVE; after that, a clear bit
        // 8 yields MANUAL.
        boolean isFlip = (status >> 8 & 0x2) == 0;
        if(isFlip){
            return DeviceStatus.RESERVE;
        }
        boolean isHand = (status >> 8 & 0x1) == 0;
        if(isHand){
            return DeviceStatus.MANUAL;
        }
        // For example, 0x0301 reaches this point and gives RUN, while a low byte of 2 or more
        // gives SLEEP.
        int realStatus = status & 0xFF;
        if (realStatus == 0) {
            return DeviceStatus.STOP;
        } else if(realStatus == 1) {
            return DeviceStatus.RUN;
        } else {
            return DeviceStatus.SLEEP;
        }
    }


}
