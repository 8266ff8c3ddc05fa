/*
 * Listener that ignores every FaultHandler callback, for use where a FaultListener is required but
 * nothing should happen.
 */
package com.sf.isort.status.fault.impl;

import com.sf.isort.status.fault.FaultListener;
import com.sf.isort.support.entity.Fault;
import com.sf.isort.support.id.DeviceID;

import java.util.List;

public class DefaultFaulterListener implements FaultListener {

    @Override
    public void onAdded(List<DeviceID> deviceIDs, List<Fault> faults) {

    }

    @Override
    public void onRemoved(List<DeviceID> deviceIDs, List<Fault> faults) {

    }

    @Override
    public void onCompleted(List<Fault> allFaults) {

    }
}
