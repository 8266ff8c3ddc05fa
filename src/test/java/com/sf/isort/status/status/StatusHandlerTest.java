/*
 * Checks that StatusHandler passes only statuses whose value changed to onChanged, while
 * onCompleted gets the full list every round. Also checks that getStatus returns the latest status
 * for a device.
 */
package com.sf.isort.status.status;

import com.sf.isort.status.entity.DeviceStatus;
import com.sf.isort.status.entity.DeviceType;
import com.sf.isort.support.id.DeviceID;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StatusHandlerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets fresh queues and a fresh
     * handler.
     */
    private final BlockingQueue<List<IStatus>> changed = new LinkedBlockingQueue<>();
    private final BlockingQueue<List<IStatus>> completed = new LinkedBlockingQueue<>();
    private final StatusHandler handler = new StatusHandler();

    /**
     * Sends one TRANSFER status for device 201 and waits for onCompleted. changed is then read
     * without waiting, so null means no onChanged call for the round; this relies on onChanged
     * coming before onCompleted.
     */
    private List<IStatus> report(int code) throws InterruptedException {
        handler.parse(Collections.singletonList(StatusFactory.createStatus(DeviceType.TRANSFER.getType(), 201, code)));
        List<IStatus> all = completed.poll(10, TimeUnit.SECONDS);
        assertTrue(all.stream().anyMatch(s -> s.getDeviceNo() == 201));
        return changed.poll();
    }

    @Test
    void onlyChangedStatusesReachOnChanged() throws InterruptedException {
        // The listener must be set before the first report, or completed stays empty and report
        // fails.
        handler.setListener(new StatusListener() {
            @Override
            public void onChanged(List<IStatus> changedStatus) {
                changed.add(changedStatus);
            }

            @Override
            public void onCompleted(List<IStatus> allStatus) {
                completed.add(allStatus);
            }
        });
        DeviceID id = new DeviceID(DeviceType.TRANSFER.getType(), 201);

        // 0x100 decodes to STOP and counts as a change from no status. The same code again gives
        // no onChanged call. 0x101 is RUN and changes it.
        assertEquals(DeviceStatus.STOP, report(0x100).get(0).getStatus());
        assertNull(report(0x100));
        assertEquals(DeviceStatus.RUN, report(0x101).get(0).getStatus());
        assertEquals(DeviceStatus.RUN, handler.getStatus(id).getStatus());
    }
}
