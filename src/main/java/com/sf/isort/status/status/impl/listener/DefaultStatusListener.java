/*
 * No-op StatusListener: onChanged and onCompleted ignore the status lists they receive, so it fits
 * where notifications need no handling.
 */
package com.sf.isort.status.status.impl.listener;

import com.sf.isort.status.status.IStatus;
import com.sf.isort.status.status.StatusListener;

import java.util.List;

public class DefaultStatusListener implements StatusListener {
    @Override
    public void onChanged(List<IStatus> statusList) {

    }

    @Override
    public void onCompleted(List<IStatus> allStatus) {

    }
}
