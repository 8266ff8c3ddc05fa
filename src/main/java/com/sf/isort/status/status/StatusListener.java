/*
 * Callbacks from StatusHandler: changed statuses for each batch, then every stored status.
 */
package com.sf.isort.status.status;

import java.util.List;

public interface StatusListener {
    /**
     * This is called only when at least one status in the batch changed.
     */
    void onChanged(List<IStatus> changedStatus);
    void onCompleted(List<IStatus> allStatus);
}
