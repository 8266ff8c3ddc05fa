/*
 * Contract for one device's reported status: raw type and number, the mapped DeviceStatus, the raw
 * code, and a DeviceID key.
 */
package com.sf.isort.status.status;

import com.sf.isort.status.entity.DeviceStatus;
import com.sf.isort.support.id.DeviceID;

public interface IStatus {
    int getDeviceType();
    int getDeviceNo();
    DeviceStatus getStatus();
    int getStatusCode();

    /**
     * Builds a new DeviceID from type and number on each call; StatusHandler uses it as the map
     * key.
     */
    default DeviceID getDeviceID() {
        return new DeviceID(getDeviceType(), getDeviceNo());
    }
}
