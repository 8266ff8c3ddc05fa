/*
 * Shared base for device statuses. The constructor turns the numeric device type into a DeviceType
 * through createType, keeps the raw code, and hands that code to the subclass's parse to get the
 * DeviceStatus returned by getStatus.
 */
package com.sf.isort.status.status.impl;

import com.sf.isort.status.entity.DeviceStatus;
import com.sf.isort.status.entity.DeviceType;
import com.sf.isort.status.status.IStatus;

import java.util.Objects;

/**
 * 默认状态
 *
 */
public abstract class DefaultStatus implements IStatus {

    private DeviceType deviceType;
    private int deviceNo;
    private DeviceStatus status;
    private int statusCode;

    public DefaultStatus(int deviceType, int deviceNo, int status) {
        this.deviceType = DeviceType.createType(deviceType);
        this.deviceNo = deviceNo;
        this.statusCode = status;
        // parse runs inside this constructor, so an override is called before any subclass field
        // initializers run and should depend only on its argument.
        this.status = parse(status);
    }

    protected abstract DeviceStatus parse(int status);

    @Override
    public int getDeviceType() {
        return deviceType.getType();
    }

    @Override
    public int getDeviceNo() {
        return deviceNo;
    }

    @Override
    public DeviceStatus getStatus() {
        return status;
    }

    public void setStatus(DeviceStatus status) {
        this.status = status;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultStatus that = (DefaultStatus) o;
        // Equality and hashing use the type, the number and the decoded status but not the raw
        // code, so two objects whose different codes decode alike are equal.
        return deviceType == that.deviceType && deviceNo == that.deviceNo && status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceType, deviceNo, status);
    }
}
