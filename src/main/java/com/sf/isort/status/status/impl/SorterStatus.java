/*
 * Sorter status: a zero high byte means MANUAL; otherwise a low byte of 0 is STOP and any other
 * low byte is RUN.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;

/**
 * 分拣机状态
 *
 */
public class SorterStatus extends DefaultStatus{
    public SorterStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

    @Override
    protected DeviceStatus parse(int status) {
        // The whole high byte is tested, e.g. 0x0001 gives MANUAL and 0x0201 gives RUN.
        boolean isHand = (status >> 8 & 0xFF) == 0;
        if(isHand){
            return DeviceStatus.MANUAL;
        }
        int realStatus = status & 0xFF;
        if (realStatus == 0) {
            return DeviceStatus.STOP;
        } else {
            return DeviceStatus.RUN;
        }
    }
}
