/*
 * Turns a raw status report made of a device type code, a device number and a status code into the
 * IStatus class for that device type.
 */
package com.sf.isort.status.status;

import com.sf.isort.status.entity.DeviceType;
import com.sf.isort.status.status.impl.BoxStatus;
import com.sf.isort.status.status.impl.ButtonStatus;
import com.sf.isort.status.status.impl.EStopStatus;
import com.sf.isort.status.status.impl.FlipBeltStatus;
import com.sf.isort.status.status.impl.SorterStatus;
import com.sf.isort.status.status.impl.SwingMacStatus;
import com.sf.isort.status.status.impl.TransferStatus;

public class StatusFactory {
    /**
     * Returns null when DeviceType does not know the code, or when the type has no status class
     * here, such as 0x01 (MC) or 0x02 (CAR). A call with 0x0B and device 3 gives a TransferStatus.
     * Nulls must be dropped before a list goes to StatusHandler.parse, because flushToChange calls
     * getDeviceID on every entry.
     */
    public static IStatus createStatus(int deviceType, int deviceNo, int status) {
        DeviceType type = DeviceType.createType(deviceType);
        if (type == null) {
            return null;
        }

        switch (type) {
            case TRANSFER: {
                return new TransferStatus(deviceType, deviceNo, status);
            }
            case FLIP_BELT: {
                return new FlipBeltStatus(deviceType, deviceNo, status);
            }
            case SWING_MAC: {
                return new SwingMacStatus(deviceType, deviceNo, status);
            }
            case SORT: {
                return new SorterStatus(deviceType, deviceNo, status);
            }
            case BOX: {
                return new BoxStatus(deviceType, deviceNo, status);
            }
            case ESTOP: {
                return new EStopStatus(deviceType, deviceNo, status);
            }
            case BUTTON: {
                return new ButtonStatus(deviceType, deviceNo, status);
            }
        }
        return null;
    }
}
