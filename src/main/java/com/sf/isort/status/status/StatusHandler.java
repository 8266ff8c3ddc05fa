/*
 * Tracks the latest status of each device and reports which devices changed. parse queues each
 * batch on one worker thread, and flushToChange compares each status with the stored one by its
 * DeviceStatus, stores the new or different ones and collects them for the listener. statusMap is
 * static, so all instances share one table, and the getters read it directly without copying.
 */
package com.sf.isort.status.status;

import com.sf.isort.support.id.DeviceID;
import com.sf.isort.support.log.LogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatusHandler {

    // 状态处理线程
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    // 状态表
    private static Map<DeviceID, IStatus> statusMap = new ConcurrentHashMap<>();

    // 状态监听类
    private StatusListener listener;

    /**
     * Hands out the live shared map, so a caller's edits change what the handler compares against.
     */
    public Map<DeviceID, IStatus> getStatusMap() {
        return statusMap;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void parse(List<IStatus> statuses) {
        executorService.submit(new StatusRunnable(statuses));
    }

    /**
     * Only the DeviceStatus value decides a change, so a new status code that maps to the same
     * DeviceStatus keeps the old entry. Example: stored RUN, batch brings STOP, so the entry is
     * replaced and STOP is reported; a later RUN-to-RUN batch reports nothing.
     */
    private void flushToChange(List<IStatus> statuses) {
        List<IStatus> changeStatus = new ArrayList<>();
        statuses.forEach(status -> {
            DeviceID deviceID = status.getDeviceID();
            IStatus oldStatus = statusMap.get(deviceID);
            if (oldStatus == null) {
                statusMap.put(deviceID, status);
                changeStatus.add(status);
            } else {
                if (oldStatus.getStatus() != status.getStatus()) {
                    statusMap.put(deviceID, status);
                    changeStatus.add(status);
                }
            }
        });
        if (listener != null) {
            if (changeStatus.size() > 0) {
                listener.onChanged(changeStatus);
            }

            // This is sent after every batch, even when nothing changed, as a copied snapshot of
            // all stored statuses.
            listener.onCompleted(new ArrayList<>(statusMap.values()));
        }
    }

    public IStatus getStatus(DeviceID deviceID) {
        return statusMap.get(deviceID);
    }

    public Set<DeviceID> getDeviceIDSet() {
        return statusMap.keySet();
    }

    private class StatusRunnable implements Runnable {
        List<IStatus> statuses = null;

        public StatusRunnable(List<IStatus> statuses) {
            this.statuses = statuses;
        }

        @Override
        public void run() {
            // An exception is logged so the worker keeps running. Statuses stored before the
            // failure stay stored, and the listener is not called for that batch.
            try {
                flushToChange(statuses);
            } catch (Exception e) {
                LogFactory.otherLogger.error("faultRunnable", e);
            }
        }
    }
}
