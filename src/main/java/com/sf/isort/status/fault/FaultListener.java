/*
 * Callbacks that FaultHandler makes on its worker thread after each snapshot: added and removed
 * faults with their device IDs, then all active faults.
 */
package com.sf.isort.status.fault;

import com.sf.isort.support.entity.Fault;
import com.sf.isort.support.id.DeviceID;

import java.util.List;

/**
 * 故障状态监听类
 */
public interface FaultListener {

    /**
     * deviceIDs runs parallel to faults with one entry per fault, so a device with two new faults
     * appears twice.
     */
    void onAdded(List<DeviceID> deviceIDs, List<Fault> faults);

    void onRemoved(List<DeviceID> deviceIDs, List<Fault> faults);

    void onCompleted(List<Fault> allFaults);
}
