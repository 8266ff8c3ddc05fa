/*
 * Key for one device, made of type and number. Equals and hashCode use both, so it works as a map
 * or list key, and DeviceID(3, 101) equals any other DeviceID(3, 101).
 */
package com.sf.isort.support.id;

import java.util.Objects;

/**
 * 设备标识: 设备类型 + 设备编号
 */
public class DeviceID {

    private int deviceType;
    private int deviceNo;

    public DeviceID(int deviceType, int deviceNo) {
        this.deviceType = deviceType;
        this.deviceNo = deviceNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceID that = (DeviceID) o;
        return deviceType == that.deviceType && deviceNo == that.deviceNo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceType, deviceNo);
    }
}
